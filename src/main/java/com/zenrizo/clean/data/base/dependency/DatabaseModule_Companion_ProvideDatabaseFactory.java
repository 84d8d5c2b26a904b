/*
 * Produces the AppDatabase: get() takes an Android Context from the stored provider and passes it
 * to DatabaseModule.Companion, which returns the database. The DAO factories in this package each
 * take a Provider<AppDatabase> as their input.
 */
package com.zenrizo.clean.data.base.dependency;

import android.content.Context;

import com.zenrizo.clean.data.base.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_ProvideDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseModule_Companion_ProvideDatabaseFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DatabaseModule_Companion_ProvideDatabaseFactory create(Provider<Context> provider) {
        return new DatabaseModule_Companion_ProvideDatabaseFactory(provider);
    }

    /**
     * NullPointerException if the module yields null for this Context.
     */
    public static AppDatabase provideDatabase(Context context) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.provideDatabase(context));
    }

    @Override
    public AppDatabase get() {
        // Nothing is cached in this class, so whether repeated calls share one database rests on
        // DatabaseModule.Companion.provideDatabase.
        return provideDatabase(this.contextProvider.get());
    }
}
