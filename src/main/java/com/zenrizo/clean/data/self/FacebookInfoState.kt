/*
 * Builds the Facebook link details, meaning link status, friends permission, friends count and
 * name, from a preferences response while passing the response state through.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import app.user.settings.FacebookInfo

class FacebookInfoState : (Response<Preferences_v2?, Boolean>) -> Response<FacebookInfo, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<FacebookInfo, Boolean> =
        FacebookInfoState()
  }

  override fun invoke(response: Response<Preferences_v2?, Boolean>): Response<FacebookInfo, Boolean> {
    val preferences = response.data
    // When data is null the result holds null info but keeps the original state, so a failed fetch
    // still reads as failed rather than as success.
    return Response(
        preferences?.let {
          FacebookInfo(
              isLinked = it.isFacebookLinked,
              hasFriendsPermission = it.hasFacebookFriendsPermission,
              friendsCount = it.facebookFriendsCount,
              name = it.facebookName)
        },
        response.state)
  }

}
