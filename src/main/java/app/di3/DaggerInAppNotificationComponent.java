/*
 * Assembles the in-app notification screen's dependencies in two levels. An outer builder collects
 * eight components and builds a component whose initialize chains Retrofit from NetworkProvider
 * into the REST API, API repository and pages seed, then joins them with three
 * DomainEventsComponent streams into one memoized data repository. inAppNotificationsBuilder()
 * starts a per-screen builder taking an activity and an InAppNotificationContract view; its
 * component's inject gives an InAppNotificationLayout a newly built presenter, an object watcher,
 * a Lifecycle and a Glide RequestManager. Screen components read the outer component's fields and
 * providers directly, so every screen built from one outer component shares its data repository.
 */
package app.di3;

import app.analytics2.FollowEventLogger;
import app.component.SearchComponentFactory;
import app.core.CartProvidesFactory;
import app.di2.GlideRequestManagerFactory;
import app.di2.LifecycleFactory;
import com.zenrizo.clean.presentation.profile.inappnotification.LayoutMembersInjector;
import app.model.Page;
import app.network.NetworkProvider;
import app.notification2.InAppNotification;
import app.profiles.FollowHandler;
import app.pushnotification.PushNotificationDependencies;
import com.zenrizo.clean.data.base.ObservablePageListFactory_Factory;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer_Factory_Factory;
import com.zenrizo.clean.data.base.net.ExceptionLogger_Factory;
import com.zenrizo.clean.data.inappnotification.InAppNotificationApiRepository;
import com.zenrizo.clean.data.inappnotification.InAppNotificationApiRepository_Factory;
import com.zenrizo.clean.data.inappnotification.InAppNotificationDataRepository;
import com.zenrizo.clean.data.inappnotification.InAppNotificationDataRepository_Factory;
import com.zenrizo.clean.data.inappnotification.InAppNotificationsRestApi;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationContract;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationLayout;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationPresenter;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationPresenterFactory;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationStateFactory;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationOutNavigator;
import com.zenrizo.clean.presentation.profile.inappnotification.OutNavigatorFactoryProvider;
import java.util.List;
import notifications.NotificationsFeed;
import notifications.NotificationsReadAction;
import base.BaseActivity;
import androidx.lifecycle.Lifecycle;
import com.bumptech.glide.RequestManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import javax.inject.Provider;
import kotlin.Pair;
import kotlin.Unit;
import retrofit2.Retrofit;

/**
 * Only builder() is reachable from outside; every nested builder and component is private.
 */
public final class DaggerInAppNotificationComponent {

  /**
   * Each call returns a new, empty builder, so values set on one builder never carry over to
   * another.
   */
  public static InAppNotificationComponent.InAppNotificationComponentBuilder builder() {
    return new InAppNotificationComponentBuilder();
  }

