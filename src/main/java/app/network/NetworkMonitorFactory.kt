/*
 * Picks a NetworkState implementation for the running Android version. Each get() takes a Context
 * from the injected provider and passes it to createNetworkMonitor, so every call builds a new
 * monitor and nothing is cached.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import connectivity.BroadcastNetworkMonitor
import connectivity.NetworkCallbackMonitor
import javax.inject.Provider
import app.network2.NetworkState

class NetworkMonitorFactory(val contextProvider: Provider<Context>) : Provider<NetworkState> {

    companion object{
        @JvmStatic
        fun createNetworkMonitor(context: Context): NetworkState {
            // If getSystemService returns null, this cast to a non-null type throws instead of
            // returning a monitor.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Network callbacks are used from API 24 on, broadcasts below that
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NetworkCallbackMonitor(connectivityManager = connectivityManager)
            } else {
                BroadcastNetworkMonitor(
                    context = context,
                    connectivityManager = connectivityManager
                )
            }
        }
    }

    override fun get(): NetworkState {
        return createNetworkMonitor(contextProvider.get())
    }
}
