/*
 * Contract for creating a media store URI for a new item of a given MIME type.
 */
package app.files;

import android.net.Uri;

public interface MediaUriFactory {
    Uri createUri(String str);
}
