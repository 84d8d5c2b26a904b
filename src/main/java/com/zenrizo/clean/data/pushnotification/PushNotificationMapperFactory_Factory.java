/*
 * Provides PushNotificationMapperFactory to Dagger; with no dependencies to hold, the factory
 * itself is a lazily created singleton.
 */
package com.zenrizo.clean.data.pushnotification;

import dagger.internal.Factory;

public final class PushNotificationMapperFactory_Factory implements Factory<PushNotificationMapperFactory> {

    /**
     * Initialised on the first create call through JVM class loading, which makes the lazy
     * creation thread-safe without locks.
     */
    private static final class SingletonHolder {
        private static final PushNotificationMapperFactory_Factory INSTANCE = new PushNotificationMapperFactory_Factory();
    }

    public static PushNotificationMapperFactory_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static PushNotificationMapperFactory newInstance() {
        return new PushNotificationMapperFactory();
    }

    @Override // javax.inject.Provider
    public PushNotificationMapperFactory get() {
        // Returns a new PushNotificationMapperFactory on each call.
        return newInstance();
    }
}
