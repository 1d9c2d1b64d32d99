/*
 * Stores user-added fonts through CustomFontDao and reads them back as domain Font objects, either
 * once or as a Flow that re-emits whenever the DAO's stream does.
 */
package app.data.repository

import app.editor.items.Font
import app.repository.CustomFontRepository
import com.quadatro.app.data.local.font.CustomFontDao
import com.quadatro.app.data.local.font.CustomFontEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FontRepositoryImpl(private val customFontDao: CustomFontDao) : CustomFontRepository {
    override suspend fun addCustomFont(font: Font) {
        customFontDao.insertCustomFont(
            CustomFontEntity(
                filePath = font.filePath,
                displayName = font.displayName,
                fileName = font.fileName
            )
        )
    }

    override fun flowCustomFonts(): Flow<List<Font>> {
        // Each emitted entity list is converted as a whole, so subscribers receive a complete
        // List<Font> per emission.
        return customFontDao
            .flowCustomFonts()
            .map { fonts -> fonts.map { it.asDomain() } }
    }

    override fun getCustomFonts(): List<Font> {
        return customFontDao
            .getCustomFonts()
            .map { it.asDomain() }
    }
}
