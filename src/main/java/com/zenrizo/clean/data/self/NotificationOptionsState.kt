/*
 * Maps a preferences response to its notificationOptions follow filter, passing the state through.
 * Null data gives a null filter with the same state.
 */
package com.zenrizo.clean.data.self

import follow.FollowFilter
import app.model.Response

class NotificationOptionsState :
    (Response<Preferences_v2?, Boolean>) -> Response<FollowFilter, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<FollowFilter, Boolean> =
        NotificationOptionsState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<FollowFilter, Boolean> =
      Response(it.data?.notificationOptions, it.state)

}