  private static final class InAppNotificationComponentBuilder implements
      InAppNotificationComponent.InAppNotificationComponentBuilder {

    /**
     * Each field stays null until its setter runs, and build() rejects any still null. Setter
     * names do not follow field names: withCheckoutComponent fills parentComponent
     * (app.component.AppComponent), withAppComponent fills appComponent, withProfileComponent
     * fills networkComponent and withInAppNotificationComponent fills presenterModule.
     */
    private NetworkProvider networkProvider;
    private DomainEventsComponent component;
    private AppComponent appComponent;
    private PushNotificationDependencies networkComponent;
    private ApplicationComponent sharedComponent;
    private CoreComponent sessionComponent;
    private app.component.AppComponent parentComponent;
    private OutNavigatorFactoryProvider presenterModule;

    /**
     * The overloaded with(...) methods are chosen by argument type: NetworkProvider, CoreComponent
     * or DomainEventsComponent.
     */
    @Override
    public InAppNotificationComponentBuilder with(NetworkProvider networkProvider) {
      // checkNotNull throws NullPointerException at once, so a null surfaces at the setter rather
      // than at build(); calling a setter again replaces the earlier value.
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withApplicationComponent(
        ApplicationComponent sharedComponent) {
      this.sharedComponent = Preconditions.checkNotNull(sharedComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder with(CoreComponent sessionComponent) {
      this.sessionComponent = Preconditions.checkNotNull(sessionComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withInAppNotificationComponent(
        OutNavigatorFactoryProvider presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withCheckoutComponent(
        app.component.AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder with(DomainEventsComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withProfileComponent(
        PushNotificationDependencies networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * Each of the eight values goes to dagger.internal.Preconditions.checkBuilderRequirement with its class before construction. The impl takes
     * them by position, so the order here must match its constructor's parameter types.
     */
    @Override
    public InAppNotificationComponent build() {
      // The checks run in this order, so when several values are missing the IllegalStateException
      // names NetworkProvider first and the others in sequence.
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(component, DomainEventsComponent.class);
      Preconditions.checkBuilderRequirement(parentComponent, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, PushNotificationDependencies.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(sharedComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(presenterModule, OutNavigatorFactoryProvider.class);
      Preconditions.checkBuilderRequirement(sessionComponent, CoreComponent.class);
      // Arguments match by position: the builder's parentComponent fills the constructor parameter
      // named appComponent (app.component.AppComponent), and the builder's appComponent goes last
      // into the parameter named parentComponent.
      return new InAppNotificationComponentImpl(networkProvider, component, parentComponent,
          networkComponent, sharedComponent, sessionComponent, presenterModule, appComponent);
    }
  }

  /**
   * Holds the outer dependencies and the data-layer provider chain; every screen builder it hands
   * out refers back to this instance.
   */
  private static final class InAppNotificationComponentImpl implements InAppNotificationComponent {

    /**
     * Self-reference given to each screen builder so screen components can read this instance's
     * fields and providers.
     */
    private final InAppNotificationComponentImpl component = this;
    /**
     * These providers are assigned once, in initialize during construction, and are not reassigned
     * afterwards.
     */
    private Provider<Retrofit> okHttpClientProvider;
    private Provider<InAppNotificationsRestApi> restApiProvider;
    private Provider<InAppNotificationApiRepository> apiRepositoryProvider;
    private Provider<Observable<Pair<String, Boolean>>> followObservableProvider;
    private Provider<PagesSeed<Page<List<InAppNotification>>, Boolean>> pagesSeedProvider;
    private Provider<Observable<?>> notificationReceivedProvider;
    private Provider<Consumer<Unit>> notificationsReadProvider;
    private Provider<InAppNotificationDataRepository> dataRepositoryProvider;
    /**
     * Stored so screen components can reach them through componentImpl; networkProvider and the
     * DomainEventsComponent are not stored and survive only inside the providers built from them.
     */
    private final AppComponent parentComponent;
    private final PushNotificationDependencies networkComponent;
    private final app.component.AppComponent appComponent;
    private final ApplicationComponent sharedComponent;
    private final CoreComponent sessionComponent;
    private final OutNavigatorFactoryProvider presenterModule;

    private InAppNotificationComponentImpl(NetworkProvider networkProvider,
        DomainEventsComponent component,
        app.component.AppComponent appComponent,
        PushNotificationDependencies networkComponent,
        ApplicationComponent sharedComponent, CoreComponent sessionComponent,
        OutNavigatorFactoryProvider presenterModule, AppComponent parentComponent) {
      this.presenterModule = presenterModule;
      this.appComponent = appComponent;
      this.networkComponent = networkComponent;
      this.parentComponent = parentComponent;
      this.sharedComponent = sharedComponent;
      this.sessionComponent = sessionComponent;
      initialize(networkProvider, component, appComponent, networkComponent, sharedComponent,
          sessionComponent, presenterModule, parentComponent);
    }

    /**
     * Builds the chain bottom-up, each provider wrapping fields assigned earlier, so the order of
     * assignments matters: moving a line above one whose field it reads would pass a null
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkProvider networkProvider,
        final DomainEventsComponent component, final app.component.AppComponent appComponent,
        final PushNotificationDependencies networkComponent,
        final ApplicationComponent sharedComponent, final CoreComponent sessionComponent,
        final OutNavigatorFactoryProvider presenterModule, final AppComponent parentComponent) {
      // Every get() asks networkProvider for Retrofit again; this adapter keeps no instance.
      this.okHttpClientProvider = new OkHttpClientProvider(networkProvider);
      this.restApiProvider = InAppNotificationsRestApiFactory.create(okHttpClientProvider);
      this.apiRepositoryProvider = InAppNotificationApiRepository_Factory
          .create(restApiProvider);
      // The three DomainEventsComponent adapters defer their calls until get(), so the streams and
      // the consumer are fetched only when the data repository is built.
      this.followObservableProvider = new FollowObservableProvider(component);
      this.pagesSeedProvider = PagesSeedFactory
          .create(apiRepositoryProvider, ExceptionLogger_Factory.create());
      this.notificationReceivedProvider = new NotificationReceivedProvider(component);
      this.notificationsReadProvider = new NotificationsReadProvider(component);
      // DoubleCheck memoizes the repository: the first get() builds it from all nine inputs and
      // later calls, from any thread, return that same instance. Only this provider is wrapped;
      // apiRepositoryProvider is handed in both directly and through pagesSeedProvider.
      this.dataRepositoryProvider = DoubleCheck
          .provider(InAppNotificationDataRepository_Factory
              .create(apiRepositoryProvider, PageCacheFactory.create(),
                  followObservableProvider, pagesSeedProvider, ObservablePageListFactory_Factory
                      .create(),
                  notificationReceivedProvider, notificationsReadProvider,
                  ExceptionLogger_Factory.create(),
                  ExpirationTimer_Factory_Factory.create()));
    }

    @Override
    public InAppNotificationLayout.Component.Builder inAppNotificationsBuilder() {
      // Each call gives a new screen builder tied to this component, so screens built from
      // separate builders still share this component's data repository.
      return new InAppNotificationFragmentComponentBuilder(component);
    }

    /**
     * Defers a DomainEventsComponent call until get() and throws NullPointerException if it
     * returns null; the two adapters below follow the same pattern.
     */
    private static final class FollowObservableProvider implements
        Provider<Observable<Pair<String, Boolean>>> {

      private final DomainEventsComponent component;

      FollowObservableProvider(DomainEventsComponent component) {
        this.component = component;
      }

      @Override
      public Observable<Pair<String, Boolean>> get() {
        return Preconditions.checkNotNullFromComponent(component.onFollowObservableProvider());
      }
    }

    /**
     * Same deferral for the notification-received stream, whose element type stays a wildcard.
     */
    private static final class NotificationReceivedProvider implements
        Provider<Observable<?>> {

      private final DomainEventsComponent component;

      NotificationReceivedProvider(DomainEventsComponent component) {
        this.component = component;
      }

      @Override
      public Observable<?> get() {
        return Preconditions.checkNotNullFromComponent(component.onNotificationReceivedObservableProvider());
      }
    }

    /**
     * Reads Retrofit from NetworkProvider on each get(); within this component the REST API
     * factory is its only consumer.
     */
    private static final class OkHttpClientProvider implements Provider<Retrofit> {

      private final NetworkProvider networkProvider;

      OkHttpClientProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(networkProvider.retrofit());
      }
    }

    /**
     * Same deferral for the Consumer of Unit handed to the data repository.
     */
    private static final class NotificationsReadProvider implements
        Provider<Consumer<Unit>> {

      private final DomainEventsComponent component;

      NotificationsReadProvider(DomainEventsComponent component) {
        this.component = component;
      }

      @Override
      public Consumer<Unit> get() {
        return Preconditions.checkNotNullFromComponent(component.onNotificationsReadConsumerProvider());
      }
    }
  }

  /**
   * Activity and view are set only through the setters below. build() hands both to dagger.internal.Preconditions.checkBuilderRequirement with
   * their classes before constructing.
   */
  private static final class InAppNotificationFragmentComponentBuilder implements
      InAppNotificationLayout.Component.Builder {

    /**
     * Outer component whose stored components and providers the built screen component reads.
     */
    private final InAppNotificationComponentImpl componentImpl;
    private BaseActivity activity;
    private InAppNotificationContract view;

    /**
     * Private, so only inAppNotificationsBuilder() creates one.
     */
    private InAppNotificationFragmentComponentBuilder(
        InAppNotificationComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public InAppNotificationLayout.Component build() {
      Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
      Preconditions.checkBuilderRequirement(view, InAppNotificationContract.class);
      // A new ViewModule is created on every build, so two screen components never share one.
      return new InAppNotificationFragmentComponentImpl(componentImpl,
          new InAppNotificationLayout.ViewModule(), activity, view);
    }

    /**
     * Setters may be called in any order and repeatedly; the last value wins, and null throws at
     * once.
     */
    @Override
    public InAppNotificationFragmentComponentBuilder setView(InAppNotificationContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public InAppNotificationFragmentComponentBuilder setActivity(BaseActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  /**
   * Per-screen component: it keeps the activity and view from its builder and builds presenter
   * graphs on demand, while data-layer objects come from componentImpl.
   */
  private static final class InAppNotificationFragmentComponentImpl implements
      InAppNotificationLayout.Component {

    private final InAppNotificationFragmentComponentImpl fragmentComponent = this;
    private final InAppNotificationComponentImpl componentImpl;
    private final InAppNotificationLayout.ViewModule viewModule;
    private final BaseActivity activity;
    private final InAppNotificationContract view;
    /**
     * The activity exposed as a Provider of android.app.Activity so GlideRequestManagerFactory can
     * take it.
     */
    private Provider<android.app.Activity> viewModuleFactory;
    private Provider<RequestManager> glideRequestManager;

    private InAppNotificationFragmentComponentImpl(
        InAppNotificationComponentImpl componentImpl,
        InAppNotificationLayout.ViewModule viewModule, BaseActivity activity,
        InAppNotificationContract view) {
      this.componentImpl = componentImpl;
      this.viewModule = viewModule;
      this.activity = activity;
      this.view = view;
      initialize(viewModule, activity, view);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InAppNotificationLayout.ViewModule viewModule,
        final BaseActivity activity, final InAppNotificationContract view) {
      // InstanceFactory returns this same activity on every get(); the builder has already ensured
      // it is non-null.
      this.viewModuleFactory = InstanceFactory.create(activity);
      // SingleCheck caches the first RequestManager without locking, so repeated injections
      // through one screen component reuse it, while another screen component builds its own.
      this.glideRequestManager = SingleCheck
          .provider(GlideRequestManagerFactory.create(viewModuleFactory));
    }

    @Override
    public void inject(InAppNotificationLayout inAppNotificationLayout) {
      injectMembers(inAppNotificationLayout);
    }

    /**
     * A new presenter is built on every call, while the RequestManager is reused; the same layout
     * instance is returned.
     */
    private InAppNotificationLayout injectMembers(InAppNotificationLayout instance) {
      LayoutMembersInjector.injectPresenter(instance, createPresenter());
      LayoutMembersInjector
          .injectObjectWatcher(instance,
              Preconditions.checkNotNullFromComponent(componentImpl.sharedComponent.objectWatcher()));
      LayoutMembersInjector.injectLifecycle(instance, lifecycle());
      LayoutMembersInjector.injectRequestManager(instance, glideRequestManager.get());
      return instance;
    }

    /**
     * Builds a new presenter from twelve positional arguments. appComponent here is the
     * app.component.AppComponent set through withCheckoutComponent, and parentComponent is the
     * AppComponent set through withAppComponent. The two schedulers come from the
     * ApplicationComponent and then the CoreComponent, so swapping them would change which
     * scheduler fills each slot.
     */
    private InAppNotificationPresenter createPresenter() {
      return new InAppNotificationPresenter(createViewModel(), view,
          createLoadInteractor(),
          Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getUnreadNotificationsUseCase()),
          createRefreshInteractor(),
          Preconditions.checkNotNullFromComponent(componentImpl.networkComponent.notificationComponent()),
          createAnalyticsTracker(),
          InAppNotificationStateFactory.provideNotification(viewModule),
          Preconditions.checkNotNullFromComponent(componentImpl.parentComponent.shareService()),
          Preconditions.checkNotNullFromComponent(componentImpl.parentComponent.permissions()),
          Preconditions.checkNotNullFromComponent(componentImpl.sharedComponent.mainScheduler()),
          Preconditions.checkNotNullFromComponent(componentImpl.sessionComponent.mainScheduler()));
    }

    /**
     * NotificationsFeed, like the NotificationsReadAction from createRefreshInteractor, is a new
     * object per presenter, but both wrap the one memoized data repository.
     */
    private NotificationsFeed createLoadInteractor() {
      return new NotificationsFeed(componentImpl.dataRepositoryProvider.get());
    }

    /**
     * Hands the follow use-case factory and the FollowEventLogger from createDataSource to
     * SearchComponentFactory, yielding the FollowHandler passed as the presenter's seventh
     * argument.
     */
    private FollowHandler createAnalyticsTracker() {
      return SearchComponentFactory
          .createSearchComponent(
              Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getFollowUserUseCaseFactory()),
              createDataSource());
    }

    private NotificationsReadAction createRefreshInteractor() {
      return new NotificationsReadAction(componentImpl.dataRepositoryProvider.get());
    }

    /**
     * Combines the value InAppNotificationStateFactory gives for this ViewModule with the search
     * builder from the app.di3 AppComponent.
     */
    private FollowEventLogger createDataSource() {
      return CartProvidesFactory
          .provide(InAppNotificationStateFactory.provideNotification(viewModule),
              Preconditions.checkNotNullFromComponent(componentImpl.parentComponent.searchBuilder()));
    }

    /**
     * Produces the presenter's first argument from the ViewModule, the activity and the navigator
     * factory held by the OutNavigatorFactoryProvider.
     */
    private InAppNotificationOutNavigator createViewModel() {
      return InAppNotificationPresenterFactory
          .provideNotificationPresenter(viewModule, activity,
              Preconditions.checkNotNullFromComponent(componentImpl.presenterModule.getInAppNotificationOutNavigatorFactory()));
    }

    /**
     * Fetches a Lifecycle from the activity each time it runs; injectMembers calls it once per
     * injection.
     */
    private Lifecycle lifecycle() {
      return LifecycleFactory.provideLifecycle(activity);
    }
  }
}
