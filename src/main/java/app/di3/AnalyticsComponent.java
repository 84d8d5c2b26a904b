/*
 * Builds the analytics object graph on top of three parent components: a core component for
 * context, preferences, client id and schedulers, a database component for event DAOs, and a
 * network provider for Retrofit and OkHttp. The builder collects the three parents, and build()
 * hands them to the implementation. The implementation wires a few Provider fields once; apart
 * from those, each accessor builds or fetches its result anew on every call and nothing is cached
 * per component. The directly built trackers and loggers each start from a new EventWorkScheduler
 * over the context and event DAO, often paired with a new AppsFlyerTracker. The inject methods
 * fill workers and a receiver that were constructed elsewhere.
 */
package app.di3;

import android.content.Context;
import app.analytics2.DiscoverUserEventLogger;
import app.analytics2.EventLogger;
import app.analytics2.FollowEventLogger;
import app.analytics2.FollowEventLoggerFactoryImpl;
import app.analytics2.LoginTracker;
import app.analytics2.NotificationTracker;
import app.analytics2.OnboardingEventLogger;
import app.analytics2.NavigationTracker;
import app.analytics2.PostEventTracker;
import app.analytics2.PostImageEventLogger;
import app.analytics2.ProductDetailEventLogger;
import app.analytics2.ProductEventLogger;
import app.analytics2.ProductEventLoggerFactoryImpl;
import app.analytics2.ProductEventTracker;
import app.analytics2.ProductTrackerFactoryImpl;
import app.analytics2.SearchFilterTracker;
import app.analytics2.ShareTracker;
import app.analytics2.SignUpTracker;
import app.analytics2.TaggingEventTracker;
import app.analytics2.WhatsAppEventLogger;
import app.analytics2.WhatsAppEventLoggerFactoryImpl;
import app.analytics3.AppsFlyerFactory;
import app.analytics3.AppsFlyerTracker;
import app.analytics3.CheckWebSessionsWorkerInjector;
import app.analytics3.EventWorkerInjector;
import app.analytics3.FacebookLoggerFactory;
import app.analytics3.FacebookTracker;
import app.analytics3.ViewEventsWorkerInjector;
import app.core.AttributionListener;
import app.event.remote.EventRepository;
import app.event.remote.EventsApi;
import app.event.remote.PurchaseLeadApi;
import app.network.NetworkProvider;
import com.zenrizo.clean.data.base.AnalyticsLocalStorageRepository;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.event.EventDao;
import com.zenrizo.clean.event.api.PurchaseLeadRepository;
import com.zenrizo.clean.event.services.CheckWebSessionsWorker;
import com.zenrizo.clean.event.services.EventWorkScheduler;
import com.zenrizo.clean.event.services.EventWorker;
import com.zenrizo.clean.event.services.ViewEventsWorker;
import com.zenrizo.clean.presentation.post.ShareBroadcastReceiver;
import com.zenrizo.clean.presentation.post.ShareBroadcastReceiverMembersInjector;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * builder() hands out a fresh builder on each call, and the component is only ever created through
 * that builder's build().
 */
public final class AnalyticsComponent {
  public static AppComponent.AppComponentBuilder builder() {
    return new AnalyticsComponentBuilder();
  }

  /**
   * Holds the parents until build(). Each with(...) throws NullPointerException at once on null
   * and returns the same builder, so the calls can be chained in any order.
   */
  private static final class AnalyticsComponentBuilder implements AppComponent.AppComponentBuilder {
    private CoreComponent contextComponent;

    private DatabaseComponent databaseComponent;

    private NetworkProvider networkComponent;

    @Override
    public AnalyticsComponentBuilder with(CoreComponent contextComponent) {
      this.contextComponent = Preconditions.checkNotNull(contextComponent);
      return this;
    }

    @Override
    public AnalyticsComponentBuilder with(DatabaseComponent databaseComponent) {
      this.databaseComponent = Preconditions.checkNotNull(databaseComponent);
      return this;
    }

    @Override
    public AnalyticsComponentBuilder with(NetworkProvider networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * If any parent was never supplied, this throws IllegalStateException naming the missing type.
     * Calling build() twice gives two independent components that share the same parent objects.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(contextComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(databaseComponent, DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkProvider.class);
      return new AnalyticsComponentImpl(contextComponent, databaseComponent, networkComponent);
    }
  }

  private static final class AnalyticsComponentImpl implements AppComponent {
    private final NetworkProvider networkComponent;

    private final DatabaseComponent databaseComponent;

    private final CoreComponent contextComponent;

