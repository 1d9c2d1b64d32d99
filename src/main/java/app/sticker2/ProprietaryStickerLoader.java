/*
 * Resolves a proprietary sticker file name to a local path: a file already present in the
 * PROPRIETARY folder is returned directly, otherwise the lookup is handed to the storage manager's
 * downloadSticker as a suspending call.
 */
package app.sticker2;

import java.io.File;

import app.managers.StringResolver;

import usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProprietaryStickerLoader extends UseCase<String, String> {
    public final StringResolver storageManager;
    public final File filesDir;

    public ProprietaryStickerLoader(StringResolver storageManager, File filesDir, CoroutineDispatcher ioDispatcher) {
        super(ioDispatcher);
        this.storageManager = storageManager;
        this.filesDir = filesDir;
    }

    /** Returns the local sticker path, or loads it through the storage manager when not stored yet. */
    @Override
    public Object run(String obj, kotlin.coroutines.Continuation<? super String> continuation) {
        String fileName = (String) obj;
        File file = new File(this.filesDir, "PROPRIETARY");
        if (!file.exists()) {
            file.mkdirs();
        }
        File stickerFile = new File(file, fileName);
        if (stickerFile.exists()) {
            return stickerFile.getPath();
        }
        // This call receives the caller's continuation, so its result, or a suspension marker, is
        // returned as run's own result.
        return this.storageManager.downloadSticker(fileName, continuation);
    }
}
