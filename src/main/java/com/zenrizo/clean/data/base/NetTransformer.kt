package com.zenrizo.clean.data.base

import api.ApiResult
import timber.log.Timber
import io.reactivex.SingleTransformer
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import result.Result
import result.left
import app.util.exhaustive
import java.io.IOException

object NetTransformer {

    /**
     * Transform a Single<Response<T>> in a Single<R> using map.
     * A response with a 5xx code is subscribed to once more.
     *
     * if IOException was found, it will be wrapped with wrapError.
     */
    fun <T, R> net(map: (Response<T>) -> R, wrapError: (Throwable) -> R): SingleTransformer<Response<T>, R> {
        // The order matters: the retry sits before map, so the mapper sees the second response.
        // The IOException wrap sits last, so it also catches IOExceptions from either subscription
        // and from map itself.
        return SingleTransformer { observable ->
            observable.compose(retryIf500())
                    .map { map(it) }
                    .compose(wrapIOExceptions(wrapError))
        }
    }

    private fun <T> retryIf500(): SingleTransformer<Response<T>, Response<T>> {
        return SingleTransformer { observable ->
            observable.flatMap { response ->
                if (response.code() >= 500) {
                    // Returning the upstream itself resubscribes it. The inner Single is not
                    // passed through retryIf500 again, so its response is emitted as it is even if
                    // it is a 5xx again, which caps subscriptions at two. Example: a 503 followed
                    // by a 502 hands the 502 response to map.
                    observable
                } else {
                    Single.just(response)
                }
            }
        }
    }


    /**
     * Transform a Single<Response<T>> in a Single<Result<Throwable, D>>.
     * if mapErrorBody is supplied, it turns the error body of an unsuccessful response below 500 into the error.
     *
     * if IOException was found, it will be wrapped in left.
     */
    fun <T, D> netEither(mapErrorBody: ((ResponseBody) -> Throwable)? = null,
                         map: (T) -> D):
            SingleTransformer<Response<T>, Result<Throwable, D>> = net(
            ResponseToEither(map, mapErrorBody),
            ThrowableToLeft
    )

    /**
     * Turns an IOException into a value with wrapError; other errors are passed on.
     */
    private fun <T> wrapIOExceptions(wrapError: (Throwable) -> T): SingleTransformer<T, T> {
        return SingleTransformer { observable ->
            observable.onErrorResumeNext { throwable: Throwable ->
                if (throwable is IOException) {
                    // The IOException is logged before being replaced by the wrapped value, since
                    // the log is the only trace it leaves.
                    Timber.i(throwable)
                    Single.just(wrapError(throwable))
                } else {
                    // Anything else still fails the Single, for example a NullPointerException
                    // from a body()!! in a mapper.
                    Single.error(throwable)
                }
            }
        }
    }

    /**
     * A successful response maps its body through !!, so a successful response with a null body
     * throws. That exception is not an IOException and so fails the Single instead of becoming a
     * left.
     */
    private class ResponseToEither<T,D>(private val map: (T) -> D, private val mapErrorBody: ((ResponseBody) -> Throwable)?) : (Response<T>) -> Result<Throwable, D> {
        override fun invoke(response: Response<T>): Result<Throwable, D> {
            return Result.fromResponse(
                    response.isSuccessful,
                    { map(response.body()!!) },
                    {
                        val errorBody = response.errorBody()
                        val code = response.code()
                        // The failure Throwable is chosen in this order: 5xx, missing
                        // mapErrorBody, missing error body, mapped body. Example: a 404 with an
                        // error body and mapErrorBody set returns mapErrorBody(body). A 404
                        // without mapErrorBody gives the "null map Error" RuntimeException.
                        when {
                            // The code is checked before mapErrorBody, so mapErrorBody never sees a 5xx error body.
                            code >= 500 -> RuntimeException("Unhandled http code $code")
                            mapErrorBody == null -> RuntimeException("Not successful response and null map Error")
                            errorBody == null -> RuntimeException("Not successful response and null error body")
                            else -> mapErrorBody(errorBody)
                        }.exhaustive
                    }
            )
        }
    }

    private object ThrowableToLeft : (Throwable) -> Result<Throwable, Nothing> {
        override fun invoke(it: Throwable): Result<Throwable, Nothing> = Result.left(it)
    }

