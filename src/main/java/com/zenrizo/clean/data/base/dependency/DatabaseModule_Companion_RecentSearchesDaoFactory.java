/*
 * Supplies RecentSearchDao objects. get() asks the stored provider for an AppDatabase and hands it
 * to DatabaseModule.Companion through the static method, which checks the DAO for null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.discover.RecentSearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_RecentSearchesDaoFactory implements Factory<RecentSearchDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_Companion_RecentSearchesDaoFactory(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static DatabaseModule_Companion_RecentSearchesDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_Companion_RecentSearchesDaoFactory(provider);
    }

    /**
     * Can be called with an AppDatabase the caller already holds; NullPointerException replaces
     * any null the module might return.
     */
    public static RecentSearchDao recentSearchesDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.recentSearchesDao(appDatabase));
    }

    @Override
    public RecentSearchDao get() {
        // The provider is consulted on each call, so the DAO comes from whatever database it
        // currently yields.
        return recentSearchesDao(this.appDatabaseProvider.get());
    }
}
