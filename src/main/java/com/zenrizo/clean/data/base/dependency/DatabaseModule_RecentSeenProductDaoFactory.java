/*
 * Supplies a RecentSeenProductDao: get takes an AppDatabase from the stored provider, calls
 * DatabaseModule.recentSeenProductDao with it, and returns the DAO once the null check passes.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_RecentSeenProductDaoFactory implements Factory<RecentSeenProductDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_RecentSeenProductDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    /**
     * Stores the provider without resolving it, so no database is requested through this factory
     * until get runs.
     */
    public static DatabaseModule_RecentSeenProductDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_RecentSeenProductDaoFactory(appDatabaseProvider);
    }

    public static RecentSeenProductDao recentSeenProductDao(AppDatabase appDatabase) {
        RecentSeenProductDao recentSeenProductDao = DatabaseModule.recentSeenProductDao(appDatabase);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(recentSeenProductDao, "Cannot return null from a non-@Nullable @Provides method");
        return recentSeenProductDao;
    }

    @Override
    public RecentSeenProductDao get() {
        return recentSeenProductDao(this.appDatabaseProvider.get());
    }
}
