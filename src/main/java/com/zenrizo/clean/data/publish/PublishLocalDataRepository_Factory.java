/*
 * Provides PublishLocalDataRepository to Dagger by wrapping one SelfLocalStorageRepository
 * provider. create stores the provider, and get resolves it on every call and hands the result to
 * newInstance. newInstance can also be called directly with a storage repository that is already
 * built.
 */
package com.zenrizo.clean.data.publish;

import com.zenrizo.clean.data.self.SelfLocalStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishLocalDataRepository_Factory implements Factory<PublishLocalDataRepository> {
    private final Provider<SelfLocalStorageRepository> localStorageRepositoryProvider;

    public PublishLocalDataRepository_Factory(Provider<SelfLocalStorageRepository> provider) {
        this.localStorageRepositoryProvider = provider;
    }

    public static PublishLocalDataRepository_Factory create(Provider<SelfLocalStorageRepository> provider) {
        return new PublishLocalDataRepository_Factory(provider);
    }

    public static PublishLocalDataRepository newInstance(SelfLocalStorageRepository selfLocalStorageRepository) {
        return new PublishLocalDataRepository(selfLocalStorageRepository);
    }

    @Override // javax.inject.Provider
    public PublishLocalDataRepository get() {
        // Builds a new repository per call, resolving the storage repository anew from its
        // provider each time.
        return newInstance(this.localStorageRepositoryProvider.get());
    }
}
