/*
 * Supplies RecentSeenProductMapper through Dagger; since the mapper has no dependencies, one
 * shared factory instance is enough.
 */
package com.zenrizo.clean.data.product.seen;

import dagger.internal.Factory;

public final class RecentSeenProductMapper_Factory implements Factory<RecentSeenProductMapper> {

    /**
     * The holder class loads on the first create call, which initialises INSTANCE lazily and
     * thread-safely.
     */
    private static final class SingletonHolder {
        private static final RecentSeenProductMapper_Factory INSTANCE = new RecentSeenProductMapper_Factory();
    }

    public static RecentSeenProductMapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static RecentSeenProductMapper newInstance() {
        return new RecentSeenProductMapper();
    }

    @Override // javax.inject.Provider
    public RecentSeenProductMapper get() {
        // Returns a fresh mapper each time; only the factory itself is shared.
        return newInstance();
    }
}
