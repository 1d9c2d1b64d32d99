/*
 * Mutable holder for a video's translation, scale and rotation values.
 */
package com.quadatro.filters.model

data class VideoTransformation(
    var translateX: Float = 0f,
    var translateY: Float = 0f,
    var videoScaleX: Float = 0f,
    var videoScaleY: Float = 0f,
    var rotate: Float = 0f
)
