package app.managers

/**
 * Kotlin form of the Java contract (a Kotlin class cannot implement the Java CPS method as suspend).
 * Syncs the stickers table from the remote store into Room.
 */
interface StickersSyncer {
    suspend fun sync()
}
