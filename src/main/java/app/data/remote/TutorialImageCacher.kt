package app.data.remote

import android.content.Context
import app.templatelayout.TextGenerator
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Puts the tutorial page images into Glide's disk cache, keyed by the same strings the tutorial
 * pages load, so the tutorial shows them without waiting for the network. An image that fails to
 * load is logged and skipped: the tutorial then loads it itself.
 */
class TutorialImageCacher(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : TextGenerator {

    override suspend fun generate(list: List<String>) = withContext(ioDispatcher) {
        list.forEach { image ->
            runCatching {
                Glide.with(context).downloadOnly().load(image).submit().get()
            }.onFailure { Timber.w(it, "Tutorial image %s not cached", image) }
        }
    }
}
