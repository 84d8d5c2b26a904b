package session

import android.content.SharedPreferences

/**
 * The tutorial sessions of every user, kept as one JSON string, and the id of the user signed in
 * last (the one SavedUserLocalStorageRepository saves), in the given preferences.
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
        const val USER_ID = "user_id"
        const val USER_SESSIONS = "user_sessions"
    }
}
