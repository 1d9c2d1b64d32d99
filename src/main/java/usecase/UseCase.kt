package usecase

import failures.ErrorResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import result.Result

/**
 * A use case does its work in [run]; [execute] (and `useCase(params)`) runs it on the dispatcher
 * and wraps the outcome in a Result, an exception becoming its failure (see [resultOf]).
 */
abstract class UseCase<Params, Type>(@JvmField val dispatcher: CoroutineDispatcher) {

    abstract suspend fun run(params: Params): Type

    suspend fun execute(params: Params): Result<Type, ErrorResult> =
        withContext(dispatcher) { resultOf(params) }

    suspend operator fun invoke(params: Params): Result<Type, ErrorResult> = execute(params)
}
