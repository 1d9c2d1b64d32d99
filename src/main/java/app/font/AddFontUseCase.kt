/*
 * Copies a font document, given by its content Uri, into a custom_fonts directory under filesDir
 * and registers it with the custom font repository. The display name from the content resolver
 * becomes the file name. A file that already exists there is neither copied again nor registered
 * again.
 */
package app.font

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.editor.items.Font
import app.repository.CustomFontRepository
import com.quadatro.app.presentation.utils.font.FontFileReader
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class AddFontUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val context: Context,
    filesDir: File,
    private val fontRepository: CustomFontRepository
) : UseCase<Uri, Unit>(coroutineDispatcher) {

    private val customFontsDir by lazy {
        File(filesDir, "custom_fonts")
    }

    override suspend fun run(params: Uri) {
        customFontsDir.mkdirs()
        context.contentResolver.apply {
            // The not-null assertion makes a null cursor throw before any file is created.
            val cursor = context.contentResolver.query(params, null, null, null, null)!!
            val filename = try {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                cursor.getString(nameIndex)
            } finally {
                cursor.close()
            }
            // Everything after the last dot is compared case-sensitively: "Roboto.ttf" gives "ttf"
            // and passes, "Roboto.TTF" is rejected, and a name with no dot is compared whole.
            val extension = filename.substring(filename.lastIndexOf(".") + 1)
            if (extension != "ttf") throw IllegalArgumentException("Format not supported")
            val outFile = File(customFontsDir, filename)
            // A display name such as "../x.ttf" resolves outside customFontsDir, so its canonical
            // parent differs and it is rejected before anything is written.
            if (outFile.canonicalFile.parentFile != customFontsDir.canonicalFile) {
                throw IllegalArgumentException("Invalid file name")
            }
            if (!outFile.exists()) {
                outFile.createNewFile()
                openInputStream(params)?.use { inp ->
                    outFile.outputStream().use { out -> inp.copyTo(out) }
                }
                // The title is read from the copied file and not from the Uri.
                val fontFileReader = FontFileReader(outFile.inputStream())
                val title = fontFileReader.extractFontTitle()
                val font = Font(outFile.path, title, filename, false)
                fontRepository.addCustomFont(font)
            }
        }
    }
}
