/*
 * Room access to buy sessions and the URLs visited in each one. Sessions are read newest first,
 * capped at ten, and URLs are fetched by their session id.
 */
package com.zenrizo.clean.data.event

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BuyEventDao {
    @Query("SELECT * FROM buy_session ORDER BY timestamp DESC LIMIT 10")
    fun findAll(): List<BuySessionEntity>
    @Query("SELECT * FROM buy_session WHERE id = :id")
    fun findById(id: String): BuySessionEntity
    @Insert
    fun insertEvent(session: BuySessionEntity)
    @Delete
    fun deleteEvent(session: BuySessionEntity)
    /**
     * This overload of insertEvent writes a URL row, whose session_id must already exist in
     * buy_session because of the foreign key.
     */
    @Insert
    fun insertEvent(url: BuyURLEntity)
    @Update
    fun updateEvent(url: BuyURLEntity)
    @Query("SELECT * FROM buy_urls WHERE session_id = :sessionId")
    fun findNavigationURLsBySessionId(sessionId: String): List<BuyURLEntity>
}
