/*
 * Persisted media item holding nullable type, paths, filter, playback flags and nested mirror,
 * mask and crop entities; every field defaults to null.
 */
package com.quadatro.app.data.local.item

import app.editor.items.MediaType2

data class MediaEntity(
    var mediaType: MediaType2?=null,
    var mediaName: String?=null,
    var path: String?=null,
    var thumbPath: String?=null,
    var filterName: String?=null,
    var soundOn: Boolean?=null,
    var replay: Boolean?=null,
    var mirrorData: MirrorDataEntity?=null,
    var maskEntity: MaskEntity?=null,
    var cropDataEntity: CropDataEntity?=null
)
