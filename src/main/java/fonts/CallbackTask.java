/*
 * Runnable that calls the callable on whatever thread runs it, then posts the result to the
 * handler's thread and passes it to the callback's a method there.
 */
package fonts;

import android.os.Handler;

import java.util.concurrent.Callable;

public class CallbackTask<T> implements Runnable {
    public Callable<T> callable;
    public o0.a_2<T> callback;
    public Handler handler;

    public CallbackTask(Handler handler, Callable<T> callable, o0.a_2<T> callback) {
        this.callable = callable;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;
        // Any exception is swallowed, so the callback then receives null.
        try {
            result = this.callable.call();
        } catch (Exception ex) {}
        final T v = result;
        final o0.a_2<T> callback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(v);
            }
        });
    }
}