    private final AnalyticsComponentImpl analyticsComponentImpl = this;

    /**
     * These Provider fields are assigned once in initialize and passed to the factory
     * implementations below, which call get() whenever they need a dependency.
     */
    private Provider<Context> contextProvider;

    private Provider<EventDao> eventDaoProvider;

    private Provider<EventWorkScheduler> eventServiceProvider;

    private Provider<AppsFlyerTracker> trackerProvider;

    private Provider<AppEventsLogger> appEventsLoggerProvider;

    private Provider<FacebookTracker> syncProvider;

    private Provider<OkHttpClient> apiClientProvider;

    private AnalyticsComponentImpl(CoreComponent contextComponent,
        DatabaseComponent databaseComponent, NetworkProvider networkComponent) {
      this.networkComponent = networkComponent;
      this.databaseComponent = databaseComponent;
      this.contextComponent = contextComponent;
      // Runs after the three parent fields are set; initialize itself reads only its parameters.
      initialize(contextComponent, databaseComponent, networkComponent);

    }

    /**
     * Order matters. Each factory captures the provider values as they stand when create() runs,
     * so contextProvider and eventDaoProvider must be assigned before eventServiceProvider, and
     * appEventsLoggerProvider before syncProvider; otherwise the factory would capture null.
     */
    private void initialize(final CoreComponent contextComponent,
        final DatabaseComponent databaseComponent, final NetworkProvider networkComponent) {
      this.contextProvider = new ContextProvider(contextComponent);
      this.eventDaoProvider = new EventDaoProvider(databaseComponent);
      // This needs the fully qualified name because this package has its own EventServiceFactory,
      // which builds a PurchaseLeadApi instead.
      this.eventServiceProvider = app.analytics3.EventServiceFactory.create(contextProvider, eventDaoProvider);
      // AppsFlyerLibFactory.create() returns one shared factory object, not the library itself.
      this.trackerProvider = AppsFlyerFactory.create(contextProvider, AppsFlyerLibFactory.create());
      this.appEventsLoggerProvider = AppEventsLoggerFactory.create(contextProvider);
      this.syncProvider = FacebookLoggerFactory.create(appEventsLoggerProvider);
      // ApiClientProvider asks the network component for the client on every get(), so the client
      // is not cached here.
      this.apiClientProvider = new ApiClientProvider(networkComponent);
    }

    /**
     * This skips trackerProvider and calls the static provide method on every request.
     */
    @Override
    public AppsFlyerLib appsFlyer() {
      return AppsFlyerLibFactory.provideAppsFlyerLib();
    }

    /**
     * The EventLogger is a new EventWorkScheduler on each call, so a caller that needs one shared
     * instance must keep it.
     */
    @Override
    public EventLogger authService() {
      return newEventWorkScheduler();
    }

    @Override
    public void injectEventWorker(EventWorker eventWorker) {
      injectEventWorker2(eventWorker);
    }

    @Override
    public LoginTracker loginState() {
      // The client id is read from the core component at this call; if the parent returns null, a
      // NullPointerException is thrown here.
      return new LoginTracker(newEventWorkScheduler(), appsFlyerTracker(), Preconditions.checkNotNullFromComponent(contextComponent.clientId()));
    }

    /**
     * Fetches the context and event DAO from the parents on each call, so a parent that returns
     * null fails here, before the scheduler is built.
     */
    private EventWorkScheduler newEventWorkScheduler() {
      return new EventWorkScheduler(Preconditions.checkNotNullFromComponent(contextComponent.context()),
          Preconditions.checkNotNullFromComponent(databaseComponent.eventDao()));
    }

    /**
     * The library is wrapped in DoubleCheck.lazy, so the tracker obtains it only on first use and
     * then reuses that result; each tracker gets its own Lazy.
     */
    private AppsFlyerTracker appsFlyerTracker() {
      return new AppsFlyerTracker(Preconditions.checkNotNullFromComponent(contextComponent.context()), DoubleCheck.lazy(AppsFlyerLibFactory.create()));
    }

    @Override
    public SearchFilterTracker imageLoader() {
      return new SearchFilterTracker(newEventWorkScheduler());
    }

    /**
     * Built over appEventsLogger() directly rather than syncProvider; only userComponent() uses
     * it.
     */
    private FacebookTracker newFacebookTracker() {
      return new FacebookTracker(appEventsLogger());
    }

    @Override
    public DiscoverUserEventLogger sessionManager() {
      return new DiscoverUserEventLogger(newEventWorkScheduler());
    }

