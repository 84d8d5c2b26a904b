/*
 * Room row for one buy session, keyed by a string id and stamped with an Instant. It must name a
 * product, a tag, or both.
 */
package com.zenrizo.clean.data.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

@Entity(tableName = "buy_session")
data class BuySessionEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Instant,
    @ColumnInfo(name = "product_id")
    val productId: String?,
    @ColumnInfo(name = "tag_id")
    val tagId: String?
) {
    /**
     * Empty strings count as absent, so productId "" with tagId null still throws.
     */
    init {
        if (productId.isNullOrEmpty() && tagId.isNullOrEmpty()) {
            throw RuntimeException("Both productId and tagId can not be null")
        }
    }
}
