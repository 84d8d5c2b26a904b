/*
 * Supplies the AppDatabase by passing an Android Context from the stored provider to
 * DatabaseModule.provideDatabase; the DAO factories in this package take an AppDatabase provider
 * as their input.
 */
package com.zenrizo.clean.data.base.dependency;

import android.content.Context;

import com.zenrizo.clean.data.base.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
    }

    public static AppDatabase provideDatabase(Context context) {
        AppDatabase provideDatabase = DatabaseModule.provideDatabase(context);
        Preconditions.checkNotNull(provideDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return provideDatabase;
    }

    @Override
    public AppDatabase get() {
        // Calls the module method on every get; this class keeps no database instance, so a single
        // shared database has to come from the module or from how this factory is wrapped.
        return provideDatabase(this.contextProvider.get());
    }
}
