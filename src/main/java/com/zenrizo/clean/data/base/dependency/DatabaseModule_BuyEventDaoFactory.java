/*
 * Supplies a BuyEventDao by asking the stored provider for an AppDatabase and passing it to
 * DatabaseModule.buyEventDao, then rejecting a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.event.BuyEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_BuyEventDaoFactory implements Factory<BuyEventDao> {
    /**
     * Read on every get, so whether each DAO comes from the same database depends on how this
     * provider is scoped.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_BuyEventDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static BuyEventDao buyEventDao(AppDatabase appDatabase) {
        BuyEventDao buyEventDao = DatabaseModule.buyEventDao(appDatabase);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(buyEventDao, "Cannot return null from a non-@Nullable @Provides method");
        return buyEventDao;
    }

    public static DatabaseModule_BuyEventDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_BuyEventDaoFactory(appDatabaseProvider);
    }

    @Override
    public BuyEventDao get() {
        return buyEventDao(this.appDatabaseProvider.get());
    }
}
