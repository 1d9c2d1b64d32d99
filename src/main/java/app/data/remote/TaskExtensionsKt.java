/*
 * Lets a coroutine wait on a task: await builds a new continuation object around the caller's,
 * attaches success, cancel and failure listeners that each resume it, and returns whatever a() on
 * that object yields. All three listeners use an executor made from the same dispatcher.
 */
package app.data.remote;

import gl.Continuation;

import ol.Intrinsics;

import z9.OnCanceledListener;
import z9.OnFailureListener;
import z9.OnSuccessListener;
import z9.Task;

import zl.CoroutineDispatcher;
import zl.o0_2;

public final class TaskExtensionsKt {

    public static <T> Object await(final Task<T> task, Continuation<? super T> continuation) {
        gl.i_2 cancellable = new gl.i_2<>(hl.d_2.b(continuation));
        Continuation resultContinuation = cancellable;
        CoroutineDispatcher dispatcher = o0_2.c;

        // A success resumes the continuation with the task's result passed as a plain value.
        task.addOnSuccessListener(kotlinx.coroutines.a_2.c(dispatcher), new OnSuccessListener<T>() {
            @Override
            public final void onSuccess(T result) {
                Continuation<T> continuation1 = resultContinuation;
                dl.j_2.a_2 companion = dl.j_2.p;
                continuation1.resumeWith(result);
            }
        });
        task.addOnCanceledListener(kotlinx.coroutines.a_2.c(dispatcher), new OnCanceledListener() {
            @Override
            public final void onCanceled() {
                Continuation<T> continuation1 = resultContinuation;
                // A canceled task carries no exception, so one with the message "User canceled" is
                // made for the resume.
                Exception exceptionCreateFailure = new Exception("User canceled");
                dl.j_2.a_2 companion = dl.j_2.p;
                continuation1.resumeWith(qk.c_2.i(exceptionCreateFailure));
            }
        });
        task.addOnFailureListener(kotlinx.coroutines.a_2.c(dispatcher), new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                Intrinsics.e(it, "it");
                Continuation<T> continuation1 = resultContinuation;
                dl.j_2.a_2 companion = dl.j_2.p;
                continuation1.resumeWith(qk.c_2.i(it));
            }
        });
        return cancellable.a();
    }
}
