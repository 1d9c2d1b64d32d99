package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.TextEntity
import gd.m_2

/**
 * textStyle is the only non-nullable field and is 0 when not set.
 */
data class Text(
  var text: String? = null,
  var alignment: Int? = null,
  @get:m_2("font_name") @set:m_2("font_name") var fontName: String? = null,
  var uppercase: Boolean? = null,
  var underline: Boolean? = null,
  @get:m_2("text_style") @set:m_2("text_style") var textStyle: Int = 0,
  @get:m_2("text_color") @set:m_2("text_color") var textColor: String? = null,
  @get:m_2("text_background") @set:m_2("text_background") var textBackground: String? = null,
  @get:m_2("text_case") @set:m_2("text_case") var textCase: Int? = null,
  @get:m_2("letter_spacing") @set:m_2("letter_spacing") var letterSpacing: Float? = null,
  @get:m_2("line_spacing") @set:m_2("line_spacing") var lineSpacing: Float? = null,
) : RoomMappable<TextEntity> {
  /**
   * Nulls are passed through unchanged rather than replaced with defaults, so every entity field
   * except textStyle must accept null.
   */
  override fun asRoomEntity(): TextEntity = TextEntity(
    text = this.text,
    fontName = this.fontName,
    alignment = this.alignment,
    uppercase = this.uppercase,
    underline = this.underline,
    textStyle = this.textStyle,
    textCase = this.textCase,
    textBackground = this.textBackground,
    textColor = this.textColor,
    lineSpacing = this.lineSpacing,
    letterSpacing = this.letterSpacing
  )
}
