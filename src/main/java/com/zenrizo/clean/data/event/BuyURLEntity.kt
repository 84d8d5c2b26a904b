/*
 * Room row for one URL visited during a buy session, with its permanence time. session_id points
 * at buy_session.id, so URL rows are deleted along with their session.
 */
package com.zenrizo.clean.data.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The session_id index serves the lookup by session id and the cascading delete from buy_session.
 */
@Entity(tableName = "buy_urls", foreignKeys = arrayOf(
    ForeignKey(
        entity = BuySessionEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("session_id"),
        onDelete = ForeignKey.CASCADE
    )),
    indices = arrayOf(Index(value = arrayOf("session_id"))) )
data class BuyURLEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @ColumnInfo(name = "session_id")
    val sessionId: String,

    @ColumnInfo(name = "url")
    val url: String,

    @ColumnInfo(name = "permanence_time")
    val permanenceTime: Float
) {
    // Passing id 0 lets Room generate the key on insert, so callers never pick ids.
    constructor(sessionId: String, url: String, permanenceTime: Float):
            this(0, sessionId, url, permanenceTime)
}
