/*
 * Declares storage of custom font rows, read either as a one-time list or as a Flow of lists.
 */
package com.quadatro.app.data.local.font

import kotlinx.coroutines.flow.Flow

interface CustomFontDao {
  suspend fun insertCustomFont(vararg item: CustomFontEntity)

  fun flowCustomFonts(): Flow<List<CustomFontEntity>>

  fun getCustomFonts(): List<CustomFontEntity>
}
