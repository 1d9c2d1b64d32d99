// Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage client, not served):
// a path below the bucket root, read from <store>/files/<path>.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Maps a slash-normalized path to a file under the local store and answers reads from that file
 * synchronously, where the library downloads over the network.
 */
public class StorageReference implements Comparable<StorageReference> {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = normalize(path);
    }

    private static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(part);
        }
        return sb.toString();
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        return new StorageReference(storage, path + "/" + pathString);
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getBucket() {
        // Fixed bucket name, not the project's bucket as in the library.
        return FirebaseStorage.BUCKET;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    StorageException notFound(Throwable cause) {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + this, cause);
    }

    /** Copies the stored object to destinationFile. */
    public FileDownloadTask getFile(File destinationFile) {
        File source = LocalFiles.file(path);
        if (!source.isFile()) return new FileDownloadTask(this, notFound(null), 0);
        try {
            File parent = destinationFile.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            // Copies synchronously before returning, while the library downloads in the
            // background.
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(this, null, source.length());
        } catch (IOException e) {
            return new FileDownloadTask(this, new StorageException(StorageException.ERROR_UNKNOWN, e.toString(), e), 0);
        }
    }

    public FileDownloadTask getFile(Uri destinationUri) {
        return getFile(new File(destinationUri.getPath()));
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File source = LocalFiles.file(path);
        if (!source.isFile()) return Tasks.forException(notFound(null));
        if (source.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, "the maximum allowed buffer size was exceeded.", null));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(source.toPath()));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.toString(), e));
        }
    }

    /** A file: Uri of the stored object. */
    public Task<Uri> getDownloadUrl() {
        File source = LocalFiles.file(path);
        if (!source.isFile()) return Tasks.forException(notFound(null));
        // The library gives an https download URL here, not a file: Uri.
        return Tasks.forResult(Uri.fromFile(source.getAbsoluteFile()));
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(StorageReference other) {
        return toString().compareTo(other.toString());
    }
}
