package app.gallery4;

import com.quadatro.app.presentation.scenes.gallery.GalleryActivity;

/**
 * The generated component is cast to this to inject GalleryActivity.
 */
public interface GalleryInjector {
    void injectGalleryActivity(GalleryActivity galleryActivity);
}
