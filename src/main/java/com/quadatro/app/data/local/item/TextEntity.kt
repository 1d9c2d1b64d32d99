/*
 * Mutable data class holding a piece of text and its styling; every property defaults to null
 * except textStyle, which defaults to 0.
 */
package com.quadatro.app.data.local.item

/**
 * Colors and font are plain strings and alignment, style and case plain integers, with no checks
 * on their values.
 */
data class TextEntity(
    var text: String? = null,
    var alignment: Int? = null,
    var fontName: String? = null,
    var uppercase: Boolean? = null,
    var underline: Boolean? = null,
    var textStyle: Int = 0,
    var textColor: String? = null,
    var textBackground: String? = null,
    var textCase: Int? = null,
    var letterSpacing: Float? = null,
    var lineSpacing: Float? = null
)
