package app.network2;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Manages the network state and notifies registered listeners on the main thread.
 * State updates are only posted when the network state actually changes.
 */
public abstract class NetworkStateManager implements NetworkState {

	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Listeners are notified in registration order, and adding the same listener twice keeps one
	 * entry.
	 */
	public final Set<NetworkState.Listener> listeners = new LinkedHashSet();
	/**
	 * Null until the first updateState call.
	 */
	public State currentState;
	public boolean isObserving;

	@Override
	public void addListener(NetworkState.Listener listener){
		listeners.add(listener);

		// Notify new listener of current state
		State state = getState();
		// The new listener hears the state at once on the caller's thread, not through the
		// handler.
		listener.onStateChanged(state);

		// Start observing if not already
		if (!isObserving && !listeners.isEmpty()) {
			onObservationStart();
			isObserving = true;
		} else if (isObserving && listeners.isEmpty()) {
			// Stop observing if no listeners left
			onObservationStop();
			isObserving = false;
		}
	}

	public final void updateState(@NotNull State state) {
		if (Intrinsics.areEqual(state, currentState)) {
			return; // No change in state
		} else {
			// currentState changes on the caller's thread, but listeners only hear of it later on
			// the main thread.
			currentState = state;
			// The lambda captures this state, so every post delivers its own value even after
			// newer updates.
			handler.post(() -> {
				for (NetworkState.Listener listener : listeners) {
					listener.onStateChanged(state);
				}
			});
		}
	}

	public abstract void onObservationStart();
	public abstract void onObservationStop();
}
