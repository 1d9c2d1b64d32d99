package unsplash

import okhttp3.Interceptor
import okhttp3.Response

/** Signs every request with the access key, as the photo-search API asks: `Client-ID <key>`. */
class UnsplashAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Client-ID " + UnsplashPhotoConfiguration.accessKey)
            .build()
        return chain.proceed(request)
    }
}
