package usecase

import failures.ErrorResult
import java.io.IOException
import result.Result

suspend inline operator fun <I, O> UseCase<I, O>.invoke(input: I): Result<O> {
    return try {
        Result.Success(execute(input))
    } catch (e: Exception) {
        // Only Exception is caught, so Errors still propagate; IOException maps to IoFailure,
        // anything else to FeatureFailure.
        Result.Failure(
            when (e) {
                is h3.b -> ErrorResult.DefaultFailure
                is IOException -> ErrorResult.IoFailure(e)
                else -> ErrorResult.FeatureFailure(e)
            }
        )
    }
}
