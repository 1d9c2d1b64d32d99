/*
 * Loads one premium collection for the screen. It first requests SKU details for the code name. It
 * then starts three separate view-model launches that fetch the collection as STORY, POST and FEED
 * types, and each result goes into its own state holder. Failures from any fetch go to the view
 * model's failure handler instead of being thrown. The continuation class runs this as a plain
 * suspend function for a fixed view model and code name.
 */
package app.premium

import app.usecase.collection.GetCollectionWithPreviewsByCodeName
import kotlin.coroutines.Continuation
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel

suspend fun loadCollectionData(viewModel: PremiumCollectionViewModel, collectionId: String) {
    viewModel.fetchSkuDetails(collectionId)
    viewModel.launch {
        // fold calls handleFailure on failure and otherwise sets collectionState to the loaded
        // story collection.
        viewModel.getCollection(
            GetCollectionWithPreviewsByCodeName.Params(
                collectionId,
                CollectionType.STORY
            )
        ).let { result ->
            result.fold(viewModel::handleFailure, viewModel.collectionState::setValue)
        }
    }
    // POST results are stored in subscriptionState, not in a holder named after posts.
    viewModel.launch {
        viewModel.getCollection(
            GetCollectionWithPreviewsByCodeName.Params(
                collectionId,
                CollectionType.POST
            )
        ).let { result ->
            result.fold(viewModel::handleFailure, viewModel.subscriptionState::setValue)
        }
    }
    // FEED results fill fullCollectionState.
    viewModel.launch {
        viewModel.getCollection(
            GetCollectionWithPreviewsByCodeName.Params(
                collectionId,
                CollectionType.FEED
            )
        ).let { result ->
            result.fold(viewModel::handleFailure, viewModel.fullCollectionState::setValue)
        }
    }
}

/** The screen's load job: [loadCollectionData] for one collection code name. */
class LoadCollectionDataContinuation(
    private val viewModel: PremiumCollectionViewModel,
    private val collectionCodeName: String,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = loadCollectionData(viewModel, collectionCodeName)
}
