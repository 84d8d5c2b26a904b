/*
 * Lists what a database Dagger component hands out: the AppDatabase and each of its DAOs. Callers
 * depend on this interface instead of the generated component, so these methods are everything
 * they can reach.
 */
package com.zenrizo.clean.data.base.dependency

import com.zenrizo.clean.data.base.database.AppDatabase
import com.zenrizo.clean.data.discover.RecentSearchDao
import com.zenrizo.clean.data.event.BuyEventDao
import com.zenrizo.clean.data.event.EventDao
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao
import com.zenrizo.clean.data.pushnotification.PushNotificationDao
import com.zenrizo.clean.data.recentbrand.RecentBrandDao

interface DatabaseComponent {
    fun recentSearchDao(): RecentSearchDao
    fun appDatabase(): AppDatabase
    fun eventDao(): EventDao
    fun buyEventDao(): BuyEventDao
    fun recentBrandDao(): RecentBrandDao
    fun recentSeenProductDao(): RecentSeenProductDao
    fun pushNotificationDao(): PushNotificationDao
}
