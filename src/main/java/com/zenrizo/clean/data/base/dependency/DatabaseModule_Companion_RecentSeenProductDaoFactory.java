/*
 * Provides RecentSeenProductDao objects. get() pulls an AppDatabase from the held provider, and
 * the static method has DatabaseModule.Companion derive the DAO from it, throwing if none comes
 * back.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_RecentSeenProductDaoFactory implements Factory<RecentSeenProductDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_Companion_RecentSeenProductDaoFactory(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static DatabaseModule_Companion_RecentSeenProductDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_Companion_RecentSeenProductDaoFactory(provider);
    }

    /**
     * Callers that already have an AppDatabase can use this directly; a null from the module
     * surfaces as NullPointerException.
     */
    public static RecentSeenProductDao recentSeenProductDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.recentSeenProductDao(appDatabase));
    }

    @Override
    public RecentSeenProductDao get() {
        // No result is cached; each call fetches the database and asks the module again.
        return recentSeenProductDao(this.appDatabaseProvider.get());
    }
}
