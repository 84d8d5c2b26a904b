package session

import android.content.SharedPreferences

/**
 * The tutorial sessions of every user, kept as one JSON string, next to the signed-in user's id
 * that SelfLocalStorageRepository saves (meId) in the same preferences.
 */
open class SessionDataSource(private val preferences: SharedPreferences) {

    open fun getUserId(): String = preferences.getString(USER_ID, null) ?: ""

    open fun getSessions(): String? = preferences.getString(USER_SESSIONS, null)

    open fun saveSessions(json: String) {
        preferences.edit()
            .putString(USER_SESSIONS, json)
            .apply()
    }

    private companion object {
        const val USER_ID = "meId"
        const val USER_SESSIONS = "user_sessions"
    }
}
