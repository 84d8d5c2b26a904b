/*
 * Keeps all users' tutorial sessions as one JSON array, read and written through a single Moshi
 * adapter for List<UserSession>, so each save replaces the whole stored list.
 */
package session

import com.b21.feature.tutorial.UserSession
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.zenrizo.clean.data.base.net.ExceptionLogger

/**
 * The tutorial's sessions stored by SessionDataSource as JSON. Stored text that does not parse is
 * logged and read as no sessions.
 */
open class SessionRepository(
    private val dataSource: SessionDataSource,
    moshi: Moshi,
    private val exceptionLogger: ExceptionLogger
) : tutorial.SessionRepository {

    private val adapter = moshi.adapter<List<UserSession>>(
        Types.newParameterizedType(List::class.java, UserSession::class.java))

    override fun getUserId(): String = dataSource.getUserId()

    override fun getSessions(): MutableList<UserSession> {
        // Nothing stored yet gives an empty list without logging; a stored JSON null becomes an
        // empty list through orEmpty.
        val json = dataSource.getSessions() ?: return mutableListOf()
        return try {
            adapter.fromJson(json).orEmpty().toMutableList()
        } catch (e: Exception) {
            exceptionLogger.logException(e, "At getSessions")
            mutableListOf()
        }
    }

    override fun saveSessions(userSessions: List<UserSession>?) {
        dataSource.saveSessions(adapter.toJson(userSessions.orEmpty()))
    }

    override fun deleteSession(userId: String) {
        // Read, filter, rewrite: sessions whose userId has the same characters as the given id are
        // dropped, and with no match the list is written back unchanged.
        saveSessions(getSessions().filterNot { it.userId contentEquals userId })
    }
}
