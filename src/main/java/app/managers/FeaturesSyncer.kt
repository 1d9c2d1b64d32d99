package app.managers

/**
 * Kotlin form of the Java contract (a Kotlin class cannot implement the Java CPS method as suspend).
 * Syncs the features table from the remote store into Room.
 */
interface FeaturesSyncer {
    suspend fun sync()
}
