package result

import failures.ErrorResult

/** The outcome of a use case: a value, or the failure that stopped it. */
sealed class Result<out S, out E : ErrorResult> {

    class Success<out S>(@JvmField val value: S) : Result<S, Nothing>() {
        override fun equals(other: Any?): Boolean = this === other || (other is Success<*> && value == other.value)
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Success(value=$value)"
    }

    class Failure<out E : ErrorResult>(@JvmField val value: E) : Result<Nothing, E>() {
        override fun equals(other: Any?): Boolean = this === other || (other is Failure<*> && value == other.value)
        override fun hashCode(): Int = value.hashCode()
        override fun toString(): String = "Error(value=$value)"
    }

    /** The value, or the failure's exception thrown. */
    fun getOrThrow(): S = when (this) {
        is Failure -> throw value.exception
        is Success -> value
    }

    fun fold(onFailure: (E) -> Unit, onSuccess: ((S) -> Unit)? = null) {
        when (this) {
            is Failure -> onFailure(value)
            is Success -> onSuccess?.invoke(value)
        }
    }

    /** Same as [fold]: the failure branch first, then the success branch. */
    fun either(onFailure: (E) -> Unit, onSuccess: ((S) -> Unit)? = null) = fold(onFailure, onSuccess)
}
