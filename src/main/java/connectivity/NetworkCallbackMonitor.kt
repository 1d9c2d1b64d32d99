/*
 * Reports the default network's capabilities, or Disconnected when there are none, and pushes
 * changes through updateState from a callback registered by onObservationStart and removed by
 * onObservationStop.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network2.NetworkState
import app.network2.NetworkStateManager

/**
 * Follows the default network through ConnectivityManager's network callbacks (API 24 and up).
 */
class NetworkCallbackMonitor(
    private val connectivityManager: ConnectivityManager
) : NetworkStateManager() {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Registered as the default-network callback, so each capability change of the default
        // network is reported as connected with the new capabilities.
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            updateState(NetworkState.State.Connected.ConnectedCapabilities(networkCapabilities))
        }

        override fun onLost(network: Network) {
            updateState(NetworkState.State.Disconnected.INSTANCE)
        }
    }

    override fun getState(): NetworkState.State {
        // activeNetwork may be null; getNetworkCapabilities then returns null and the state is
        // Disconnected.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return if (capabilities != null) {
            NetworkState.State.Connected.ConnectedCapabilities(capabilities)
        } else {
            NetworkState.State.Disconnected.INSTANCE
        }
    }

    override fun onObservationStart() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onObservationStop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
