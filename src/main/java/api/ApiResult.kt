package api

/**
 * The result of an API call with the data first: whether it succeeded, its data (null on failure
 * or for an empty body), the server's message, the pagination links and, on failure, the error
 * read from the body.
 */
class ApiResult<D, E> private constructor(
  private val success: Boolean,
  val data: D?,
  val message: String?,
  val next: String?,
  val previous: String?,
  val error: E?
) {

  val isSuccess: Boolean
    @JvmName("isSuccessValue") get() = success

  fun isSuccess(): Boolean = success

  fun wasSuccessful(): Boolean = success

  companion object {
    @JvmStatic
    @JvmOverloads
    fun <D, E> of(success: Boolean, data: D?, message: String? = null): ApiResult<D, E> =
      ApiResult(success, data, message, null, null, null)

    @JvmStatic
    fun <D, E> error(error: E?): ApiResult<D, E> = ApiResult(false, null, null, null, null, error)

    @JvmStatic
    fun <D, E> create(success: Boolean, data: D?): ApiResult<D, E> =
      ApiResult(success, data, null, null, null, null)

    @JvmStatic
    fun <D, E> createPaginated(success: Boolean, data: D?, next: String?, previous: String?): ApiResult<D, E> =
      ApiResult(success, data, null, next, previous, null)
  }
}
