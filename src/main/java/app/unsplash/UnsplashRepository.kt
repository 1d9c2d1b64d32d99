package app.unsplash

import photos.UnsplashApi

/** Holds the photo-search client; the gallery builds its paged lists over [api]. */
class UnsplashRepository(@JvmField val api: UnsplashApi)
