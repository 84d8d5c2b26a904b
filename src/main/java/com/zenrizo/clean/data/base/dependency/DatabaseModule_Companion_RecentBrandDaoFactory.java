/*
 * Delivers RecentBrandDao objects. get() takes an AppDatabase from the held provider and the
 * static method obtains the DAO from DatabaseModule.Companion, refusing null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.recentbrand.RecentBrandDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_RecentBrandDaoFactory implements Factory<RecentBrandDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_Companion_RecentBrandDaoFactory(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static DatabaseModule_Companion_RecentBrandDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_Companion_RecentBrandDaoFactory(provider);
    }

    /**
     * Direct entry point for a caller with an AppDatabase; a null DAO from the module throws
     * NullPointerException.
     */
    public static RecentBrandDao recentBrandDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.recentBrandDao(appDatabase));
    }

    @Override
    public RecentBrandDao get() {
        // Repeats the whole lookup on every call, since nothing is kept in this class.
        return recentBrandDao(this.appDatabaseProvider.get());
    }
}
