package app.managers

/**
 * Kotlin form of the Java contract: the file store (stickers, textures, fonts, overlays) and the
 * references of its previews and thumbnails.
 */
interface StringResolver {
    /** Reference of the stickers folder. */
    fun getAccessToken(): String

    /** Downloads a sticker file; gives its local path. */
    suspend fun downloadSticker(fileName: String): String

    /** Downloads every asset (fonts, overlays) not yet marked as downloaded. */
    suspend fun downloadAssets()

    /** Reference of a collection's thumbnail. */
    fun getLocalizedString(collectionCodeName: String): String

    /** Reference of a collection's preview image. */
    fun formatLocalized(collectionCodeName: String, previewName: String): String

    /** Downloads a texture file; gives its local path. */
    suspend fun downloadTexture(fileName: String): String
}
