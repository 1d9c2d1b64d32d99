/*
 * Downloads the image named by the input string and stores it as a PNG in a "custom_stickers"
 * folder under filesDir, then registers it with the sticker repository. The call blocks while the
 * image is loaded, and the local file is either filled completely or removed, so that an existing
 * file can mean an earlier successful add.
 */
package app.sticker2

import android.content.Context
import app.gallery.MediaUtils
import app.repository.StickerRepository
import app.sticker.CustomSticker
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class AddCustomStickerUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val filesDir: File,
    private val context: Context,
    private val stickerRepository: StickerRepository,
) : UseCase<String, Unit>(coroutineDispatcher) {
    override suspend fun run(input: String) {
        val folder = File(filesDir, "custom_stickers")

        if (!folder.exists()) {
            folder.mkdirs()
        }

        val lastIndex = input.lastIndexOf("/")
        // The name keeps the leading slash, so "a/b/cat" gives "/cat".
        val stickerName = input.substring(lastIndex)
        val stickerFile = File(folder, "$stickerName.png")

        // Skips both the download and the repository insert when the same name was stored before.
        if (stickerFile.exists()) return

        stickerFile.createNewFile()

        try {
            // Blocks until the image has been downloaded into a local file
            val inputStream = MediaUtils.retrieveManagerForContext(
                context
            ).asFile().load(input).submit().get().let {
                // The loader's result is cast to File.
                FileInputStream(it as File)
            }

            inputStream.use {
                FileOutputStream(stickerFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (e: Exception) {
            // Removes the partial file so that a later call is not stopped by the existence check,
            // then rethrows to the caller.
            stickerFile.delete()
            throw e
        }

        stickerRepository.addCustomSticker(CustomSticker(stickerFile.absolutePath, stickerName))
    }
}
