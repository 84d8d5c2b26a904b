/*
 * Builds RecentSeenProductDataRepository for Dagger from three providers: the DAO, the mapper and
 * a Scheduler. create wraps the providers once. Each get call asks every provider for a value and
 * passes the results to newInstance, which calls the constructor in DAO, mapper, scheduler order.
 */
package com.zenrizo.clean.data.product.seen;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RecentSeenProductDataRepository_Factory implements Factory<RecentSeenProductDataRepository> {
    private final Provider<Scheduler> ioProvider;
    private final Provider<RecentSeenProductDao> recentSeenProductDaoProvider;
    private final Provider<RecentSeenProductMapper> recentSeenProductMapperProvider;

    /**
     * Arguments are matched by position: the second Provider must supply the mapper and the third
     * the scheduler.
     */
    public RecentSeenProductDataRepository_Factory(Provider<RecentSeenProductDao> provider, Provider<RecentSeenProductMapper> provider2, Provider<Scheduler> provider3) {
        this.recentSeenProductDaoProvider = provider;
        this.recentSeenProductMapperProvider = provider2;
        this.ioProvider = provider3;
    }

    public static RecentSeenProductDataRepository_Factory create(Provider<RecentSeenProductDao> provider, Provider<RecentSeenProductMapper> provider2, Provider<Scheduler> provider3) {
        return new RecentSeenProductDataRepository_Factory(provider, provider2, provider3);
    }

    public static RecentSeenProductDataRepository newInstance(RecentSeenProductDao recentSeenProductDao, RecentSeenProductMapper recentSeenProductMapper, Scheduler scheduler) {
        return new RecentSeenProductDataRepository(recentSeenProductDao, recentSeenProductMapper, scheduler);
    }

    @Override // javax.inject.Provider
    public RecentSeenProductDataRepository get() {
        // Nothing is cached here, so each call builds a new repository. Dependencies are shared
        // only if their providers return the same instance.
        return newInstance(this.recentSeenProductDaoProvider.get(), this.recentSeenProductMapperProvider.get(), this.ioProvider.get());
    }
}
