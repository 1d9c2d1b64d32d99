/*
 * Builds a GalleryFile record for one file path as a coroutine body. invoke makes a fresh copy
 * bound to the same path through create and runs invokeSuspend, which has no suspension points.
 * That body reads the parent folder name and file size from disk, gets the MIME type, media kind
 * and video duration from MediaFilesKt, and stamps the current time. The continuation only carries
 * the finished record back to the caller.
 */
package app.files;

import app.model.GalleryFile;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quadatro.app.presentation.utils.files.GalleryUtils$convertFilePathToGalleryFile$2", f = "GalleryUtils.kt", l = {}, m = "invokeSuspend")
public final class GalleryFileBuilder extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super GalleryFile>, Object> {
    public final String $filePath;

    public GalleryFileBuilder(String filePath, Continuation continuation) {
        super(2, continuation);
        this.$filePath = filePath;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new GalleryFileBuilder(this.$filePath, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super GalleryFile> continuation) {
        return ((GalleryFileBuilder) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String name;
        kotlin.ResultKt.throwOnFailure(result);
        File file = new File(this.$filePath);
        File parentFile = file.getParentFile();
        // A path with no parent, such as a bare "photo.jpg", gives an empty folder name instead of
        // null.
        if (parentFile == null || (name = parentFile.getName()) == null) {
            name = "";
        }
        String mimeTypeFromUrl = MediaFilesKt.mimeTypeFromUrl(this.$filePath);
        long currentTimeMillis = System.currentTimeMillis();
        long length = file.length();
        String path = this.$filePath;
        int typeOfMedia = MediaFilesKt.typeOfMedia(mimeTypeFromUrl);
        // Only video types (typeOfMedia returned 2) have their duration probed, because that opens
        // the file with a MediaPlayer; every other file gets 0.
        long videoDuration = typeOfMedia == 2 ? MediaFilesKt.videoDuration(path) : 0L;
        // The last slash-separated segment becomes the file name: "/sdcard/DCIM/a.mp4" splits into
        // "", "sdcard", "DCIM", "a.mp4" and yields "a.mp4". Kotlin's split keeps trailing empty
        // parts, so a path ending in "/" yields "".
        List segments = StringsKt.split((CharSequence) path, new String[]{"/"}, false, 0);
        return new GalleryFile(this.$filePath, name, mimeTypeFromUrl, currentTimeMillis, 0.0f, 0.0f, length, videoDuration, "", typeOfMedia, false, -1L, (String) segments.get(segments.size() - 1), currentTimeMillis);
    }
}
