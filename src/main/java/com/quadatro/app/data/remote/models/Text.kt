/*
 * Carries a text item's content and styling as stored in Firestore and copies it into the Room
 * text entity. The annotations bind snake_case keys such as font_name and letter_spacing to
 * camelCase properties on both read and write.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.TextEntity
import com.google.firebase.firestore.PropertyName

data class Text(
  var text: String? = null,
  var alignment: Int? = null,
  @get:PropertyName("font_name") @set:PropertyName("font_name") var fontName: String? = null,
  var uppercase: Boolean? = null,
  var underline: Boolean? = null,
  @get:PropertyName("text_style") @set:PropertyName("text_style") var textStyle: Int = 0,
  @get:PropertyName("text_color") @set:PropertyName("text_color") var textColor: String? = null,
  @get:PropertyName("text_background") @set:PropertyName("text_background") var textBackground: String? = null,
  @get:PropertyName("text_case") @set:PropertyName("text_case") var textCase: Int? = null,
  @get:PropertyName("letter_spacing") @set:PropertyName("letter_spacing") var letterSpacing: Float? = null,
  @get:PropertyName("line_spacing") @set:PropertyName("line_spacing") var lineSpacing: Float? = null,
) : RoomMappable<TextEntity> {
  /**
   * Passes each value through unchanged, nulls included, so no fallback values are applied here,
   * unlike the preview and texture mappers.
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
