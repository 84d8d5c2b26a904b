/*
 * Builds the user info, meaning gender, age group and country code, from a preferences response.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import app.user.settings.UserInfo

class UserInfoMapper :
    (Response<Preferences_v2?, Boolean>) -> Response<UserInfo, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<UserInfo, Boolean> = UserInfoMapper()
  }

  override fun invoke(response: Response<Preferences_v2?, Boolean>): Response<UserInfo, Boolean> {
    val preferences = response.data
    // Unlike the other mappers, the state here comes from whether data is present. Non-null data
    // gives state true even when the fetch state was false, and null data gives false.
    return if (preferences != null) {
      Response(
          UserInfo(preferences.gender, preferences.ageGroup, preferences.countryCode),
          true)
    } else Response(null, false)
  }
}
