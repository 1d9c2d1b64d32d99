/*
 * Fetches subscriptions and routes the result to the view model's failure handler or to
 * onSubscriptionsReceived.
 */
package app.subscription

import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel

class NoSubscriptionLoader(private val viewModel: SubscriptionViewModel) {
    suspend fun load() {
        viewModel.getSubscriptionsUseCase(Unit)
            .fold(viewModel::handleFailure, viewModel::onSubscriptionsReceived)
    }
}
