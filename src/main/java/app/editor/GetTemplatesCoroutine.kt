package app.editor

import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel

/**
 * Failures go to handleFailure; the templates value is left unchanged.
 */
private suspend fun EditPagesViewModel.getTemplates(collectionId: String) {

    // postValue delivers asynchronously, so observers may see the list later.
    getTemplatesForCollectionUseCase(collectionId).fold(
        ::handleFailure,
        { templates.postValue(it) }
    )
}
