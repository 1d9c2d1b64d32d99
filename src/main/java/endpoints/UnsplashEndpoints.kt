package endpoints

import com.quadatro.app.unsplash.data.model.UnsplashPhoto
import com.quadatro.app.unsplash.data.model.UnsplashSearchResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The two calls of the photo-search API the gallery uses: the default list and the search. */
interface UnsplashEndpoints {
    @GET("photos")
    fun loadPhotos(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("order_by") orderBy: String = "latest"
    ): Call<List<UnsplashPhoto>>

    @GET("search/photos")
    fun searchPhotos(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<UnsplashSearchResult>
}
