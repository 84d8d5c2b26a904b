/*
 * Room access to the event table, keyed by event type name: insert one event, read the ten newest
 * of a type, or delete all of that type.
 */
package com.zenrizo.clean.data.event

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {
    @Insert
    fun insertEvent(event: EventEntity)

    @Query("select * from event where event_type = :typeName order by timestamp desc limit 10")
    fun findAllOfType(typeName: String): List<EventEntity>

    /**
     * Deletes every row of the type, not just the ten that findAllOfType returns.
     */
    @Query("delete from event where event_type = :typeName")
    fun deleteAllEventsOfType(typeName: String)
}