    /**
     * Works like netEither but with a caller-chosen error type E. IOExceptions pass through
     * mapError into a left. Unsuccessful responses, 5xx included after the one retry, go to
     * mapErrorBody together with their code.
     */
    fun <T, D, E> netEitherCustomError(
      mapError: (Throwable) -> E,
      mapErrorBody: (Int, ResponseBody) -> E,
      map: (T) -> D
    ): SingleTransformer<Response<T>, Result<E, D>> {
      return net(CustomErrorResponseToEither(map, mapErrorBody), CustomThrowableToEither(mapError))
    }

    /**
     * Unlike ResponseToEither, mapErrorBody receives every unsuccessful code, including 5xx, and a null error
     * body throws at !!.
     */
    private class CustomErrorResponseToEither<T, D, E>(
      private val map: (T) -> D,
      private val mapErrorBody: (Int, ResponseBody) -> E
    ) : (Response<T>) -> Result<E, D> {
      override fun invoke(response: Response<T>): Result<E, D> {
        return Result.fromResponse(
          response.isSuccessful,
          { map(response.body()!!) },
          { mapErrorBody(response.code(), response.errorBody()!!) }
        )
      }
    }

  private class CustomThrowableToEither<E, D>(private val mapError: (Throwable) -> E) : (Throwable)
  -> Result<E, D> {
    /**
     * Uses the imported result.left function rather than Result.left as the other throwable
     * mappers do.
     */
    override fun invoke(it: Throwable): Result<E, D> = left(mapError(it))
  }

    /**
     * The body type T is ignored. Any successful code yields Unit, and any failure gets a
     * Throwable from handleUnsuccessfulResponse.
     */
    fun <T> netEitherUnit(): SingleTransformer<Response<T>, Result<Throwable, Unit>> {
        return net(ResponseToEitherUnit,
                ThrowableToUnitLeft
        )
    }

    private object ResponseToEitherUnit : (Response<*>) -> Result<Throwable, Unit> {
        override fun invoke(response: Response<*>): Result<Throwable, Unit> {
            return Result.fromResponse(
                    response.isSuccessful,
                    UnitBodyFactory,
                    { handleUnsuccessfulResponse(response) }
            )
        }
    }

    /**
     * Success value supplier for ResponseToEitherUnit; it returns Unit without reading the
     * response.
     */
    private object UnitBodyFactory : () -> Unit {
        override fun invoke() {

        }
    }

    private object ThrowableToUnitLeft : (Throwable) -> Result<Throwable, Unit> {
        override fun invoke(it: Throwable): Result<Throwable, Unit> = Result.left(it)
    }


    /**
     * Shortcut with neither mapMessage nor mapErrorBody.
     */
    fun <T, D, E> netResult(map: (T) -> D?): SingleTransformer<Response<T>, ApiResult<D, E>> {
        return netResult(map, null)
    }

    /**
     * Shortcut with no mapErrorBody, so failed results carry a null error.
     */
    fun <T, D, E> netResult(map: (T) -> D?, mapMessage: ((T) -> String)?): SingleTransformer<Response<T>, ApiResult<D, E>> {
        return netResult(map, mapMessage, null)
    }

