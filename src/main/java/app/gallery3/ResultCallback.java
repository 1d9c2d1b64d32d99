/*
 * Single-method callback whose onResult receives an UnsplashGalleryFragment.
 */
package app.gallery3;

public interface ResultCallback {
    void onResult(UnsplashGalleryFragment unsplashGalleryFragment);
}
