/*
 * Supplies PushNotificationLocalStorageRepository to Dagger from three providers: the
 * PushNotificationDao, the PushNotificationMapperFactory and a Scheduler. get resolves all three
 * on each call, and newInstance passes them to the constructor in DAO, mapper factory, scheduler
 * order.
 */
package com.zenrizo.clean.data.pushnotification;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PushNotificationLocalStorageRepository_Factory implements Factory<PushNotificationLocalStorageRepository> {
    /**
     * Supplies the Scheduler that is handed to the repository as its third constructor argument.
     */
    private final Provider<Scheduler> ioProvider;
    private final Provider<PushNotificationDao> pushNotificationDaoProvider;
    private final Provider<PushNotificationMapperFactory> pushNotificationMapperFactoryProvider;

    /**
     * Arguments are positional: first the DAO, second the mapper factory, third the scheduler.
     * Fields are assigned by parameter position, not in declaration order.
     */
    public PushNotificationLocalStorageRepository_Factory(Provider<PushNotificationDao> provider, Provider<PushNotificationMapperFactory> provider2, Provider<Scheduler> provider3) {
        this.pushNotificationDaoProvider = provider;
        this.pushNotificationMapperFactoryProvider = provider2;
        this.ioProvider = provider3;
    }

    public static PushNotificationLocalStorageRepository_Factory create(Provider<PushNotificationDao> provider, Provider<PushNotificationMapperFactory> provider2, Provider<Scheduler> provider3) {
        return new PushNotificationLocalStorageRepository_Factory(provider, provider2, provider3);
    }

    public static PushNotificationLocalStorageRepository newInstance(PushNotificationDao pushNotificationDao, PushNotificationMapperFactory pushNotificationMapperFactory, Scheduler scheduler) {
        return new PushNotificationLocalStorageRepository(pushNotificationDao, pushNotificationMapperFactory, scheduler);
    }

    @Override // javax.inject.Provider
    public PushNotificationLocalStorageRepository get() {
        // Nothing is cached: each call creates a new repository and requests every dependency
        // freshly from its provider.
        return newInstance(this.pushNotificationDaoProvider.get(), this.pushNotificationMapperFactoryProvider.get(), this.ioProvider.get());
    }
}
