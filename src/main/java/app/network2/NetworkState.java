/*
 * Models connectivity as a small state hierarchy plus a listener contract. A state is either the
 * Disconnected singleton or a Connected subtype wrapping the platform object it came from.
 * ConnectedCapabilities takes its flag from the internet capability, and ConnectedLegacy takes it
 * from isConnectedOrConnecting. Both compare and hash only by the wrapped object, so two states
 * built from equal platform objects count as the same state.
 */
package app.network2;

import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface NetworkState {

	abstract class State {

		public State() {}

		/**
		 * True only for a Connected whose flag is true; Disconnected and a Connected built from a
		 * network without internet capability both give false.
		 */
		public final boolean isConnected() {
			Connected connected = (this instanceof Connected) ? (Connected) this : null;
			return connected != null && true == connected.connected;
		}

		public static final class Disconnected extends State {
			/**
			 * Shared instance; without an equals override, Disconnected compares by identity.
			 */
			public static final Disconnected INSTANCE = new Disconnected();

			public Disconnected() {
				super();
			}
		}

		public static abstract class Connected extends State {

			/**
			 * Derived in the subclass constructors, never passed in directly.
			 */
			public final boolean connected;

			public Connected(boolean connected) {
				super();
				this.connected = connected;
			}

			public static final class ConnectedCapabilities extends Connected {

				public final NetworkCapabilities capabilities;

				public ConnectedCapabilities(@NotNull NetworkCapabilities capabilities) {
					// 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET
					super(capabilities.hasCapability(12));
					this.capabilities = capabilities;
				}

				/**
				 * Hashes only the wrapped capabilities; the flag follows from them, so it needs no
				 * part in equality.
				 */
				public int hashCode() {
					return this.capabilities.hashCode();
				}

				public boolean equals(Object other) {
					if (this == other) {
						return true;
					} else if (!(other instanceof ConnectedCapabilities)) {
						return false;
					} else {
						ConnectedCapabilities that;
						that = (ConnectedCapabilities) other;
						return Intrinsics.areEqual(this.capabilities, that.capabilities);
					}
				}

				@NotNull
				public String toString() {
					return "Connected(capabilities=" + this.capabilities + ")";
				}
			}

			public static final class ConnectedLegacy extends Connected {

				public final NetworkInfo networkInfo;

				public ConnectedLegacy(@NotNull NetworkInfo networkInfo) {
					super(networkInfo.isConnectedOrConnecting());
					this.networkInfo = networkInfo;
				}

				public int hashCode() {
					return this.networkInfo.hashCode();
				}

				/**
				 * Equal only to another ConnectedLegacy whose NetworkInfo is equal to this one.
				 */
				public boolean equals(Object other) {
					if (this == other) {
						return true;
					} else if (!(other instanceof ConnectedLegacy)) {
						return false;
					} else {
						ConnectedLegacy that;
						that = (ConnectedLegacy) other;
						return Intrinsics.areEqual(this.networkInfo, that.networkInfo);
					}
				}

				@NotNull
				public String toString() {
					return "ConnectedLegacy(networkInfo=" + this.networkInfo + ")";
				}
			}
		}
	}

	void addListener(@NotNull Listener listener);

	@NotNull
	State getState();

	interface Listener {

		/**
		 * Receives a State, which may be Disconnected or either Connected subtype.
		 */
		void onStateChanged(@NotNull State state);
	}
}
