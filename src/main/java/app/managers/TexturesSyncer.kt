package app.managers

/**
 * Kotlin form of the Java contract (a Kotlin class cannot implement the Java CPS method as suspend).
 * Syncs the textures table from the remote store into Room.
 */
interface TexturesSyncer {
    suspend fun sync()
}
