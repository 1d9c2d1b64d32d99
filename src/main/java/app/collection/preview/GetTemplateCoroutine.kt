package app.collection.preview

import kotlin.coroutines.Continuation

/**
 * The "use template" job of the catalogue preview, launched on the view model: looks the template
 * up by id (see CollectionPreviewViewModel.getTemplate).
 */
class GetTemplateCoroutine(
    @JvmField val viewModel: CollectionPreviewViewModel,
    @JvmField val templateId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.getTemplate(templateId)
    }
}