    /**
     * Transform a Single<Response<T>> in a Single<ApiResult<D, E>>.
     * if mapMessage is supplied, it builds the message from the body; if mapErrorBody is supplied, it maps the error body.
     *
     * if IOException was found, it becomes a failed ApiResult.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, D, E> netResult(map: (T) -> D?, mapMessage: ((T) -> String)?, mapErrorBody: ((ResponseBody) -> E?)?): SingleTransformer<Response<T>, ApiResult<D, E>> {
        // The cast is unchecked because ThrowableToFailureResult is a single object typed
        // ApiResult<Any?, Any?>, shared by every D and E.
        return net(ResponseToResult(map, mapMessage, mapErrorBody),
                ThrowableToFailureResult as (Throwable) -> ApiResult<D, E>
        )
    }

    private class ResponseToResult<T, D, E>(private val map: (T) -> D?, private val mapMessage: ((T) -> String)?, private val mapErrorBody: ((ResponseBody) -> E?)?) : (Response<T>) -> ApiResult<D, E> {
        override fun invoke(response: Response<T>): ApiResult<D, E> {
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with a null body gives an ApiResult with null value and
                // null message.
                val t = body?.let(map)
                var message: String? = null
                if (body != null && mapMessage != null) {
                    message = mapMessage.invoke(body)
                }
                return ApiResult.of<D, E>(true, t, message)
            } else {
                val errorBody = response.errorBody()
                var error: E? = null
                // When the error body or mapErrorBody is missing, the failed ApiResult carries a null error.
                if (errorBody != null && mapErrorBody != null) {
                    // mapErrorBody may itself return null, which gives the same null error as a
                    // missing error body.
                    error = mapErrorBody.invoke(errorBody)
                }
                return ApiResult.error(error)
            }
        }
    }

    /**
     * The throwable is dropped. The result holds only nulls, so the unchecked cast to
     * ApiResult<D, E> puts no D or E value in it.
     */
    private object ThrowableToFailureResult : (Throwable) -> ApiResult<Any?, Any?> {
        override fun invoke(it: Throwable): ApiResult<Any?, Any?> {
            return ApiResult.of(false, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: ToDomain<R>, R> retrofitResponseTo21ResponseTransformer(
    ): SingleTransformer<Response<T>, app.model.Response<R, Boolean>> {
        return net(ResponseToDomainResult, ThrowableToFalseResult) as SingleTransformer<Response<T>, app.model.Response<R, Boolean>>
    }

    private object ResponseToDomainResult : (Response<ToDomain<Any?>>) -> app.model.Response<*, Boolean> {
            override fun invoke(it: Response<ToDomain<Any?>>): app.model.Response<*, Boolean> {
                return if (it.isSuccessful) {
                    // A successful response with a null body throws here. That
                    // NullPointerException fails the Single instead of producing a false Response.
                    val body = it.body()!!
                    val domain = body.toDomain()
                    app.model.Response(domain, true)
                } else {
                    // An unsuccessful code and an IOException (through ThrowableToFalseResult)
                    // both give Response(null, false), so the caller sees the same value for
                    // either case.
                    app.model.Response(null, false)
                }
            }
    }

    private object ThrowableToFalseResult : (Throwable) -> app.model.Response<*, Boolean> {
            override fun invoke(it: Throwable): app.model.Response<*, Boolean> = app.model.Response(null, false)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: ToDomain<R>, R> retrofitResponseToEitherTransformer(
    ): SingleTransformer<Response<T>, Result<Throwable, R>> {
        // Same unchecked cast as in retrofitResponseTo21ResponseTransformer, applied to the
        // Result-shaped mapper pair.
        return net(ResponseToEitherDomain, ThrowableToEitherLeft) as SingleTransformer<Response<T>, Result<Throwable, R>>
    }

    private object ResponseToEitherDomain : (Response<ToDomain<Any?>>) -> Result<Throwable, Any?> {
            override fun invoke(it: Response<ToDomain<Any?>>): Result<Throwable, Any?> {
                return Result.fromResponse(
                        it.isSuccessful,
                        { it.body()!!.toDomain() },
                        { handleUnsuccessfulResponse(it) }
                )
            }
    }

    private object ThrowableToEitherLeft : (Throwable) -> Result<Throwable, Any?> {
            override fun invoke(it: Throwable): Result<Throwable, Any?> = Result.left(it)
    }


    fun retrofitResponseUnitTo21ResponseTransformer(
    ): SingleTransformer<Response<Unit>, app.model.Response<Unit, Boolean>> {
        return net(UnitResponseToResult, ThrowableToUnitResult)
    }

  /**
   * Both branches carry Unit, so only the Boolean tells success apart. ThrowableToUnitResult gives
   * the same Response(Unit, false) as an unsuccessful code.
   */
  private object UnitResponseToResult : (Response<Unit>) -> app.model.Response<Unit, Boolean> {
        override fun invoke(it: Response<Unit>): app.model.Response<Unit, Boolean>  {
            return if (it.isSuccessful) {
                app.model.Response(Unit, true)
            } else {
                app.model.Response(Unit, false)
            }
        }
    }

    private object ThrowableToUnitResult : (Throwable) -> app.model.Response<Unit, Boolean> {
        override fun invoke(it: Throwable): app.model.Response<Unit, Boolean> = app.model.Response(Unit, false)
    }

  /**
   * Builds the failure value without throwing it; ResponseToEitherUnit and ResponseToEitherDomain
   * use it. Example: 503 gives "Unhandled http code 503" and 404 gives "Not successful response".
   * A 5xx reaching this point is one that came back again after the retry in net.
   */
  internal fun <T> handleUnsuccessfulResponse(response: Response<T>): RuntimeException {
      val code = response.code()
      return when {
          code >= 500 -> RuntimeException("Unhandled http code $code")
          else -> RuntimeException("Not successful response")
      }
  }
}
