/*
 * Abstract Room database that exposes one accessor per DAO. It covers stored events, buy events,
 * recently seen products, recent brands, recent searches and push notifications.
 */
package com.zenrizo.clean.data.base.database

import androidx.room.RoomDatabase
import com.zenrizo.clean.data.discover.RecentSearchDao
import com.zenrizo.clean.data.event.BuyEventDao
import com.zenrizo.clean.data.event.EventDao
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao
import com.zenrizo.clean.data.pushnotification.PushNotificationDao
import com.zenrizo.clean.data.recentbrand.RecentBrandDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun buyWebEventDao(): BuyEventDao
    abstract fun recentSeenProductDao(): RecentSeenProductDao
    abstract fun recentBrandDao(): RecentBrandDao
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun pushNotificationDao(): PushNotificationDao
}
