package app.managers

import com.quadatro.app.data.utils.TablesUpdateStatus
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin form of the Java contract: tells which tables changed in the remote store.
 */
interface TablesUpdateTracker {
    fun startSync()

    fun stopSync()

    /**
     * Carries TablesUpdateStatus values, the same type shouldSyncWithOnlineDB consumes.
     */
    fun statusFlow(): Flow<TablesUpdateStatus>

    /**
     * Fetches db tables status
     */
    suspend fun fetchUpdateStatus(): TablesUpdateStatus
}
