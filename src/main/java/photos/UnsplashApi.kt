package photos

import com.quadatro.app.unsplash.data.model.UnsplashPhoto
import endpoints.UnsplashEndpoints
import java.io.IOException
import retrofit2.Call

/**
 * Blocking calls over the endpoints; the paging data source runs them on its fetch thread.
 * A page past the end comes back empty.
 */
class UnsplashApi(val endpoints: UnsplashEndpoints) {

    fun loadPhotos(page: Int, perPage: Int): List<UnsplashPhoto> =
        endpoints.loadPhotos(page, perPage).body()

    fun searchPhotos(query: String, page: Int, perPage: Int): List<UnsplashPhoto> =
        endpoints.searchPhotos(query, page, perPage).body().results

    private fun <T> Call<T>.body(): T {
        val response = execute()
        if (!response.isSuccessful) throw IOException("HTTP " + response.code() + " for " + request().url)
        return response.body() ?: throw IOException("empty body for " + request().url)
    }
}
