/*
 * Supplies a PushNotificationDao by resolving an AppDatabase from the stored provider and handing
 * it to DatabaseModule.providesPushNotificationDao; callers holding a database can skip the
 * provider through the static method.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.pushnotification.PushNotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesPushNotificationDaoFactory implements Factory<PushNotificationDao> {
    /**
     * Asked on every get, so repeated calls may or may not reach the same database depending on
     * this provider's scope.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvidesPushNotificationDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static DatabaseModule_ProvidesPushNotificationDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvidesPushNotificationDaoFactory(appDatabaseProvider);
    }

    public static PushNotificationDao providesPushNotificationDao(AppDatabase appDatabase) {
        PushNotificationDao providesPushNotificationDao = DatabaseModule.providesPushNotificationDao(appDatabase);
        // Throws NullPointerException with this message on a null result.
        Preconditions.checkNotNull(providesPushNotificationDao, "Cannot return null from a non-@Nullable @Provides method");
        return providesPushNotificationDao;
    }

    @Override
    public PushNotificationDao get() {
        return providesPushNotificationDao(this.appDatabaseProvider.get());
    }
}
