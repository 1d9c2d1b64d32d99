package paging

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.quadatro.app.unsplash.data.model.UnsplashPhoto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import photos.UnsplashApi
import timber.log.Timber

/**
 * Paging 2 source factory for the photo grid: the default list when [query] is null, else the
 * search for it. Pages are numbered from 1; each data source asks for one page at a time and
 * stops when a page comes back short. Nothing more is loaded once [scope] is cancelled.
 */
class UnsplashDataSourceFactory @JvmOverloads constructor(
    val api: UnsplashApi,
    val scope: CoroutineScope,
    val query: String? = null
) : DataSource.Factory<Int, UnsplashPhoto>() {

    /** The search form the gallery's search collector builds. */
    constructor(scope: CoroutineScope, api: UnsplashApi, query: String) : this(api, scope, query)

    override fun create(): DataSource<Int, UnsplashPhoto> = UnsplashDataSource()

    inner class UnsplashDataSource : PageKeyedDataSource<Int, UnsplashPhoto>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, UnsplashPhoto>) {
            val photos = fetch(1, params.requestedLoadSize) ?: return
            callback.onResult(photos, null, if (photos.size < params.requestedLoadSize) null else photos.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UnsplashPhoto>) {
            val photos = fetch(params.key / params.requestedLoadSize + 1, params.requestedLoadSize) ?: return
            callback.onResult(photos, if (photos.size < params.requestedLoadSize) null else params.key + photos.size)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UnsplashPhoto>) {
            // Lists start at page 1, so there is never a page before the first one loaded.
        }

        private fun fetch(page: Int, perPage: Int): List<UnsplashPhoto>? {
            if (!scope.isActive) return null
            return try {
                if (query == null) api.loadPhotos(page, perPage) else api.searchPhotos(query, page, perPage)
            } catch (e: Exception) {
                Timber.e(e, "photo page %d failed", page)
                null
            }
        }
    }
}
