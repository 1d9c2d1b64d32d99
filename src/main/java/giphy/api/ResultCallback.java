/*
 * Receives either a value or an error; GifFetchRunnable passes a null value with an error.
 */
package giphy.api;

public interface ResultCallback<T> {
    void onResult(T value, Throwable error);
}
