/*
 * Supplies FcmNotificationMapper to Dagger from a Moshi provider and an ExceptionLogger provider.
 * get resolves both on every call and passes them to newInstance in Moshi, logger order, matching
 * the FcmNotificationMapper constructor.
 */
package com.zenrizo.clean.data.pushnotification;

import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmNotificationMapper_Factory implements Factory<FcmNotificationMapper> {
    private final Provider<ExceptionLogger> loggerProvider;
    private final Provider<Moshi> moshiProvider;

    /**
     * The first Provider supplies Moshi and the second the logger; swapping them would not compile
     * because their type arguments differ.
     */
    public FcmNotificationMapper_Factory(Provider<Moshi> provider, Provider<ExceptionLogger> provider2) {
        this.moshiProvider = provider;
        this.loggerProvider = provider2;
    }

    public static FcmNotificationMapper_Factory create(Provider<Moshi> provider, Provider<ExceptionLogger> provider2) {
        return new FcmNotificationMapper_Factory(provider, provider2);
    }

    public static FcmNotificationMapper newInstance(Moshi moshi, ExceptionLogger exceptionLogger) {
        return new FcmNotificationMapper(moshi, exceptionLogger);
    }

    @Override // javax.inject.Provider
    public FcmNotificationMapper get() {
        // Each call yields a new mapper built from freshly requested dependencies.
        return newInstance(this.moshiProvider.get(), this.loggerProvider.get());
    }
}
