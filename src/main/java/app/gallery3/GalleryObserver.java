package app.gallery3;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.model.GalleryFile;

/**
 * The photo-search tab's observers: kinds 6 and 7 of app.clicks.ObserverWrapper (the paged
 * photos into the adapter, the downloaded file back to the caller), which cannot build while the
 * other screens it serves are out of the build.
 */
public final class GalleryObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    public GalleryObserver(UnsplashPhotoAdapter owner) {
        this.kind = 6;
        this.owner = owner;
    }

    public GalleryObserver(UnsplashGalleryFragment owner) {
        this.kind = 7;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object obj) {
        if (kind == 6) {
            // Hands the new paged list to the adapter's differ.
            ((UnsplashPhotoAdapter) owner).submitList((PagedList) obj);
            return;
        }
        // Returned with RESULT_OK under "gallery_file_result"; the activity finishes straight
        // after.
        Intent intent = new Intent();
        intent.putExtra("gallery_file_result", (GalleryFile) obj);
        Activity activity = ((UnsplashGalleryFragment) owner).requireActivity();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
