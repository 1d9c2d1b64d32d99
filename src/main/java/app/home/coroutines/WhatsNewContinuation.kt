package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

suspend fun HomeViewModel.getWhatsNew() {
    appWhatsNew(Unit).either(::handleFailure) {
        val previousVersion = sharedPreferencesHelper.currentWhatsNewVersion
        // Compared as text, so only a latest version equal to "3.0.1" is ever shown.
        val latestVersion = it.version.toString()

        // Shown only once per version, the last shown one is kept in preferences
        if ("3.0.1" == latestVersion && latestVersion != previousVersion) {
            // Saved before publishing, so another call with that version shows nothing.
            sharedPreferencesHelper.currentWhatsNewVersion = latestVersion
            whatsNew.value = it
        }
    }
}
