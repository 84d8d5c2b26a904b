package com.zenrizo.clean.data.self

import app.share.ShareChannel

import android.content.SharedPreferences

import java.util.Locale

import io.reactivex.Observable

import com.f2prateek.rx.preferences2.RxSharedPreferences

private const val USER_LOG_IN_METHOD = "user_login_method"
private const val USER_NAME = "user_name"
private const val USER_EMAIL = "user_email"
private const val USER_ID = "user_id"
private const val USER_PROFILE_PIC = "user_pic"

open class SavedUserLocalStorageRepository(
    private val preferences: SharedPreferences
) {

  private var rxPreferences: RxSharedPreferences = RxSharedPreferences.create(preferences)

  /**
   * This removes every key in this SharedPreferences file, not only the five below. apply() writes
   * asynchronously. Each key is removed by name: clear() tells the listeners a null key, which
   * rx-preferences hands to onNext and so ends every observable on this file in an error.
   */
  open fun clearCache() {
    preferences.edit().apply { preferences.all.keys.forEach { remove(it) } }.apply()
  }

  /**
   * The username is stored under USER_EMAIL, matching saveUserData. An unset key emits an empty
   * string.
   */
  open fun getUsernameObs(): Observable<String> {
    return rxPreferences.getString(USER_EMAIL, "").asObservable()
  }

  open fun getNameObs(): Observable<String> {
    return rxPreferences.getString(USER_NAME, "").asObservable()
  }

  open fun getProfilePicObs(): Observable<String> {
    return rxPreferences.getString(USER_PROFILE_PIC, "").asObservable()
  }

  open fun getUserIdObs(): Observable<String> {
    return rxPreferences.getString(USER_ID, "").asObservable()
  }

  /**
   * A null profilePic removes the stored picture key instead of storing a value.
   */
  open fun saveUserData(name: String, username: String, profilePic: String?) {
    preferences.edit()
        .putString(USER_NAME, name)
        .putString(USER_EMAIL, username)
        .putString(USER_PROFILE_PIC, profilePic)
        .apply()
  }

  open fun saveUserId(id: String) {
    preferences.edit()
        .putString(USER_ID, id)
        .apply()
  }

  /**
   * Stores the enum name, which getLoginMethodObs turns back into a ShareChannel.
   */
  open fun saveLoginMethod(method: ShareChannel) {
    preferences.edit()
        .putString(USER_LOG_IN_METHOD, method.name)
        .apply()
  }

  open fun getLoginMethodObs(): Observable<ShareChannel> {
    // An unset or empty value maps to EMAIL. Any other value is uppercased with the default
    // locale. A name that matches no constant makes valueOf throw IllegalArgumentException inside
    // the stream.
    return rxPreferences.getString(USER_LOG_IN_METHOD, "").asObservable()
        .map { item -> if (item.isNotEmpty()) ShareChannel.valueOf(item.uppercase(Locale.getDefault())) else ShareChannel.EMAIL }
  }
}