    /**
     * Fetches Retrofit from the network component each time a PurchaseLeadApi is needed.
     */
    private PurchaseLeadApi purchaseLeadApi() {
      return EventServiceFactory.provideEventService(Preconditions.checkNotNullFromComponent(networkComponent.retrofit()));
    }

    @Override
    public void injectCheckWebSessionsWorker(CheckWebSessionsWorker checkWebSessionsWorker) {
      injectCheckWebSessionsWorker2(checkWebSessionsWorker);
    }

    /**
     * Used only when filling a CheckWebSessionsWorker.
     */
    private PurchaseLeadRepository newPurchaseLeadRepository() {
      return new PurchaseLeadRepository(purchaseLeadApi());
    }

    @Override
    public ShareTracker deepLinkRouter() {
      return new ShareTracker(newEventWorkScheduler());
    }

    /**
     * The factory is new on each call, but every instance shares this component's
     * eventServiceProvider, trackerProvider and syncProvider.
     */
    @Override
    public ProductEventTracker.ProductTrackerFactory feedBuilder() {
      return newProductTrackerFactoryImpl();
    }

    @Override
    public ProductDetailEventLogger dataStore() {
      return new ProductDetailEventLogger(newEventWorkScheduler());
    }

    @Override
    public NotificationTracker shareService() {
      return new NotificationTracker(newEventWorkScheduler());
    }

    @Override
    public ProductEventLogger.Factory productBuilder() {
      return newProductEventLoggerFactoryImpl();
    }

    @Override
    public PostImageEventLogger eventLogger() {
      return new PostImageEventLogger(newEventWorkScheduler());
    }

    private AppEventsLogger appEventsLogger() {
      return AppEventsLoggerFactory.provideAppEventsLogger(Preconditions.checkNotNullFromComponent(contextComponent.context()));
    }

    @Override
    public WhatsAppEventLogger.Factory notificationBuilder() {
      return newWhatsAppEventLoggerFactoryImpl();
    }

    @Override
    public void injectShareBroadcastReceiver(ShareBroadcastReceiver shareBroadcastReceiver) {
      injectShareBroadcastReceiver2(shareBroadcastReceiver);
    }

    /**
     * Receives the AppsFlyer and event-scheduler providers but not the Facebook one.
     */
    private WhatsAppEventLoggerFactoryImpl newWhatsAppEventLoggerFactoryImpl() {
      return new WhatsAppEventLoggerFactoryImpl(trackerProvider, eventServiceProvider);
    }

    /**
     * This is the object returned as the AppsFlyer conversion listener; a new one is built per
     * call over a new local storage repository.
     */
    private AttributionListener attributionListener() {
      return new AttributionListener(newAnalyticsLocalStorageRepository());
    }

    /**
     * Combines the system and tutorial preferences. With ContextComponent's core implementation,
     * both come from single-check providers, so repeated repositories share the same
     * SharedPreferences objects.
     */
    private AnalyticsLocalStorageRepository newAnalyticsLocalStorageRepository(
        ) {
      return new AnalyticsLocalStorageRepository(Preconditions.checkNotNullFromComponent(contextComponent.systemPreferences()), Preconditions.checkNotNullFromComponent(contextComponent.tutorialPreferences()));
    }

    @Override
    public OnboardingEventLogger rateLimiter() {
      return new OnboardingEventLogger(newEventWorkScheduler(), appsFlyerTracker());
    }

    @Override
    public AppsFlyerConversionListener appsFlyerConversionListener() {
      return attributionListener();
    }

    /**
     * Gets all three providers, so a product tracker can reach the event scheduler, AppsFlyer and
     * Facebook.
     */
    private ProductTrackerFactoryImpl newProductTrackerFactoryImpl() {
      return new ProductTrackerFactoryImpl(eventServiceProvider, trackerProvider, syncProvider);
    }

    /**
     * Sets the event DAO and a new scheduler on an already constructed worker. It returns the
     * instance, but the public inject method ignores it.
     */
    private ViewEventsWorker injectViewEventsWorker2(
        ViewEventsWorker instance) {
      ViewEventsWorkerInjector.injectEventDao(instance, Preconditions.checkNotNullFromComponent(databaseComponent.eventDao()));
      ViewEventsWorkerInjector.injectTracker(instance, newEventWorkScheduler());
      return instance;
    }

    @Override
    public SignUpTracker userComponent() {
      // The only tracker here that combines the event scheduler, AppsFlyer, Facebook and the
      // client id.
      return new SignUpTracker(newEventWorkScheduler(), appsFlyerTracker(), newFacebookTracker(), Preconditions.checkNotNullFromComponent(contextComponent.clientId()));
    }

