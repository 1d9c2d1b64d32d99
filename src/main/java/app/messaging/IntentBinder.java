/*
 * Binder that accepts intents only from callers sharing this process's UID, passes each intent to
 * the host and attaches a listener built from the request to the task the host returns.
 */
package app.messaging;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import be.f_2$a;

import java.util.concurrent.Executor;

import x8.p1_2;

import z9.Task;
import z9.a0_2;
import z9.b0_2;
import z9.x_2;

public class IntentBinder extends Binder {
    public static final int START_MODE = 0;

    public interface IntentHost {
    }

    public final IntentHost host;

    public IntentBinder(IntentHost host) {
        this.host = host;
    }

    public void handleBindIntent(final u_2.a_2 request) {
        // Calls from any other UID throw SecurityException before the intent is read.
        if (Binder.getCallingUid() != Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "service received new intent via bind strategy");
        }
        IntentHost intentHost = this.host;
        Intent intent = request.a;
        // The host must actually be an f_2$a instance, or this cast throws ClassCastException.
        Task<Void> task = ((f_2$a) intentHost).this$0.e(intent);
        int i = g_2.a;
        // Runnable::run executes the listener on whatever thread delivers completion, with no
        // thread switch.
        Executor executor = Runnable::run;
        p1_2 listener = new p1_2(request);
        // Registers the completion listener directly on the task's listener queue.
        a0_2 taskImpl = (a0_2) task;
        x_2 queue = taskImpl.b;
        int j = b0_2.a;
        queue.j(new z9.t_2<>(executor, listener));
        taskImpl.z();
    }
}
