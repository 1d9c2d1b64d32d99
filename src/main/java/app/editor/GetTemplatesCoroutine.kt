/*
 * Loads the page templates of one collection and posts them to the view model's templates.
 * GetTemplatesCoroutine wraps this as a suspending lambda to launch, and the delete job calls it
 * after a successful delete.
 */
package app.editor

import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel

internal suspend fun EditPagesViewModel.getTemplates(collectionId: String) {

    getTemplatesForCollectionUseCase(collectionId).fold(
        ::handleFailure,
        { templates.postValue(it) }
    )
}

/** The job the pages sheet launches to load the collection's pages. */
class GetTemplatesCoroutine(
    private val viewModel: EditPagesViewModel,
    private val collectionId: String,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.getTemplates(collectionId)
}
