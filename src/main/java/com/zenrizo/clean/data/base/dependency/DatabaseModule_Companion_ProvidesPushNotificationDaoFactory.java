/*
 * Provides PushNotificationDao objects for the injector. Every get() obtains an AppDatabase from
 * the stored provider and passes it to DatabaseModule.Companion, which returns the DAO; the static
 * method wraps that call in a null check.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.pushnotification.PushNotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_Companion_ProvidesPushNotificationDaoFactory implements Factory<PushNotificationDao> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_Companion_ProvidesPushNotificationDaoFactory(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static DatabaseModule_Companion_ProvidesPushNotificationDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_Companion_ProvidesPushNotificationDaoFactory(provider);
    }

    /**
     * Raises NullPointerException if the module gives null, so a caller holding an AppDatabase
     * gets a non-null DAO or an exception.
     */
    public static PushNotificationDao providesPushNotificationDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.Companion.providesPushNotificationDao(appDatabase));
    }

    @Override
    public PushNotificationDao get() {
        // No DAO is stored; each call goes back to the provider and the module.
        return providesPushNotificationDao(this.appDatabaseProvider.get());
    }
}
