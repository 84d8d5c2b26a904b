/*
 * Tracks a per-user tag counter and a lead flag on stored sessions. Each method loads the full
 * list, changes the entries whose userId matches the repository's current user, and saves the full
 * list back, so other users' entries are kept.
 */
package tutorial

open class SessionCountIncrementer(private val repository: SessionRepository) {
    private val statusOne = 1
    private val statusTen = 10

    open fun incrementSessionCount() {
        val userId = repository.getUserId()
        val userSessions = repository.getSessions()
        val thisUserSessions =
                userSessions.filter { it.userId contentEquals userId }
        for (what in thisUserSessions) {
            // The matched sessions are the same objects as in userSessions, so saving that list
            // persists the new counts.
            what.tagSeenCount = what.tagSeenCount + 1
        }
        repository.saveSessions(userSessions)
    }

    open fun hasPendingSession(): Boolean {
        val thisUserSessions =
                repository.getSessions()
                        .filter { it.userId contentEquals repository.getUserId() }

        // Only counts of exactly 1 or 10 qualify, and only while hasSeenLead is false; for
        // example, a count of 2 or 11 gives false.
        return thisUserSessions.any { session ->
            !session.hasSeenLead && (session.tagSeenCount == statusOne || session.tagSeenCount == statusTen)
        }
    }

    open fun markSessionsDone() {
        val userId = repository.getUserId()
        val userSessions = repository.getSessions()
        val userSessionsToDelete =
                userSessions.filter { it.userId contentEquals userId }
        for (sessionDone in userSessionsToDelete) {
            // Entries stay in the list with hasSeenLead set, which makes hasPendingSession false
            // for this user afterward.
            sessionDone.hasSeenLead = true
        }
        repository.saveSessions(userSessions)
    }
}
