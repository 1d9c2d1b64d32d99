/*
 * Fetches subscriptions and sends a failure to the view model's handler, or launches an
 * ActiveSubscriptionUpdate with the result and the held subscription.
 */
package app.subscription

import product.Product2
import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel

class ActiveSubscriptionLoader(private val viewModel: SubscriptionViewModel, private val subscription: Product2) {
    suspend fun load() {
        viewModel.getSubscriptionsUseCase(Unit)
            .fold(viewModel::handleFailure) {
                viewModel.launch(ActiveSubscriptionUpdate(viewModel, subscription, it))
            }
    }
}
