/*
 * Declares file operations on content Uris: adding to or removing from a typed collection or the
 * gallery, deleting, and a permission check by string.
 */
package app.templatelayout;

import android.net.Uri;

import com.quadatro.app.domain.model.CollectionType;

public interface MediaFileManager {
    void addToCollection(Uri uri, CollectionType collectionType);

    void addToGallery(Uri uri);

    void deleteFile(Uri uri);

    boolean isPermitted(String str);

    void removeFromCollection(Uri uri, CollectionType collectionType);

    void removeFromGallery(Uri uri);
}
