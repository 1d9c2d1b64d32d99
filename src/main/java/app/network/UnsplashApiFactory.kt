/*
 * Builds the Unsplash client. createUnsplashApi reads the keys and base URL from resources and
 * stores the keys and the Application in the shared UnsplashPhotoConfiguration object. It then
 * assembles an OkHttp client and a Retrofit service for UnsplashEndpoints and wraps that service
 * in UnsplashApi. get() does this on every call, so each call reassigns the shared configuration
 * and creates a new client and cache.
 */
package app.network

import android.app.Application
import android.content.Context
import com.quadatro.app.R
import endpoints.UnsplashEndpoints
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import photos.UnsplashApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unsplash.UnsplashAuthInterceptor
import unsplash.UnsplashPhotoConfiguration

class UnsplashApiFactory(val contextProvider: Provider<Context>) : Provider<UnsplashApi> {

    companion object {
        @JvmStatic
        fun createUnsplashApi(context: Context): UnsplashApi {
            val accessKey = context.resources.getString(R.string.unsplash_access_key)
            val secretKey = context.resources.getString(R.string.unsplash_secret_key)

            // The application context is cast to Application because the configuration object
            // stores it as one.
            val application = context.applicationContext as Application
            // This must be assigned before the client is built, because the cache below reads its
            // directory from this field.
            UnsplashPhotoConfiguration.application = application
            UnsplashPhotoConfiguration.accessKey = accessKey
            UnsplashPhotoConfiguration.secretKey = secretKey
            UnsplashPhotoConfiguration.pageSize = 20
            UnsplashPhotoConfiguration.loggingEnabled = false

            val retrofitApiEndpoints = UnsplashEndpoints::class.java
            // When the JVM system property unsplash.url is set, it overrides the resource URL.
            // Retrofit rejects a base URL that does not end with a slash.
            val api = Retrofit.Builder()
                .baseUrl(System.getProperty("unsplash.url", context.resources.getString(R.string.unsplash_api_url)))
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    OkHttpClient.Builder()
                        .apply {
                            addInterceptor(UnsplashAuthInterceptor())
                            if (UnsplashPhotoConfiguration.loggingEnabled) {
                                addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                            }
                            // This is an HTTP response cache of 10 * 1024 * 1024 = 10,485,760
                            // bytes in the application's cache directory.
                            cache(Cache(UnsplashPhotoConfiguration.application.cacheDir, 10 * 1024 * 1024))
                        }
                        .build()).build().create(retrofitApiEndpoints)
            return UnsplashApi(api)
        }
    }

    override fun get(): UnsplashApi {
        return createUnsplashApi(contextProvider.get())
    }
}