    /**
     * Pairs the remote EventsApi with local analytics storage; it is rebuilt for each injected
     * EventWorker.
     */
    private EventRepository newEventRepository() {
      return new EventRepository(eventsApi(), newAnalyticsLocalStorageRepository());
    }

    /**
     * DoubleCheck.lazy delays the OkHttpClient lookup until the Lazy is first read, then caches
     * it. Each eventsApi() call wraps a new Lazy, so the caching does not carry across calls.
     */
    private EventsApi eventsApi() {
      return AnalyticsStoreFactory.provideAnalyticsStore(DoubleCheck.lazy(apiClientProvider));
    }

    /**
     * Each EventWorker gets its own repository and ExceptionLogger. The tutorial preferences are
     * fetched from the core component at injection time.
     */
    private EventWorker injectEventWorker2(EventWorker instance) {
      EventWorkerInjector.injectService(instance, newEventRepository());
      EventWorkerInjector.injectExceptionLogger(instance, new ExceptionLogger());
      EventWorkerInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(contextComponent.tutorialPreferences()));
      return instance;
    }

    @Override
    public TaggingEventTracker tagRepository() {
      return new TaggingEventTracker(newEventWorkScheduler(), appsFlyerTracker());
    }

    private ProductEventLoggerFactoryImpl newProductEventLoggerFactoryImpl() {
      return new ProductEventLoggerFactoryImpl(eventServiceProvider, trackerProvider, syncProvider);
    }

    /**
     * The receiver's ShareTracker comes from deepLinkRouter(), so it is a new tracker with its own
     * scheduler.
     */
    private ShareBroadcastReceiver injectShareBroadcastReceiver2(
        ShareBroadcastReceiver instance) {
      ShareBroadcastReceiverMembersInjector.injectShareTracker(instance, deepLinkRouter());
      return instance;
    }

    @Override
    public PostEventTracker settings() {
      // The core component's io scheduler is fetched at this call.
      return new PostEventTracker(newEventWorkScheduler(), appsFlyerTracker(), Preconditions.checkNotNullFromComponent(contextComponent.ioScheduler()));
    }

    /**
     * Fills the worker with the buy-event DAO from the database component, a new purchase-lead
     * repository over Retrofit, and a new ExceptionLogger.
     */
    private CheckWebSessionsWorker injectCheckWebSessionsWorker2(
        CheckWebSessionsWorker instance) {
      CheckWebSessionsWorkerInjector.injectBuyEventDao(instance, Preconditions.checkNotNullFromComponent(databaseComponent.buyEventDao()));
      CheckWebSessionsWorkerInjector.injectApi(instance, newPurchaseLeadRepository());
      CheckWebSessionsWorkerInjector.injectExceptionLogger(instance, new ExceptionLogger());
      return instance;
    }

    @Override
    public void injectViewEventsWorker(ViewEventsWorker viewEventsWorker) {
      injectViewEventsWorker2(viewEventsWorker);
    }

    @Override
    public NavigationTracker permissions() {
      return new NavigationTracker(newEventWorkScheduler(), appsFlyerTracker(), Preconditions.checkNotNullFromComponent(contextComponent.clientId()));
    }

    @Override
    public FollowEventLogger.Factory searchBuilder() {
      return newFollowEventLoggerFactoryImpl();
    }

    private FollowEventLoggerFactoryImpl newFollowEventLoggerFactoryImpl() {
      return new FollowEventLoggerFactoryImpl(eventServiceProvider);
    }

    /**
     * Does no caching: every get() asks the core component again and throws NullPointerException
     * if it returns null.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent contextComponent;

      ContextProvider(CoreComponent contextComponent) {
        this.contextComponent = contextComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(contextComponent.context());
      }
    }

    /**
     * Like ContextProvider, this re-fetches on each get() and rejects a null DAO.
     */
    private static final class EventDaoProvider implements Provider<EventDao> {
      private final DatabaseComponent databaseComponent;

      EventDaoProvider(DatabaseComponent databaseComponent) {
        this.databaseComponent = databaseComponent;
      }

      @Override
      public EventDao get() {
        return Preconditions.checkNotNullFromComponent(databaseComponent.eventDao());
      }
    }

    /**
     * Re-fetches the client on each get(); the only caching comes from the DoubleCheck.lazy
     * wrapper in eventsApi().
     */
    private static final class ApiClientProvider implements Provider<OkHttpClient> {
      private final NetworkProvider networkComponent;

      ApiClientProvider(NetworkProvider networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.okHttpClient());
      }
    }
  }
}
