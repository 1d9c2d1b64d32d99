// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore client, not served):
// the file <store>/firestore/<collection>/<id>.json. A snapshot listener gets the document at once
// and again whenever the file changes (checked once a second) until it is removed.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DocumentReference {
    private static ScheduledExecutorService watcher;

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, collectionPath);
    }

    private DocumentSnapshot read() throws FirebaseFirestoreException {
        return new DocumentSnapshot(this, LocalStore.read(LocalStore.documentFile(collectionPath, id)));
    }

    public Task<DocumentSnapshot> get() {
        try {
            // This reads the file on the calling thread and returns a task that has already
            // completed, while the real client's get() returns a task that completes later.
            return Tasks.forResult(read());
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<DocumentSnapshot> listener) {
        final AtomicBoolean removed = new AtomicBoolean();
        final long[] seen = {Long.MIN_VALUE, Long.MIN_VALUE};
        Runnable check = () -> {
            long modified;
            long length;
            try {
                File file = LocalStore.documentFile(collectionPath, id);
                modified = file.lastModified();
                length = file.length();
            } catch (FirebaseFirestoreException e) {
                modified = -1;
                length = -1;
            }
            synchronized (seen) {
                // A change is noticed only through the file's modified time and length, polled
                // every second, so a rewrite that keeps both is missed, while the real listener is
                // pushed each change.
                if (seen[0] == modified && seen[1] == length) return;
                seen[0] = modified;
                seen[1] = length;
            }
            executor.execute(() -> {
                if (removed.get()) return;
                DocumentSnapshot snapshot;
                try {
                    snapshot = read();
                } catch (FirebaseFirestoreException e) {
                    listener.onEvent(null, e);
                    return;
                }
                listener.onEvent(snapshot, null);
            });
        };
        check.run();
        ScheduledFuture<?> future = watcher().scheduleWithFixedDelay(check, 1, 1, TimeUnit.SECONDS);
        return () -> {
            removed.set(true);
            future.cancel(false);
        };
    }

    private static synchronized ScheduledExecutorService watcher() {
        if (watcher == null) {
            watcher = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "local-store-watcher");
                t.setDaemon(true);
                return t;
            });
        }
        return watcher;
    }
}
