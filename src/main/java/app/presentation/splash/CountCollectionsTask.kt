package app.presentation.splash

import com.quadatro.app.presentation.scenes.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block SplashViewModel.launch runs after a finished sync: [CountCollectionsCoroutine] as a
 * `suspend () -> Unit` called from Java.
 */
class CountCollectionsTask(
    val viewModel: SplashViewModel,
    completion: Continuation<*>?
) : (Continuation<in Unit>) -> Any? {

    override fun invoke(continuation: Continuation<in Unit>): Any? =
        CountCollectionsCoroutine(viewModel)::invoke.startCoroutineUninterceptedOrReturn(continuation)
}
