package app.di3;

import app.analytics2.FollowEventLogger;
import app.component.SearchComponentFactory;
import app.core.CartProvidesFactory;
import app.di2.GlideRequestManagerFactory;
import app.di2.LifecycleFactory;
import app.layout.LayoutMembersInjector;
import app.model.Page;
import app.network.NetworkProvider;
import app.notification2.Notification2;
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
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationView;
import com.zenrizo.clean.presentation.profile.inappnotification.ViewFactoryProvider;
import java.util.List;
import notifications.NotificationsFeed;
import notifications.NotificationsReadAction;

/**
 * Entry point for the in-app notification graph. Each call to builder() returns a new, empty
 * builder.
 */
public final class DaggerInAppNotificationComponent {

  public static InAppNotificationComponent.Builder builder() {
    return new InAppNotificationComponentBuilder();
  }

  /**
   * Collects the eight parent dependencies. Each setter overwrites the stored value, so calling
   * one twice keeps the last argument.
   */
  private static final class InAppNotificationComponentBuilder implements
      InAppNotificationComponent.Builder {

    private NetworkProvider networkProvider;
    private DomainEventsComponent component;
    private AppComponent appComponent;
    private PushNotificationDependencies networkComponent;
    private ApplicationComponent sharedComponent;
    private CoreComponent sessionComponent;
    private app.component.AppComponent parentComponent;
    private ViewFactoryProvider presenterModule;

    @Override
    public InAppNotificationComponentBuilder with(NetworkProvider networkProvider) {
      this.networkProvider = lm.e_2.b(networkProvider);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withApplicationComponent(
        ApplicationComponent sharedComponent) {
      this.sharedComponent = lm.e_2.b(sharedComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder with(CoreComponent sessionComponent) {
      this.sessionComponent = lm.e_2.b(sessionComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withInAppNotificationComponent(
        ViewFactoryProvider presenterModule) {
      this.presenterModule = lm.e_2.b(presenterModule);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withAppComponent(
        app.component.AppComponent parentComponent) {
      this.parentComponent = lm.e_2.b(parentComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder with(DomainEventsComponent component) {
      this.component = lm.e_2.b(component);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withCheckoutComponent(AppComponent appComponent) {
      this.appComponent = lm.e_2.b(appComponent);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilder withProfileComponent(
        PushNotificationDependencies networkComponent) {
      this.networkComponent = lm.e_2.b(networkComponent);
      return this;
    }

    /**
     * Each of the eight values goes to lm.e_2.a with its class before construction. The impl takes
     * them by position, so the order here must match its constructor's parameter types.
     */
    @Override
    public InAppNotificationComponent build() {
      lm.e_2.a(networkProvider, NetworkProvider.class);
      lm.e_2.a(component, DomainEventsComponent.class);
      lm.e_2.a(parentComponent, app.component.AppComponent.class);
      lm.e_2.a(networkComponent, PushNotificationDependencies.class);
      lm.e_2.a(appComponent, AppComponent.class);
      lm.e_2.a(sharedComponent, ApplicationComponent.class);
      lm.e_2.a(presenterModule, ViewFactoryProvider.class);
      lm.e_2.a(sessionComponent, CoreComponent.class);
      // The builder's parentComponent (app.component.AppComponent) becomes the impl's
      // appComponent, and the builder's appComponent becomes the impl's parentComponent. The names
      // differ, but the types line up.
      return new InAppNotificationComponentImpl(networkProvider, component, parentComponent,
          networkComponent, sharedComponent, sessionComponent, presenterModule, appComponent);
    }
  }

  /**
   * Holds the providers shared by every fragment component built from this instance.
   * dataRepositoryProvider is set up once here and read by each
   * InAppNotificationFragmentComponentImpl.
   */
  private static final class InAppNotificationComponentImpl implements InAppNotificationComponent {

    /**
     * Self reference handed to each fragment builder, so fragments read this component's
     * providers.
     */
    private final InAppNotificationComponentImpl component = this;
    private rn.a_2<bs.b0_2> okHttpClientProvider;
    private rn.a_2<InAppNotificationsRestApi> restApiProvider;
    private rn.a_2<InAppNotificationApiRepository> apiRepositoryProvider;
    private rn.a_2<nm.p_2<tn.m_2<String, Boolean>>> followObservableProvider;
    private rn.a_2<PagesSeed<Page<List<Notification2>>, Boolean>> pagesSeedProvider;
    private rn.a_2<nm.p_2<?>> notificationReceivedProvider;
    private rn.a_2<um.e_2<tn.u_2>> notificationsReadProvider;
    private rn.a_2<InAppNotificationDataRepository> dataRepositoryProvider;
    private final AppComponent parentComponent;
    private final PushNotificationDependencies networkComponent;
    private final app.component.AppComponent appComponent;
    private final ApplicationComponent sharedComponent;
    private final CoreComponent sessionComponent;
    private final ViewFactoryProvider presenterModule;

    /**
     * networkProvider and component are not kept as fields. They only reach the providers created
     * in initialize.
     */
    private InAppNotificationComponentImpl(NetworkProvider networkProvider,
        DomainEventsComponent component,
        app.component.AppComponent appComponent,
        PushNotificationDependencies networkComponent,
        ApplicationComponent sharedComponent, CoreComponent sessionComponent,
        ViewFactoryProvider presenterModule, AppComponent parentComponent) {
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
     * Order matters: each provider is built from ones assigned above it, and unassigned fields are
     * still null. For example, restApiProvider needs okHttpClientProvider, apiRepositoryProvider
     * needs restApiProvider, and both pagesSeedProvider and dataRepositoryProvider need
     * apiRepositoryProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkProvider networkProvider,
        final DomainEventsComponent component, final app.component.AppComponent appComponent,
        final PushNotificationDependencies networkComponent,
        final ApplicationComponent sharedComponent, final CoreComponent sessionComponent,
        final ViewFactoryProvider presenterModule, final AppComponent parentComponent) {
      this.okHttpClientProvider = new OkHttpClientProvider(networkProvider);
      this.restApiProvider = InAppNotificationsRestApiFactory.create(okHttpClientProvider);
      this.apiRepositoryProvider = InAppNotificationApiRepository_Factory
          .create(restApiProvider);
      this.followObservableProvider = new FollowObservableProvider(component);
      this.pagesSeedProvider = PagesSeedFactory
          .create(apiRepositoryProvider, ExceptionLogger_Factory.create());
      this.notificationReceivedProvider = new NotificationReceivedProvider(component);
      this.notificationsReadProvider = new NotificationsReadProvider(component);
      // apiRepositoryProvider reaches the data repository twice: directly, and through
      // pagesSeedProvider. The create arguments are positional and must follow
      // InAppNotificationDataRepository_Factory.create.
      this.dataRepositoryProvider = lm.b_2
          .b(InAppNotificationDataRepository_Factory
              .create(apiRepositoryProvider, PageCacheFactory.create(),
                  followObservableProvider, pagesSeedProvider, ObservablePageListFactory_Factory
                      .create(),
                  notificationReceivedProvider, notificationsReadProvider,
                  ExceptionLogger_Factory.create(),
                  ExpirationTimer_Factory_Factory.create()));
    }

    /**
     * Returns a new builder per call. All fragment components from this instance share its
     * providers.
     */
    @Override
    public InAppNotificationLayout.Component.Builder inAppNotificationsBuilder() {
      return new InAppNotificationFragmentComponentBuilder(component);
    }

    /**
     * Asks the DomainEventsComponent on every get(); nothing is cached in this class.
     */
    private static final class FollowObservableProvider implements
        rn.a_2<nm.p_2<tn.m_2<String, Boolean>>> {

      private final DomainEventsComponent component;

      FollowObservableProvider(DomainEventsComponent component) {
        this.component = component;
      }

      @Override
      public nm.p_2<tn.m_2<String, Boolean>> get() {
        return lm.e_2.d(component.onFollowObservableProvider());
      }
    }

    /**
     * Asks the DomainEventsComponent on every get(); nothing is cached in this class.
     */
    private static final class NotificationReceivedProvider implements
        rn.a_2<nm.p_2<?>> {

      private final DomainEventsComponent component;

      NotificationReceivedProvider(DomainEventsComponent component) {
        this.component = component;
      }

      @Override
      public nm.p_2<?> get() {
        return lm.e_2.d(component.onNotificationReceivedObservableProvider());
      }
    }

    /**
     * Returns networkProvider.retrofit() on every get(). InAppNotificationsRestApiFactory receives
     * this value as its retrofit argument.
     */
    private static final class OkHttpClientProvider implements rn.a_2<bs.b0_2> {

      private final NetworkProvider networkProvider;

      OkHttpClientProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
      }

      @Override
      public bs.b0_2 get() {
        return lm.e_2.d(networkProvider.retrofit());
      }
    }

    /**
     * Asks the DomainEventsComponent on every get(); nothing is cached in this class.
     */
    private static final class NotificationsReadProvider implements
        rn.a_2<um.e_2<tn.u_2>> {

      private final DomainEventsComponent component;

      NotificationsReadProvider(DomainEventsComponent component) {
        this.component = component;
      }

      @Override
      public um.e_2<tn.u_2> get() {
        return lm.e_2.d(component.onNotificationsReadConsumerProvider());
      }
    }
  }

  /**
   * Activity and view are set only through the setters below. build() hands both to lm.e_2.a with
   * their classes before constructing.
   */
  private static final class InAppNotificationFragmentComponentBuilder implements
      InAppNotificationLayout.Component.Builder {

    private final InAppNotificationComponentImpl componentImpl;
    private f.c_2 activity;
    private InAppNotificationContract view;

    private InAppNotificationFragmentComponentBuilder(
        InAppNotificationComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public InAppNotificationLayout.Component build() {
      lm.e_2.a(activity, f.c_2.class);
      lm.e_2.a(view, InAppNotificationContract.class);
      // A new ViewModule is created for each build, never shared between fragment components.
      return new InAppNotificationFragmentComponentImpl(componentImpl,
          new InAppNotificationLayout.ViewModule(), activity, view);
    }

    @Override
    public InAppNotificationFragmentComponentBuilder setView(InAppNotificationContract view) {
      this.view = lm.e_2.b(view);
      return this;
    }

    @Override
    public InAppNotificationFragmentComponentBuilder setActivity(f.c_2 activity) {
      this.activity = lm.e_2.b(activity);
      return this;
    }
  }

  /**
   * Per-fragment graph. The Glide request manager is built once per instance, while the presenter
   * and its collaborators are created anew on each inject.
   */
  private static final class InAppNotificationFragmentComponentImpl implements
      InAppNotificationLayout.Component {

    private final InAppNotificationFragmentComponentImpl fragmentComponent = this;
    private final InAppNotificationComponentImpl componentImpl;
    private final InAppNotificationLayout.ViewModule viewModule;
    private final f.c_2 activity;
    private final InAppNotificationContract view;
    private rn.a_2<f.c_2> viewModuleFactory;
    private rn.a_2<com.bumptech.glide.k_2> glideRequestManager;

    private InAppNotificationFragmentComponentImpl(
        InAppNotificationComponentImpl componentImpl,
        InAppNotificationLayout.ViewModule viewModule, f.c_2 activity,
        InAppNotificationContract view) {
      this.componentImpl = componentImpl;
      this.viewModule = viewModule;
      this.activity = activity;
      this.view = view;
      initialize(viewModule, activity, view);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InAppNotificationLayout.ViewModule viewModule,
        final f.c_2 activity, final InAppNotificationContract view) {
      // glideRequestManager is built from viewModuleFactory, so this assignment has to come first.
      this.viewModuleFactory = lm.d_2.a(activity);
      this.glideRequestManager = lm.f_2
          .a(GlideRequestManagerFactory.create(viewModuleFactory));
    }

    @Override
    public void inject(InAppNotificationLayout inAppNotificationLayout) {
      injectMembers(inAppNotificationLayout);
    }

    /**
     * Each call builds a new presenter, so injecting the same layout twice creates a second one.
     * inject ignores the returned instance.
     */
    private InAppNotificationLayout injectMembers(InAppNotificationLayout instance) {
      LayoutMembersInjector.injectPresenter(instance, createPresenter());
      LayoutMembersInjector
          .injectObjectWatcher(instance,
              lm.e_2.d(componentImpl.sharedComponent.objectWatcher()));
      LayoutMembersInjector.injectLifecycle(instance, lifecycle());
      LayoutMembersInjector.injectRequestManager(instance, glideRequestManager.get());
      return instance;
    }

    /**
     * Arguments are positional. The two mainScheduler() values come from sharedComponent first and
     * sessionComponent second, matching the constructor order.
     */
    private InAppNotificationPresenter createPresenter() {
      return new InAppNotificationPresenter(createViewModel(), view,
          createLoadInteractor(),
          lm.e_2.d(componentImpl.appComponent.getSessionStore()),
          createRefreshInteractor(),
          lm.e_2.d(componentImpl.networkComponent.notificationComponent()),
          createAnalyticsTracker(),
          InAppNotificationStateFactory.provideNotification(viewModule),
          lm.e_2.d(componentImpl.parentComponent.shareService()),
          lm.e_2.d(componentImpl.parentComponent.permissions()),
          lm.e_2.d(componentImpl.sharedComponent.mainScheduler()),
          lm.e_2.d(componentImpl.sessionComponent.mainScheduler()));
    }

    /**
     * Reads the parent's dataRepositoryProvider, as createRefreshInteractor does.
     */
    private NotificationsFeed createLoadInteractor() {
      return new NotificationsFeed(componentImpl.dataRepositoryProvider.get());
    }

    private FollowHandler createAnalyticsTracker() {
      return SearchComponentFactory
          .createSearchComponent(
              lm.e_2.d(componentImpl.appComponent.getFollowUserUseCaseFactory()),
              createDataSource());
    }

    private NotificationsReadAction createRefreshInteractor() {
      return new NotificationsReadAction(componentImpl.dataRepositoryProvider.get());
    }

    /**
     * provideNotification(viewModule) is also called in createPresenter. The two calls are
     * separate.
     */
    private FollowEventLogger createDataSource() {
      return CartProvidesFactory
          .provide(InAppNotificationStateFactory.provideNotification(viewModule),
              lm.e_2.d(componentImpl.parentComponent.searchBuilder()));
    }

    private InAppNotificationView createViewModel() {
      return InAppNotificationPresenterFactory
          .provideNotificationPresenter(viewModule, activity,
              lm.e_2.d(componentImpl.presenterModule.getViewFactory2()));
    }

    /**
     * The lifecycle is derived from the activity on each call.
     */
    private androidx.lifecycle.h_2 lifecycle() {
      return LifecycleFactory.provideLifecycle(activity);
    }
  }
}
