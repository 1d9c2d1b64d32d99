/*
 * Turns an UnsplashPhoto into a saved GalleryFile by running DownloadPhotoSuspendLambda inside
 * coroutineScope. It keeps the context, thumbnail cache and scan queue that the lambda reads. It
 * also exposes createMediaItem, which the lambda calls to describe the written or reused file on
 * disk.
 */
package app.domain.photo;

import android.content.Context;

import app.files.MediaFilesKt;
import app.files.MediaScanQueue;
import app.files.ThumbnailCache;
import app.model.GalleryFile;
import app.unsplash.UnsplashRepository;

import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import usecase.UseCase;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class DownloadUnsplashPhotoUseCase extends UseCase {
    public final Context context;
    public final ThumbnailCache thumbnailProvider;
    public final MediaScanQueue mediaScanner;

    static {
        new Companion((DefaultConstructorMarker)null);
    }

    /**
     * Builds the record from the file alone: DCIM/Unsplash/abc.jpg gives collection Unsplash and
     * name abc.jpg, and a file with no parent gets an empty collection name.
     */
    public static final GalleryFile createMediaItem(DownloadUnsplashPhotoUseCase useCase, File file) {
        Objects.requireNonNull(useCase);
        File parent = file.getParentFile();
        String parentName = parent != null ? parent.getName() : null;
        if (parentName == null) {
            parentName = "";
        }

        String collectionName = parentName;
        String pathKey = file.getPath();
        Intrinsics.checkNotNullExpressionValue(pathKey, "path");
        String mimeType = MediaFilesKt.mimeTypeFromUrl(pathKey);
        // Both date fields take the current time, not the file's modification time.
        long timeTaken = System.currentTimeMillis();
        long size = file.length();
        int mediaType = MediaFilesKt.typeOfMedia(mimeType);
        long duration;
        // A duration is read only for media type 2; every other type gets 0.
        if (mediaType == 2) {
            String videoPath = file.getPath();
            Intrinsics.checkNotNullExpressionValue(videoPath, "path");
            duration = MediaFilesKt.videoDuration(videoPath);
        } else {
            duration = 0L;
        }
        String splitPath = file.getPath();
        Intrinsics.checkNotNullExpressionValue(splitPath, "path");
        // Limit 0 means no split limit; the last piece is the file name, and a path without a
        // slash yields the whole path.
        List parts = kotlin.text.StringsKt.split(splitPath, new String[]{"/"}, false, 0);
        String fileName = (String)parts.get(parts.size() - 1);
        String filePath = file.getPath();
        Intrinsics.checkNotNullExpressionValue(filePath, "path");
        // The remaining arguments are fixed: two 0.0F values, an empty string, false and -1L.
        return new GalleryFile(filePath, collectionName, mimeType, timeTaken, 0.0F, 0.0F, size, duration, "", mediaType, false, -1L, fileName, timeTaken);
    }

    @Override
    public Object run(Object params, Continuation continuation) {
       UnsplashPhoto photo = (UnsplashPhoto)params;
       // The instance built here with a null completion acts only as a template; coroutineScope
       // calls its invoke, which builds a new one bound to the real continuation.
       return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new DownloadPhotoSuspendLambda(this, photo, null), continuation);
    }

    public DownloadUnsplashPhotoUseCase(Context context, ThumbnailCache thumbnailProvider, UnsplashRepository unsplashRepository,
            MediaScanQueue mediaScanner, CoroutineDispatcher ioDispatcher) {
        // ioDispatcher is handed to the UseCase base class constructor.
        super(ioDispatcher);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(thumbnailProvider, "thumbnailProvider");
        Intrinsics.checkNotNullParameter(unsplashRepository, "unsplashRepository");
        Intrinsics.checkNotNullParameter(mediaScanner, "mediaScanner");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.context = context;
        this.thumbnailProvider = thumbnailProvider;
        this.mediaScanner = mediaScanner;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
