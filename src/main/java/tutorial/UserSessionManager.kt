/*
 * Adds, counts and deletes stored sessions through SessionRepository. Only the count update
 * catches failures, and it reports them to ExceptionLogger instead of throwing.
 */
package tutorial

import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.feature.tutorial.UserSession

open class UserSessionManager(
    private val repository: SessionRepository,
    private val exceptionLogger: ExceptionLogger
) {
    /**
     * The new session, with all counts at zero and all flags false, goes at the front of the list.
     * Existing ids are not checked, so adding the same id twice keeps both entries, and the
     * firstOrNull lookups in FirstVisitChecker and SessionFlagger will find the newer one.
     */
    open fun addSession(userId: String) {
        val userSessions = listOf(
            UserSession(
                userId, sessionCount = 0, tagSeenCount = 0,
                hasSeenLead = false, hasSeenTag = false,
                hasSeenFeedToTagTutorial = false
            )
        ) + repository.getSessions()
        repository.saveSessions(userSessions)
    }

    open fun incrementSessionCounts() {
        val userId = repository.getUserId()
        val what = repository.getSessions()
        // A failure while filtering, incrementing or saving is logged with the user id and the
        // list, and is not rethrown.
        try {
            val currentUserSessions =
                what.filter { it.userId contentEquals userId }
            for (thisOne in currentUserSessions) {
                // Counts start at 0, so the first call makes sessionCount 1, the value that
                // isFirstVisit tests for.
                thisOne.sessionCount = thisOne.sessionCount + 1
            }
            repository.saveSessions(what)
        }
        catch (e: Exception) {
            exceptionLogger.logException(
                e, "At " + "incrementUserSessionCount" + " for userId " +
                        userId + " and list " + what
            )
        }
    }

    open fun deleteSession(id: String) {
        repository.deleteSession(id)
    }
}
