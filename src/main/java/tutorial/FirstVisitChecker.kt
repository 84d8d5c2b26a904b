package tutorial

open class FirstVisitChecker(open val repository: SessionRepository) {
    private val statusOne = 1
    open val isFirstVisit: Boolean
        get() {
            val userId = repository.getUserId()
            val userSessions = repository.getSessions()
            // Only the first session of the current user is checked
            val userSession = userSessions.firstOrNull { it.userId contentEquals userId }
                    ?: return false
            // True only when sessionCount is exactly 1. No session for the user gives false.
            return userSession.sessionCount == statusOne
        }
}
