package app.model

/** A template's preview under the name the select-template use cases give it. */
typealias TemplatePreview = TemplatePreview2
