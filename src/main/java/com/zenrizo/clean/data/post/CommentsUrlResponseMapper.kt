/*
 * Maps a Retrofit reply for a comments url to a Response. A successful status gives the domain
 * page with its data turned into a List and a true state. Any other status gives null data and a
 * false state.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.model.Response
import userline.data.Comment

object CommentsUrlResponseMapper : (retrofit2.Response<CommentResponse>) -> Response<Page<List<Comment>>, Boolean> {

  override fun invoke(from: retrofit2.Response<CommentResponse>): Response<Page<List<Comment>>, Boolean> =
      if (from.isSuccessful) {
        from.body()!!.toDomain().run {
          Response(
              data = copy(data = data.toList()),
              state = true
          )
        }
      } else {
        Response(
            data = null,
            state = false
        )
      }

}
