/*
 * Feeds file paths to the platform media scanner one batch at a time over a single
 * MediaScannerConnection. scanFile queues a batch, and connectNext connects only when no
 * connection is open. Once connected, every path in the current batch is scanned. When the number
 * of completion callbacks equals the batch size, the connection is closed, state is reset and the
 * next queued batch starts.
 */
package app.files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class MediaScanQueue implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Counts completion callbacks for the current batch; it is reset to 0 when the batch finishes.
     */
    public int counter;
    public List<String> files;
    public final List<List<String>> pending;
    public final MediaScannerConnection scanner;

    public MediaScanQueue(Context context) {
        this.scanner = new MediaScannerConnection(context, this);
        this.pending = new ArrayList<>();
        this.files = EmptyList.INSTANCE;
    }

    public final void scanFile(String filePath) {
        List<String> filePaths = kotlin.collections.CollectionsKt.listOf(filePath);
        if (!filePaths.isEmpty()) {
            this.pending.add(filePaths);
            connectNext();
        }
    }

    public final void connectNext() {
        if (!this.scanner.isConnected() && !this.pending.isEmpty()) {
            // Taking the batch out of the queue before connecting means onMediaScannerConnected
            // scans exactly this batch.
            this.files = this.pending.remove(0);
            this.scanner.connect();
        }
    }

    @Override
    public void onMediaScannerConnected() {
        for (String path : this.files) {
            // The MIME type is looked up from the path's extension; an unrecognized extension
            // passes null to the scanner.
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(path);
            this.scanner.scanFile(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl));
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.counter++;
        if (this.counter == this.files.size()) {
            this.scanner.disconnect();
            this.counter = 0;
            this.files = EmptyList.INSTANCE;
            connectNext();
        }
    }
}
