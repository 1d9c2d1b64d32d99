package app.network

import android.content.Context
import app.templatelayout.TextGenerator
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

/**
 * Downloads the images of the given storage urls (gs://...) into the app's cache folder ahead of
 * the screens that show them (the tutorial pages); an image already cached is kept.
 */
class ImageCacher(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : TextGenerator {

    override suspend fun generate(list: List<String>) = withContext(ioDispatcher) {
        val storage = FirebaseStorage.getInstance()
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        list.forEach { url ->
            val reference = storage.getReferenceFromUrl(url)
            val file = File(dir, reference.path.trimStart('/').replace('/', '_'))
            if (!file.exists()) {
                try {
                    reference.getFile(file).await()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
