// Stand-in for com.google.firebase.storage.FileDownloadTask (Firebase Storage client, not served):
// a gms Task<TaskSnapshot> that is already complete when getFile returns (the copy is done by then).
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

/**
 * This extends Task directly rather than the real SDK's storage task, so it has no cancel, pause,
 * resume or progress listener.
 */
public class FileDownloadTask extends Task<FileDownloadTask.TaskSnapshot> {
    public class TaskSnapshot {
        private final Exception error;
        private final long bytes;

        TaskSnapshot(Exception error, long bytes) {
            this.error = error;
            this.bytes = bytes;
        }

        public Exception getError() {
            return error;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        public StorageReference getStorage() {
            return reference;
        }

        public FileDownloadTask getTask() {
            return FileDownloadTask.this;
        }
    }

    private final StorageReference reference;
    private final TaskSnapshot snapshot;
    private final Task<TaskSnapshot> inner;

    FileDownloadTask(StorageReference reference, Exception error, long bytes) {
        this.reference = reference;
        this.snapshot = new TaskSnapshot(error, bytes);
        this.inner = error == null ? Tasks.forResult(snapshot) : Tasks.forException(error);
    }

    public TaskSnapshot getSnapshot() {
        return snapshot;
    }

    public StorageReference getStorage() {
        return reference;
    }

    @Override public boolean isComplete() { return inner.isComplete(); }
    @Override public boolean isSuccessful() { return inner.isSuccessful(); }
    /**
     * The inner task comes from Tasks.forResult or Tasks.forException, so it is always complete
     * and never canceled, while the real task can still be running or be canceled.
     */
    @Override public boolean isCanceled() { return inner.isCanceled(); }
    @Override public TaskSnapshot getResult() { return inner.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return inner.getResult(type); }
    @Override public Exception getException() { return inner.getException(); }

    @Override public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(OnFailureListener l) { inner.addOnFailureListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Executor e, OnFailureListener l) { inner.addOnFailureListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Activity a, OnFailureListener l) { inner.addOnFailureListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(t -> l.onComplete(this)); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Executor e, OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(e, t -> l.onComplete(this)); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Activity a, OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(a, t -> l.onComplete(this)); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(OnCanceledListener l) { inner.addOnCanceledListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(Executor e, OnCanceledListener l) { inner.addOnCanceledListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(Activity a, OnCanceledListener l) { inner.addOnCanceledListener(a, l); return this; }
    @Override public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> c) { return inner.continueWith(c); }
    @Override public <R> Task<R> continueWith(Executor e, Continuation<TaskSnapshot, R> c) { return inner.continueWith(e, c); }
    @Override public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> c) { return inner.continueWithTask(c); }
    @Override public <R> Task<R> continueWithTask(Executor e, Continuation<TaskSnapshot, Task<R>> c) { return inner.continueWithTask(e, c); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<TaskSnapshot, R> c) { return inner.onSuccessTask(c); }
    @Override public <R> Task<R> onSuccessTask(Executor e, SuccessContinuation<TaskSnapshot, R> c) { return inner.onSuccessTask(e, c); }
}
