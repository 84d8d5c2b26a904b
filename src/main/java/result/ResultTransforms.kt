package result

/** The success value changed by [transform]; a failure passes through unchanged. */
inline fun <E, T, R> Result<E, T>.map(transform: (T) -> R): Result<E, R> = when (this) {
  is Result.Success -> Result.Right(transform(value))
  is Result.Failure -> this
}

/** The success value, or [default] of the error for a failure. */
inline fun <E, T> Result<E, T>.getOrElse(default: (E) -> T): T = when (this) {
  is Result.Success -> value
  is Result.Failure -> default(value)
}
