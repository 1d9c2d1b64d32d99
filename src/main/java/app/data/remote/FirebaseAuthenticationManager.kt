package app.data.remote

import app.managers.AuthenticationManager
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Signs in anonymously before the remote store is read; a signed-in user is kept.
 */
class FirebaseAuthenticationManager(
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
) : AuthenticationManager {

    override suspend fun authenticate() {
        if (auth.currentUser != null) return
        val user = auth.signInAnonymously().await().user
        Timber.d("Signed in as ${user?.uid}")
    }
}
