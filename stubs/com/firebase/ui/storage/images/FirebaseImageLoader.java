// Stand-in for FirebaseUI's com.firebase.ui.storage.images.FirebaseImageLoader (firebase-ui-storage,
// not served): the Glide ModelLoader that loads a StorageReference (here: the stored file, through
// the Storage stand-in). Register it in an AppGlideModule:
// registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory()).
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new FirebaseStorageKey(reference), new FirebaseStorageFetcher(reference));
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }

    private static class FirebaseStorageKey implements Key {
        private final StorageReference ref;

        FirebaseStorageKey(StorageReference ref) {
            this.ref = ref;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) {
            digest.update(ref.getPath().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof FirebaseStorageKey && ((FirebaseStorageKey) o).ref.equals(ref);
        }

        @Override
        public int hashCode() {
            return ref.hashCode();
        }
    }

    private static class FirebaseStorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference ref;

        FirebaseStorageFetcher(StorageReference ref) {
            this.ref = ref;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // The stand-in's task is complete when getBytes returns.
            Task<byte[]> bytes = ref.getBytes(Long.MAX_VALUE);
            // This stub reads the whole file into memory through getBytes and answers at once,
            // whereas FirebaseUI opens a stream with getStream and answers from the task's
            // listeners.
            if (bytes.isSuccessful()) {
                callback.onDataReady(new ByteArrayInputStream(bytes.getResult()));
            } else {
                callback.onLoadFailed(bytes.getException());
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
