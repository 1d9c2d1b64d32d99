/*
 * Top-level helpers that pass their arguments in order to Java model constructors, so Kotlin
 * callers can use named and default arguments. Where a model takes more fields than its helper
 * exposes, fixed values fill the rest, so a change to a model constructor's parameter order means
 * changing these calls too.
 */
package com.quadatro.app.data.local

import app.model.Collection2
import app.model.PopularTemplate
import app.model.TemplatePreview2
import app.model.TemplateTrackData
import app.model.Translation2
import com.quadatro.app.domain.model.CollectionType
import product.Product2

/**
 * Named-argument builders for the Java model classes the entities map to (Kotlin takes no named
 * arguments on a Java constructor).
 */

/** templates are the collection's template previews (Collection2.previews). */
fun collection2(
    id: String,
    thumbnail: String?,
    translations: List<Translation2>?,
    codeName: String,
    collectionType: CollectionType,
    analyticsId: String?,
    tags: List<String>,
    isFromTemplate: Boolean,
    index: Int,
    templates: List<TemplatePreview2> = emptyList(),
): Collection2 = Collection2(
    id, thumbnail, translations, codeName, collectionType, analyticsId, tags, isFromTemplate, index,
    templates, emptyList(), null
)

/** labelKey is the preview's name. */
fun templatePreview2(
    templateId: String,
    collectionId: String,
    previewImage: String,
    previewImageHd: String,
    labelKey: String?,
    orderIndex: Int,
    tags: List<String>,
): TemplatePreview2 = TemplatePreview2(
    templateId, collectionId, previewImage, previewImageHd, labelKey, orderIndex, tags, null, 0L, false
)

/**
 * Only the two template ids are required; the product, collection id, code name and type default
 * to null.
 */
fun templateTrackData(
    userCreatedTemplateId: String,
    firestoreTemplateId: String,
    product: Product2? = null,
    firestoreCollectionId: String? = null,
    firestoreCollectionCodeName: String? = null,
    collectionType: CollectionType? = null,
): TemplateTrackData = TemplateTrackData(
    userCreatedTemplateId, firestoreTemplateId, product, firestoreCollectionId, firestoreCollectionCodeName, collectionType
)

/**
 * Passes all three nullable values through unchanged, in the same order.
 */
fun popularTemplate(templateId: String?, collectionId: String?, previewImage: String?): PopularTemplate =
    PopularTemplate(templateId, collectionId, previewImage)
