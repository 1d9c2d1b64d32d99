package app.gallery;

/**
 * The generated component is cast to this to inject LocalGalleryFragment.
 */
public interface GalleryHostInjector {
    void injectLocalGalleryFragment(LocalGalleryFragment localGalleryFragment);
}
