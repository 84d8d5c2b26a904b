/*
 * Supplies a RecentBrandDao through DatabaseModule.recentBrandDao; get resolves the AppDatabase
 * from the stored provider each time and the result must not be null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.recentbrand.RecentBrandDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_RecentBrandDaoFactory implements Factory<RecentBrandDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_RecentBrandDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    /**
     * Allocates a new factory per call and holds only the provider.
     */
    public static DatabaseModule_RecentBrandDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_RecentBrandDaoFactory(appDatabaseProvider);
    }

    public static RecentBrandDao recentBrandDao(AppDatabase appDatabase) {
        RecentBrandDao recentBrandDao = DatabaseModule.recentBrandDao(appDatabase);
        // Null from the module raises NullPointerException here instead of being injected.
        Preconditions.checkNotNull(recentBrandDao, "Cannot return null from a non-@Nullable @Provides method");
        return recentBrandDao;
    }

    @Override
    public RecentBrandDao get() {
        return recentBrandDao(this.appDatabaseProvider.get());
    }
}
