package unsplash

import android.app.Application

/**
 * Settings of the photo-search client, filled by the API factory from the resource strings:
 * the application (its cache folder holds the HTTP cache), the keys, the page size and whether
 * request bodies are logged.
 */
object UnsplashPhotoConfiguration {
    const val PAGE_SIZE = 20

    lateinit var application: Application
    var accessKey: String = ""
    var secretKey: String = ""
    var pageSize: Int = PAGE_SIZE
    var loggingEnabled: Boolean = false
}
