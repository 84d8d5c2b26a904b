/*
 * Supplies an EventDao: get obtains an AppDatabase from the stored provider and passes it to
 * DatabaseModule.providesEventDao, and the static helper refuses a null return.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.event.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesEventDaoFactory implements Factory<EventDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvidesEventDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    /**
     * Just captures the provider; no database is requested at this point.
     */
    public static DatabaseModule_ProvidesEventDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvidesEventDaoFactory(appDatabaseProvider);
    }

    public static EventDao providesEventDao(AppDatabase appDatabase) {
        EventDao providesEventDao = DatabaseModule.providesEventDao(appDatabase);
        // A null DAO becomes a NullPointerException here with the fixed message.
        Preconditions.checkNotNull(providesEventDao, "Cannot return null from a non-@Nullable @Provides method");
        return providesEventDao;
    }

    @Override
    public EventDao get() {
        // Repeats the database lookup and module call each time.
        return providesEventDao(this.appDatabaseProvider.get());
    }
}
