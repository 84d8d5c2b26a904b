/*
 * Storage contract for sessions and the current user id, used by the tutorial classes.
 */
package tutorial

import com.b21.feature.tutorial.UserSession

interface SessionRepository {
    fun getUserId(): String
    fun getSessions(): MutableList<UserSession>
    fun saveSessions(userSessions: List<UserSession>?)
    fun deleteSession(userId: String)
}
