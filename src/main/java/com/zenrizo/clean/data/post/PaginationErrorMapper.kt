/*
 * Narrows the error type of a paginated post result from Throwable to UserlineException, keeping
 * the url and any successful page as they are.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import com.zenrizo.clean.data.base.PaginationStateEither
import com.zenrizo.clean.domain.post.UserlineException
import result.Result
import result.failure
import result.success
import userline.data.Post

object PaginationErrorMapper : (PaginationStateEither<Result<Throwable, Page<List<Post>>>>)
  -> PaginationStateEither<Result<UserlineException, Page<List<Post>>>> {

  /**
   * Known UserlineException subtypes pass through unchanged and any other throwable is wrapped.
   * For example, a Failure holding an IOException becomes
   * failure(UserlineException.Default(ioException)).
   */
  override fun invoke(
      from: PaginationStateEither<Result<Throwable, Page<List<Post>>>>) =
      PaginationStateEither(
          data = when (val data = from.data) {
            is Result.Success -> success(data.value)
            is Result.Failure -> when (val error = data.value) {
              is UserlineException.IsBlacklistedHashtag -> failure(error)
              is UserlineException.PostDoesNotExist -> failure(error)
              is UserlineException.Default -> failure(error)
              else -> failure(UserlineException.Default(error))
            }
          },
          url = from.url
      )

}
