/*
 * Supplies a RecentSearchDao by passing an AppDatabase, from the stored provider or given directly
 * to the static method, into DatabaseModule.recentSearchesDao.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.discover.RecentSearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_RecentSearchesDaoFactory implements Factory<RecentSearchDao> {
    /**
     * Only read inside get, once per call.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_RecentSearchesDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static DatabaseModule_RecentSearchesDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_RecentSearchesDaoFactory(appDatabaseProvider);
    }

    public static RecentSearchDao recentSearchesDao(AppDatabase appDatabase) {
        RecentSearchDao recentSearchesDao = DatabaseModule.recentSearchesDao(appDatabase);
        // Both paths run through this check, so a null DAO always ends in NullPointerException
        // with this message.
        Preconditions.checkNotNull(recentSearchesDao, "Cannot return null from a non-@Nullable @Provides method");
        return recentSearchesDao;
    }

    @Override
    public RecentSearchDao get() {
        // No DAO is kept; each call asks the module again.
        return recentSearchesDao(this.appDatabaseProvider.get());
    }
}
