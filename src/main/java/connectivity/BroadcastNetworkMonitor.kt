/*
 * Reports the active network from ConnectivityManager.activeNetworkInfo and pushes a fresh state
 * through updateState on each CONNECTIVITY_ACTION broadcast. onObservationStart registers the
 * receiver and onObservationStop unregisters it, so they must be called in pairs.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.network2.NetworkState
import app.network2.NetworkStateManager

/**
 * Follows the active network through the CONNECTIVITY_ACTION broadcast (below API 24).
 */
@Suppress("DEPRECATION")
class BroadcastNetworkMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) : NetworkStateManager() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The intent's extras are ignored and the state is queried again, so every
            // connectivity broadcast reports the current network.
            updateState(getState())
        }
    }

    override fun getState(): NetworkState.State {
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null) {
            NetworkState.State.Connected.ConnectedLegacy(networkInfo)
        } else {
            NetworkState.State.Disconnected.INSTANCE
        }
    }

    override fun onObservationStart() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onObservationStop() {
        context.unregisterReceiver(receiver)
    }
}
