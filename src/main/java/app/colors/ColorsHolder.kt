/*
 * Keeps the colors from GetColorsUseCase in memory after the first successful fetch. A failure is
 * logged, sent to Crashlytics and returns an empty list without caching anything, so the next call
 * tries again.
 */
package app.colors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import app.model.Color2
import result.Result
import kotlinx.coroutines.withContext
import usecase.color.GetColorsUseCase

class ColorsHolder(private val getColorsUseCase: GetColorsUseCase) {
    private var colors: List<Color2> = emptyList()

    suspend fun getColors(): List<Color2> {
        // An empty list also counts as "not loaded", so an empty success result is fetched again
        // on every call.
        if (colors.isNotEmpty()) {
            return colors
        }

        val result = getColorsUseCase.execute(Unit)
        return when (result) {
            is Result.Failure -> {
                Timber.e(result.value.exception)
                FirebaseCrashlytics.getInstance().recordException(result.value.exception)
                emptyList()
            }
            is Result.Success -> {
                colors = result.value
                result.value
            }
        }
    }
}
