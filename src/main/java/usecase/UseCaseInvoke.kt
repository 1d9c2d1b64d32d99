package usecase

import failures.ErrorResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import result.Result

/** Runs the use case; an IOException becomes IoFailure, cancellation is rethrown, any other exception FeatureFailure. */
suspend fun <I, O> UseCase<I, O>.resultOf(input: I): Result<O, ErrorResult> {
    return try {
        Result.Success(run(input))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Only Exception is caught, so Errors still propagate.
        Result.Failure(
            when (e) {
                is IOException -> ErrorResult.IoFailure(e)
                else -> ErrorResult.FeatureFailure(e)
            }
        )
    }
}
