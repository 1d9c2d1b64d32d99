/*
 * Caches GIF stickers in a GIPHY folder under the given files directory, one file per media id. On
 * a cache miss run fetches the URL through the app's image loader, copies the fetched file to a
 * temporary file and renames it into place before returning the path; a cache hit returns the
 * stored path with no download. Params carries the media id and URL and compares by both.
 */
package app.sticker2;

import android.content.Context;

import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;

import app.gallery.MediaUtils;

import app.imageloader.AppRequestManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class GifDownloader extends UseCase {
    public final Context context;
    public final File filesDir;

    public GifDownloader(Context context, File filesDir, CoroutineDispatcher ioDispatcher) {
        super(ioDispatcher);
        this.context = context;
        this.filesDir = filesDir;
    }

    /** Returns the path of the locally stored GIF, downloading it on first use. */
    @Override
    public Object run(Object obj, kotlin.coroutines.Continuation continuation) {
        try {
            Params params = (Params) obj;
            File directory = new File(this.filesDir, "GIPHY");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // Example: media id abc gives GIPHY/abc.gif; the URL is not part of the name, so two
            // requests with the same id but different URLs share one file.
            File stickerFile = new File(directory, params.mediaId + ".gif");
            if (!stickerFile.exists()) {
                AppRequestManager requestManager = MediaUtils.retrieveManagerForContext(this.context);
                // Blocks until the image loader has fetched the file
                File file = (File) ((com.bumptech.glide.request.FutureTarget) ((GlideRequestBuilder) requestManager.asFile().load(params.url)).submit()).get();
                // A temporary file is created first, filled by copying from the file the
                // loader returned, and then renamed to the target file.
                File tempFile = new File(directory, params.mediaId + ".gif.tmp");
                // Writing to a .tmp file first means a partly written copy never sits under the
                // final name, so an interrupted download is fetched again on the next call instead
                // of being served.
                tempFile.createNewFile();
                try (FileInputStream input = new FileInputStream(file);
                     FileOutputStream output = new FileOutputStream(tempFile)) {
                    // Both streams are closed by try-with-resources before the rename; the copy
                    // uses an 8192-byte buffer.
                    kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
                }
                if (!tempFile.renameTo(stickerFile)) {
                    tempFile.delete();
                    throw new IOException("Could not store " + stickerFile.getPath());
                }
            }
            return stickerFile.getPath();
        } catch (Throwable thrown) {
            // Any failure, including the exceptions from get() on the loader's future, is rethrown
            // unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave a method that declares none; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final class Params {
        public final String mediaId;
        public final String url;

        public Params(String mediaId, String url) {
            this.mediaId = mediaId;
            this.url = url;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            Params params = (Params) obj;
            if (!Intrinsics.areEqual(this.mediaId, params.mediaId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, params.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, as the mediaId hash times 31 plus
            // the url hash.
            return (this.mediaId.hashCode() * 31) + this.url.hashCode();
        }

        @Override
        public String toString() {
            return "Params(mediaId=" + this.mediaId + ", url=" + this.url + ")";
        }
    }
}
