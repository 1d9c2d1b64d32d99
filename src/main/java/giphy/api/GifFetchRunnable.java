/*
 * Runnable that never fetches: each run reports an IllegalArgumentException to the callback, with
 * a null value. The report is posted to the client dispatcher's executor instead of being
 * delivered on the thread that runs this object.
 */
package giphy.api;

public final class GifFetchRunnable implements Runnable {
    public final GiphyClient client;
    public final ResultCallback callback;

    // Reports a blank gif id to the callback on the client's executor.
    @Override
    public final void run() {
        this.client.dispatcher.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                GifFetchRunnable.this.callback.onResult(null, new IllegalArgumentException("gifId must not be blank"));
            }
        });
    }

    public GifFetchRunnable(GiphyClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }
}
