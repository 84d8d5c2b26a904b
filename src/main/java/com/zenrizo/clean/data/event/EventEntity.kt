/*
 * Room row recording one event: when it happened, the product it concerns, and its PostSourceType,
 * stored in the event_type column.
 */
package com.zenrizo.clean.data.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import posts.PostSourceType
import org.threeten.bp.Instant

@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "timestamp")
    val timestamp: Instant,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "event_type")
    val type: PostSourceType
    ) {
    constructor(timestamp: Instant, productId: String, type: PostSourceType) : this(0, timestamp, productId, type)
}
