package app.managers

/**
 * Kotlin form of the Java contract: signs in before the remote store is read.
 */
interface AuthenticationManager {
    suspend fun authenticate()
}
