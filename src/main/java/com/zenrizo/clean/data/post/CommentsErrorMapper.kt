/*
 * Turns any error from loading comments into a Response with null data and a false state, whatever
 * the throwable is.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.model.Response
import userline.data.Comment

object CommentsErrorMapper : (Throwable) -> Response<Page<List<Comment>>, Boolean> {

  override fun invoke(from: Throwable): Response<Page<List<Comment>>, Boolean> =
      Response(
          data = null,
          state = false
      )

}
