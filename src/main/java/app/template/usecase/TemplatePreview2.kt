package app.template.usecase

/**
 * A row of the select-template grid: a collection's name as a header (no template), or one
 * template's preview under that name.
 */
data class TemplatePreview2(val collectionName: String, val template: app.model.TemplatePreview2?) {
    /** The header's text. */
    val label: String get() = collectionName
}

/** The row under the name GetTemplatesForTagUseCase gives it. */
typealias TemplatePreviewItem = TemplatePreview2

/** The row under the name MapToPreviewWithCollectionName gives it. */
typealias PreviewWithCollectionName = TemplatePreview2
