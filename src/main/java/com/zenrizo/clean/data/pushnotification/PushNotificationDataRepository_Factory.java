/*
 * Dagger factory for PushNotificationDataRepository with a single dependency, a
 * PushNotificationLocalStorageRepository. create keeps the provider, get resolves it on each call,
 * and newInstance passes it to the constructor.
 */
package com.zenrizo.clean.data.pushnotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationDataRepository_Factory implements Factory<PushNotificationDataRepository> {
    private final Provider<PushNotificationLocalStorageRepository> pushNotificationLocalStorageRepositoryProvider;

    public PushNotificationDataRepository_Factory(Provider<PushNotificationLocalStorageRepository> provider) {
        this.pushNotificationLocalStorageRepositoryProvider = provider;
    }

    public static PushNotificationDataRepository_Factory create(Provider<PushNotificationLocalStorageRepository> provider) {
        return new PushNotificationDataRepository_Factory(provider);
    }

    public static PushNotificationDataRepository newInstance(PushNotificationLocalStorageRepository pushNotificationLocalStorageRepository) {
        return new PushNotificationDataRepository(pushNotificationLocalStorageRepository);
    }

    @Override // javax.inject.Provider
    public PushNotificationDataRepository get() {
        // Builds a new repository per call; whether the storage repository is shared depends on
        // its provider.
        return newInstance(this.pushNotificationLocalStorageRepositoryProvider.get());
    }
}
