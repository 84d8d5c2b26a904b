/*
 * Reads and writes two flags on the current user's sessions. isSessionActive looks only at the
 * first matching session. Both setters write their flag on every matching session and then save
 * the whole list, entries of other users included.
 */
package tutorial

open class SessionFlagger(private val repository: SessionRepository) {
    private val statusOne = 1
    private val statusTwo = 2
    private val statusFive = 5

    /**
     * Returns false when the current user has no session.
     */
    open fun isSessionActive(): Boolean {
        val userId = repository.getUserId()
        val userSessions = repository.getSessions()
        // Only the first session of the current user is checked
        val session = userSessions.firstOrNull { it.userId contentEquals userId }
                ?: return false
        // A count of 1, 2 or 5 with both flags false gives true; a count of 3, or either flag set,
        // gives false.
        return !session.hasSeenTag
                && !session.hasSeenFeedToTagTutorial
                && (session.sessionCount == statusOne
                || session.sessionCount == statusTwo
                || session.sessionCount == statusFive)
    }

    /**
     * Passing true sets hasSeenFeedToTagTutorial, which makes isSessionActive false; passing false
     * allows it again.
     */
    open fun setDismissed(dismissed: Boolean) {
        val userId = repository.getUserId()
        val userSessions = repository.getSessions()
        val userSessionsToDismiss =
                userSessions.filter { it.userId contentEquals userId }
        for (sessionsDismissed in userSessionsToDismiss) {
            sessionsDismissed.hasSeenFeedToTagTutorial = dismissed
        }
        repository.saveSessions(userSessions)
    }

    /**
     * The value goes into hasSeenTag, so passing true also makes isSessionActive false.
     */
    open fun setPaused(paused: Boolean) {
        val userId = repository.getUserId()
        val userSessions = repository.getSessions()
        val userSessionsToPause =
                userSessions.filter { it.userId contentEquals userId }
        for (sessionsPaused in userSessionsToPause) {
            sessionsPaused.hasSeenTag = paused
        }
        repository.saveSessions(userSessions)
    }
}
