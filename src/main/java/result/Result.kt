package result

/**
 * The outcome of an operation: a [Failure] holding an error of type E, or a [Success] holding a
 * value of type T. The error type comes first.
 *
 * Callers name the two sides either Failure/Success or Left/Right; both pairs are the same
 * classes: every failure is a [Left] and every success is a [Right], so a `when` over either pair
 * is exhaustive.
 */
sealed class Result<out E, out T> {

  sealed class Failure<out E> : Result<E, Nothing>() {
    abstract val value: E
    val error: E get() = value
    val throwable: E get() = value

    companion object {
      operator fun <E> invoke(value: E): Failure<E> = Left(value)
    }
  }

  sealed class Success<out T> : Result<Nothing, T>() {
    abstract val value: T

    companion object {
      operator fun <T> invoke(value: T): Success<T> = Right(value)
    }
  }

  data class Left<out E>(override val value: E) : Failure<E>()

  data class Right<out T>(override val value: T) : Success<T>()

  val isSuccess: Boolean
    @JvmName("isSuccessValue") get() = this is Success

  val isRight: Boolean
    @JvmName("isRightValue") get() = this is Success

  val isLeft: Boolean
    @JvmName("isLeftValue") get() = this is Failure

  fun isSuccess(): Boolean = this is Success

  fun isRight(): Boolean = this is Success

  fun isLeft(): Boolean = this is Failure

  /**
   * [ifFailure] of the error or [ifSuccess] of the value.
   */
  inline fun <R> fold(ifFailure: (E) -> R, ifSuccess: (T) -> R): R = when (this) {
    is Failure -> ifFailure(value)
    is Success -> ifSuccess(value)
  }

  /** The value of a success, null for a failure. */
  fun orNull(): T? = (this as? Success)?.value

  companion object {
    fun <E, T> success(value: T): Result<E, T> = Right(value)

    fun <E, T> failure(value: E): Result<E, T> = Left(value)

    fun <E, T> right(value: T): Result<E, T> = Right(value)

    fun <E, T> left(value: E): Result<E, T> = Left(value)

    fun <E, T> error(value: E): Result<E, T> = Left(value)

    /**
     * Right with [right]'s value when [condition] holds, else Left with [left]'s. Only the chosen
     * supplier runs.
     */
    fun <E, T> create(condition: Boolean, right: () -> T, left: () -> E): Result<E, T> =
      if (condition) Right(right()) else Left(left())

    fun <E, T> fromResponse(isSuccessful: Boolean, right: () -> T, left: () -> E): Result<E, T> =
      create(isSuccessful, right, left)
  }
}

fun <E> left(value: E): Result<E, Nothing> = Result.Left(value)

fun <T> right(value: T): Result<Nothing, T> = Result.Right(value)

fun <E> failure(value: E): Result<E, Nothing> = Result.Left(value)

fun <T> success(value: T): Result<Nothing, T> = Result.Right(value)

fun <E> E.toFailure(): Result<E, Nothing> = Result.Left(this)

fun <T> T.toSuccess(): Result<Nothing, T> = Result.Right(this)

fun <E> eitherLeft(value: E): Result<E, Nothing> = Result.Left(value)

/**
 * Success with this value when it is not null, else Failure with [error].
 */
fun <E, T : Any> T?.toResult(error: E): Result<E, T> =
  if (this != null) Result.Right(this) else Result.Left(error)

/**
 * Gives back the value unchanged.
 */
fun <T> T.unwrap(): T = this

fun <T> identity(value: T): T = value

fun throwError(error: Throwable): Nothing = throw error
