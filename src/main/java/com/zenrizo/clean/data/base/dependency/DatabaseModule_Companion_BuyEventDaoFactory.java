/*
 * Hands out BuyEventDao objects: get() asks the stored provider for an AppDatabase and lets
 * DatabaseModule.Companion derive the DAO from it, with a null check on the result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.event.BuyEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_BuyEventDaoFactory implements Factory<BuyEventDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_Companion_BuyEventDaoFactory(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    /**
     * Callable without a provider when an AppDatabase is already at hand; a null DAO raises
     * NullPointerException.
     */
    public static BuyEventDao buyEventDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.buyEventDao(appDatabase));
    }

    public static DatabaseModule_Companion_BuyEventDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_Companion_BuyEventDaoFactory(provider);
    }

    @Override
    public BuyEventDao get() {
        // Each call fetches the database from the provider again.
        return buyEventDao(this.appDatabaseProvider.get());
    }
}
