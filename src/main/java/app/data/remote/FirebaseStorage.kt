/*
 * Downloads files from Firebase Cloud Storage, under a "products" root, into folders inside
 * filesDir, and returns storage references as strings for the StringResolver calls. Sticker and
 * texture downloads return the local path and rethrow any error the finished task reports.
 * downloadAssets walks the rows that AssetDao reports as not yet downloaded and fetches fonts and
 * overlays one after another. A row is marked only after its file is fetched, or when a font file
 * is already non-empty on disk; any failure is logged, sent to Crashlytics and skipped. The
 * storage instance, products reference and fonts folder are each created on first use.
 */
package app.data.remote

import timber.log.Timber
import app.managers.StringResolver
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.quadatro.app.data.local.assets.AssetDao
import com.quadatro.app.data.local.assets.AssetEntity
import com.quadatro.app.data.local.assets.AssetType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.File
import java.io.PrintWriter

class FirebaseStorage(
    private val filesDir: File,
    private val assetDao: AssetDao,
    private val ioDispatcher: CoroutineDispatcher,
) : StringResolver {
    private val firebaseApp by lazy {
        Firebase.storage
    }

    /**
     * Every path built below is relative to this "products" reference, for example
     * products/stickers/<fileName>.
     */
    private val productsRef: StorageReference by lazy { firebaseApp.getReference("products") }
    private val ready = MutableStateFlow(value = true)

    override suspend fun downloadSticker(fileName: String): String {
        val localFile = File(filesDir, "PROPRIETARY").apply {
            if (!exists()) mkdirs()
        }.let { dir ->
            val file = File(dir, fileName)
            // A non-null task error is logged, reported and rethrown, so the caller gets an
            // exception instead of a path.
            productsRef.child("stickers/$fileName").getFile(file).await().error?.let {
                Timber.e(it)
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(it)
                throw it
            }
            Timber.d("Sticker $fileName downloaded")
            file.path
        }

        return localFile
    }

    override suspend fun downloadTexture(fileName: String): String {
        Timber.d("Download texture $fileName")
        val localFile = File(filesDir, "TEXTURES").apply {
            if (!exists()) mkdirs()
        }.let { dir ->
            File(dir, fileName).apply {
                // Any earlier copy is replaced by a fresh empty file, so the path returned holds
                // only what this fetch writes.
                if (exists()) delete()
                createNewFile()
            }
        }

        productsRef.child("textures/$fileName").getFile(localFile).await().error?.let {
            Timber.e(it)
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(it)
            throw it
        }
        Timber.d("Texture $fileName downloaded")
        return localFile.path
    }

    // Downloads every asset that is not yet marked as downloaded
    override suspend fun downloadAssets() {
        // Rows are handled one at a time. A row of any type other than FONT or OVERLAY is skipped
        // and stays unmarked.
        assetDao.getUnDownloadedAssets().forEach { asset ->
            if (asset.type == AssetType.FONT) {
                downloadFont(asset)
            } else if (asset.type == AssetType.OVERLAY) {
                withContext(ioDispatcher) {
                    val localFile = run {
                        Timber.d("Download overlay ${asset.assetId.name}")

                        val localDir = File(
                            filesDir,
                            asset.collectionCodeName
                        ).apply {
                            if (!exists()) mkdirs()
                        }

                        File(localDir, asset.assetId.name).apply {
                            // Opening and closing a PrintWriter truncates an existing overlay to
                            // zero length before the new bytes are written.
                            if (exists()) PrintWriter(this).close() else createNewFile()
                        }
                    }

                    productsRef.child("${asset.collectionCodeName}/overlays/${asset.assetId.name}").downloadError(localFile)?.let {
                        Timber.e(it)
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(it)
                        // This leaves only the current asset's block. Its row stays unmarked, so a
                        // later downloadAssets call tries it again, and the loop moves on.
                        return@withContext
                    }
                    Timber.d("Image ${asset.assetId.name} downloaded")
                    markAssetAsDownloaded(asset)
                }
            }
        }
    }

    /** The download's failure, whether the task reports it or await throws it; null on success. */
    private suspend fun StorageReference.downloadError(file: File): Exception? = try {
        getFile(file).await().error
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it stops the coroutine instead of being returned as a
        // download failure.
        throw e
    } catch (e: Exception) {
        e
    }

    private suspend fun downloadFont(asset: AssetEntity) {
        Timber.d("Download font ${asset.assetId.name}")
        val fontFile = withContext(ioDispatcher) {
            File(fontsDir, asset.assetId.name).apply {
                // An existing non-empty font file counts as already downloaded. The row is marked
                // and the fetch is skipped, which is signalled by returning null.
                if (!exists() || length() == 0L) this.createNewFile() else {
                    markAssetAsDownloaded(asset)
                    return@withContext null
                }
            }
        }

        // A null fontFile means the font was already present, so nothing is fetched.
        fontFile?.let {
            productsRef.child("fonts/${asset.assetId.name}").downloadError(fontFile)?.let {
                Timber.e(it)
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(it)
                // A failed fetch can leave a zero-length file, and the length check above treats
                // such a file as not downloaded on the next pass.
                return
            }
            Timber.d("Font downloaded: ${asset.assetId.name}")
            markAssetAsDownloaded(asset)
        }
    }

    private suspend fun markAssetAsDownloaded(asset: AssetEntity) {
        // The row is matched by both the asset's resourceId and its name.
        assetDao.markAssetAsDownloaded(asset.assetId.resourceId, asset.assetId.name)
        Timber.d("Asset entry updated ${asset.assetId.name}")
    }

    override fun formatLocalized(collectionCodeName: String, previewName: String): String {
        // For collection "c" and preview "p", this returns the reference to products/c/previews/p
        // as a string.
        val stickersRef = productsRef.child("$collectionCodeName/previews/$previewName")
        return stickersRef.toString()
    }

    override fun getLocalizedString(collectionCodeName: String): String {
        // For collection "c", the path is "c/c.png".
        val path = "$collectionCodeName/$collectionCodeName.png"
        val stickersRef = productsRef.child(path)
        return stickersRef.toString()
    }

    override fun getAccessToken(): String {
        val path = "stickers"
        val stickersRef = productsRef.child(path)
        return stickersRef.toString()
    }

    /**
     * downloadFont uses this folder, which is created on first access.
     */
    private val fontsDir: File by lazy {
        File(filesDir, "fonts").apply {
            if (!exists()) {
                mkdirs() // Create the directory if it doesn't exist
            }
        }
    }

    companion object {
        const val zero = 0
    }
}
