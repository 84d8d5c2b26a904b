/*
 * Assembles the local database graph from one Android Context. The builder checks and stores the
 * context, build() turns it into a component, and the component derives a lazily created, cached
 * AppDatabase from it. Each DAO accessor passes that one database to a static module method, so
 * all DAOs from one component share it.
 */
package com.zenrizo.clean.data.base.dependency;

import android.content.Context;

import com.zenrizo.clean.data.base.database.AppDatabase;
import com.zenrizo.clean.data.discover.RecentSearchDao;
import com.zenrizo.clean.data.event.BuyEventDao;
import com.zenrizo.clean.data.event.EventDao;
import com.zenrizo.clean.data.product.seen.RecentSeenProductDao;
import com.zenrizo.clean.data.pushnotification.PushNotificationDao;
import com.zenrizo.clean.data.recentbrand.RecentBrandDao;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerDatabaseComponentImpl {
  private DaggerDatabaseComponentImpl() {
  }

  /**
   * Entry point for the component; the returned builder must receive a Context before build() is
   * called.
   */
  public static DatabaseComponentImpl.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DatabaseComponentImpl.Builder {
    private Context context;

    @Override
    public Builder withContext(Context context) {
      // Rejects a null context at once with a NullPointerException, so the failure points at the
      // caller rather than at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public DatabaseComponentImpl build() {
      // Throws IllegalStateException naming Context if withContext was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new GeneratedComponent(context);
    }
  }

  private static final class GeneratedComponent implements DatabaseComponentImpl {
    private final GeneratedComponent self = this;

    private Provider<Context> contextProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() opens the database through the module, and later
     * calls from any thread return that same instance.
     */
    private Provider<AppDatabase> appDatabaseProvider;

    private GeneratedComponent(Context contextParam) {

      initialize(contextParam);

    }

    private void initialize(final Context contextParam) {
      // The context provider must exist before the database provider that reads it is built.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.appDatabaseProvider = DoubleCheck.provider(DatabaseModule_Companion_ProvideDatabaseFactory.create(contextProvider));
    }

    @Override
    public AppDatabase appDatabase() {
      return appDatabaseProvider.get();
    }

    @Override
    public BuyEventDao buyEventDao() {
      // Not cached: each call hands the shared database to the module method again, and the other
      // DAO accessors below follow the same pattern.
      return DatabaseModule_Companion_BuyEventDaoFactory.buyEventDao(appDatabaseProvider.get());
    }

    @Override
    public EventDao eventDao() {
      return DatabaseModule_Companion_ProvidesEventDaoFactory.providesEventDao(appDatabaseProvider.get());
    }

    @Override
    public PushNotificationDao pushNotificationDao() {
      return DatabaseModule_Companion_ProvidesPushNotificationDaoFactory.providesPushNotificationDao(appDatabaseProvider.get());
    }

    @Override
    public RecentBrandDao recentBrandDao() {
      return DatabaseModule_Companion_RecentBrandDaoFactory.recentBrandDao(appDatabaseProvider.get());
    }

    @Override
    public RecentSearchDao recentSearchDao() {
      return DatabaseModule_Companion_RecentSearchesDaoFactory.recentSearchesDao(appDatabaseProvider.get());
    }

    @Override
    public RecentSeenProductDao recentSeenProductDao() {
      return DatabaseModule_Companion_RecentSeenProductDaoFactory.recentSeenProductDao(appDatabaseProvider.get());
    }
  }
}
