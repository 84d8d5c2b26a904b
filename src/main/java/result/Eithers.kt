package result

/**
 * Builders for [Result] values whose failures are Throwables.
 */
object Eithers {
  fun <T> success(value: T): Result<Nothing, T> = Result.Right(value)

  fun <T> right(value: T): Result<Nothing, T> = Result.Right(value)

  fun <T> failure(error: Throwable): Result<Throwable, T> = Result.Left(error)

  fun <T> left(error: Throwable): Result<Throwable, T> = Result.Left(error)

  /**
   * Gives back the value unchanged.
   */
  fun <T> unwrap(value: T): T = value
}

/**
 * The left side as an extension: `error.left()`.
 */
fun <E> E.left(): Result<E, Nothing> = Result.Left(this)

fun <T> T.right(): Result<Nothing, T> = Result.Right(this)
