/*
 * Runs the view model's count use case with false and hands its error to onCountCollectionError or
 * its count to onCollectionCountReceived.
 */
package app.presentation.splash

import com.quadatro.app.presentation.scenes.splash.SplashViewModel

class CountCollectionsCoroutine constructor(val viewModel: SplashViewModel) {


    suspend operator fun invoke()
    {
        val response = viewModel.countCollectionsUseCase.invoke(false)
        response.fold(viewModel::onCountCollectionError, viewModel::onCollectionCountReceived)
    }
}
