/*
 * Supplies EventDao objects. get() draws an AppDatabase from the held provider, and the static
 * method asks DatabaseModule.Companion for the DAO, rejecting a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.event.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_ProvidesEventDaoFactory implements Factory<EventDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_Companion_ProvidesEventDaoFactory(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static DatabaseModule_Companion_ProvidesEventDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_Companion_ProvidesEventDaoFactory(provider);
    }

    /**
     * Works without a provider when the caller already has an AppDatabase; null from the module
     * becomes NullPointerException.
     */
    public static EventDao providesEventDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.providesEventDao(appDatabase));
    }

    @Override
    public EventDao get() {
        // The database is requested anew on each call; no DAO is retained.
        return providesEventDao(this.appDatabaseProvider.get());
    }
}
