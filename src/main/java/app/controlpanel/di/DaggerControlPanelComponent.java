/*
 * Wires the control panel screen from four host objects using Dagger's internal provider helpers.
 * builder() collects the host objects, and build() checks them and creates
 * ControlPanelComponentImpl, whose initialize chains Retrofit, rest api, api repository, seed and
 * data repository providers. screenComponent() hands out a per-screen builder that takes the view,
 * the inbox item status and the activity; the component it builds then fills the screen's fields
 * in inject. The two data repositories are cached with DoubleCheck in the parent, so every screen
 * component of one parent shares them, while presenters, view models and navigators are built anew
 * on each injection.
 */
package app.controlpanel.di;

import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;

import base.BaseActivity;
import app.controlpanel.ControlPanelScreenInjector;
import app.controlpanel.ControlPanelView;
import app.controlpanel.model.PostControlPanel;
import app.di.lifecycle.FragmentFieldInjector;
import app.di2.GlideRequestManagerFactory;
import app.di2.LayoutInflaterFactory;
import app.di2.LifecycleFactory;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.model.Page;
import app.moderation.ControlPanelPosts;
import app.moderation.ModerationActions;
import app.network.NetworkProvider;
import ui.SnackbarHelper;
import retrofit2.Retrofit;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory_Factory;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer_Factory_Factory;
import com.zenrizo.clean.data.base.net.ExceptionLogger_Factory;
import com.b21.feature.controlpanel.data.repository.ActionsPostApiRepository;
import com.b21.feature.controlpanel.data.repository.ActionsPostApiRepository_Factory;
import com.b21.feature.controlpanel.data.repository.ActionsPostDataRepository;
import com.b21.feature.controlpanel.data.repository.ActionsPostDataRepository_Factory;
import com.b21.feature.controlpanel.data.repository.ControlPanelApiRepository;
import com.b21.feature.controlpanel.data.repository.ControlPanelApiRepository_Factory;
import com.b21.feature.controlpanel.data.repository.ControlPanelDataRepository;
import com.b21.feature.controlpanel.data.repository.ControlPanelDataRepository_Factory;
import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi;
import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi;
import com.b21.feature.controlpanel.presentation.screen.ControlPanelScreenPresenter;
import com.bumptech.glide.RequestManager;

import controlpanel.ControlPanelViewModel;
import inbox.InboxItemStatus;
import seltavel.PostFeedRepository;
import seltavel.SeltaVelApi;

import java.util.List;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

/**
 * Only builder() is public; every component and builder type below is private and reached through
 * it.
 */
public final class DaggerControlPanelComponent {
  /**
   * Returns a new builder on every call, so separate builds share no state.
   */
  public static ControlPanelComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Collects the four host objects. Each setter returns this for chaining, and calling a setter
   * again replaces the earlier value.
   */
  private static final class ComponentBuilder implements ControlPanelComponent.Builder {
    /**
     * Holds the ControlPanelNavigatorFactoryProvider; build() passes it on, where it is stored as
     * glideModule and asked for controlPanelNavigatorFactory() on each navigator build.
     */
    private ControlPanelNavigatorFactoryProvider tagDetailEvent;

    private ApplicationComponent applicationComponent;

    private NetworkProvider networkProvider;

    private CoreComponent coreComponent;

    @Override
    public ComponentBuilder withControlPanelNavigatorFactoryProvider(ControlPanelNavigatorFactoryProvider tagDetailEvent) {
      // Preconditions.checkNotNull throws NullPointerException at once on null, so a null argument
      // fails at the setter rather than at build().
      this.tagDetailEvent = Preconditions.checkNotNull(tagDetailEvent);
      return this;
    }

    @Override
    public ComponentBuilder withHostComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public ComponentBuilder with(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public ComponentBuilder with(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * All four host objects are handled before construction, in the order network, application,
     * core, tag detail event.
     */
    @Override
    public ControlPanelComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called; the first unset value in this order is the one reported.
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(tagDetailEvent, ControlPanelNavigatorFactoryProvider.class);
      // Arguments follow the constructor's order, not the field order: network, application, core,
      // then the navigator factory provider.
      return new ControlPanelComponentImpl(networkProvider, applicationComponent, coreComponent, tagDetailEvent);
    }
  }

  /**
   * Holds the providers for the whole control panel graph; every screen component built from it
   * reads these same fields.
   */
  private static final class ControlPanelComponentImpl implements ControlPanelComponent {
    /**
     * Read by each screen component for mainScheduler(), objectWatcher() and displaySize() on
     * every injection.
     */
    private final ApplicationComponent appModule;

    private final ControlPanelNavigatorFactoryProvider glideModule;

    /**
     * Passed to every ViewComponentBuilder as its parent, so screen components read this
     * instance's providers.
     */
    private final ControlPanelComponentImpl self = this;

    private Provider<Retrofit> apiProvider;

    private Provider<ControlPanelApiRepository> apiRepositoryProvider;

    private Provider<ControlPanelRestApi> restApiProvider;

    /**
     * Built from apiRepositoryProvider and an exception logger, and fed only into the data
     * repository factory.
     */
    private Provider<EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>> seedProvider;

    /**
     * Wrapped in DoubleCheck: the first get() builds the repository, and later calls, from any
     * screen component of this parent, return that same instance.
     */
    private Provider<ControlPanelDataRepository> dataRepositoryProvider;

    private Provider<ActionsPostApiRepository> postApiRepositoryProvider;

    private Provider<ActionsPostRestApi> postRestApiProvider;

    /**
     * Also DoubleCheck-cached; the screen component reads it through getSeltaVelApi().
     */
    private Provider<ActionsPostDataRepository> postDataRepositoryProvider;

    private ControlPanelComponentImpl(NetworkProvider networkProvider,
        ApplicationComponent appModuleParam, CoreComponent coreComponentParam,
        ControlPanelNavigatorFactoryProvider glideModuleParam) {
      this.appModule = appModuleParam;
      glideModule = glideModuleParam;
      // networkProvider is not stored on the component; only the ApiProvider created in initialize
      // keeps it.
      initialize(networkProvider, appModuleParam, coreComponentParam, glideModuleParam);
    }

    /**
     * Order matters: each create() call takes providers assigned on earlier lines, so moving a
     * line above the one that assigns its input would pass null.
     */
    private void initialize(NetworkProvider networkProvider,
        final ApplicationComponent appModuleParam, CoreComponent coreComponentParam,
        ControlPanelNavigatorFactoryProvider glideModuleParam) {
      // One api provider feeds both the control panel rest api and the actions post rest api.
      this.apiProvider = new ApiProvider(networkProvider);
      this.restApiProvider = ControlPanelRestApiFactory.create(apiProvider);
      // This one api repository provider feeds both the seed and the data repository factory.
      this.apiRepositoryProvider = ControlPanelApiRepository_Factory.create(restApiProvider);
      this.seedProvider = EitherPagesSeedFactory.create(apiRepositoryProvider, ExceptionLogger_Factory.create());
      // ExceptionLogger_Factory.create() is called separately for each consumer here and on the
      // actions line.
      this.dataRepositoryProvider = DoubleCheck.provider(ControlPanelDataRepository_Factory.create(ExceptionLogger_Factory.create(), apiRepositoryProvider, ExpirationTimer_Factory_Factory.create(), ObservableEitherPageListFactory_Factory.create(), seedProvider, CacheFactory.create()));
      // The actions chain mirrors the control panel chain: rest api from the shared apiProvider,
      // then api repository, then a cached data repository.
      this.postRestApiProvider = ActionsPostRestApiFactory.create(apiProvider);
      this.postApiRepositoryProvider = ActionsPostApiRepository_Factory.create(postRestApiProvider);
      this.postDataRepositoryProvider = DoubleCheck.provider(ActionsPostDataRepository_Factory.create(ExceptionLogger_Factory.create(), postApiRepositoryProvider));
    }

    /**
     * Each call returns a new builder bound to this component.
     */
    @Override
    public com.b21.feature.controlpanel.presentation.screen.ControlPanelView.ControlPanelViewComponent.Builder screenComponent() {
      return new ViewComponentBuilder(self);
    }

    /**
     * Asks networkProvider for retrofit on every get(), not once.
     */
    private static final class ApiProvider implements Provider<Retrofit> {
      private final NetworkProvider networkProvider;

      ApiProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
      }

      @Override
      public Retrofit get() {
        // checkNotNullFromComponent throws NullPointerException when retrofit() returns null, so a
        // missing Retrofit fails on the first get() of any rest api provider.
        return Preconditions.checkNotNullFromComponent(networkProvider.retrofit());
      }
    }
  }

  /**
   * Collects the per-screen inputs; view, item status and activity are all handled before the
   * component is built.
   */
  private static final class ViewComponentBuilder implements com.b21.feature.controlpanel.presentation.screen.ControlPanelView.ControlPanelViewComponent.Builder {
    /**
     * Gives the built component access to the shared repository providers and the host objects.
     */
    private final ControlPanelComponentImpl parent;

    private ControlPanelView contract;

    private InboxItemStatus dataSource;

    private BaseActivity context;

    private ViewComponentBuilder(ControlPanelComponentImpl parent) {
      this.parent = parent;
    }

    @Override
    public ViewComponentBuilder activity(BaseActivity context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public ViewComponentBuilder type(InboxItemStatus dataSource) {
      this.dataSource = Preconditions.checkNotNull(dataSource);
      return this;
    }

    @Override
    public ViewComponentBuilder view(ControlPanelView control) {
      this.contract = Preconditions.checkNotNull(control);
      return this;
    }

    @Override
    public com.b21.feature.controlpanel.presentation.screen.ControlPanelView.ControlPanelViewComponent build() {
      // Setters can be called in any order; only here is it checked that all three were set.
      Preconditions.checkBuilderRequirement(contract, ControlPanelView.class);
      Preconditions.checkBuilderRequirement(dataSource, InboxItemStatus.class);
      Preconditions.checkBuilderRequirement(context, BaseActivity.class);
      // The constructor takes view, item status, then activity, differing from the field order.
      return new ControlPanelViewComponentImpl(parent, contract, dataSource, context);
    }
  }

  /**
   * Per-screen component. Most create methods build a new object on each call, so one injection
   * creates its own presenter chain.
   */
  private static final class ControlPanelViewComponentImpl implements com.b21.feature.controlpanel.presentation.screen.ControlPanelView.ControlPanelViewComponent {
    private final ControlPanelComponentImpl parent;

    private final ControlPanelView contract;

    private final BaseActivity context;

    private final InboxItemStatus dataSource;

    private final ControlPanelViewComponentImpl self = this;

    /**
     * Wraps the builder's activity; InstanceFactory returns that same object on every get().
     */
    private Provider<android.app.Activity> contextProvider;

    /**
     * SingleCheck caches the first RequestManager, so every injection through this component gets
     * the same one.
     */
    private Provider<RequestManager> glideProvider;

    private ControlPanelViewComponentImpl(ControlPanelComponentImpl parent,
        ControlPanelView controlParam, InboxItemStatus dataSourceParam,
        BaseActivity contextParam) {
      this.parent = parent;
      contract = controlParam;
      context = contextParam;
      dataSource = dataSourceParam;
      initializeDependencies(controlParam, dataSourceParam, contextParam);
    }

    private SeltaVelApi getSeltaVelApi() {
      // Returns the parent's DoubleCheck-cached ActionsPostDataRepository, handed out as a
      // SeltaVelApi.
      return parent.postDataRepositoryProvider.get();
    }

    private PostFeedRepository getPostfeedRepository() {
      // Returns the parent's cached ControlPanelDataRepository as a PostFeedRepository, so every
      // ControlPanelPosts of this parent shares one repository.
      return parent.dataRepositoryProvider.get();
    }

    private Lifecycle createLifecycleOwner() {
      // Builds a Lifecycle from the activity on each call; injectMembers passes it to
      // setViewModelFactory.
      return LifecycleFactory.provideLifecycle(context);
    }

    /**
     * Uses the same item status given to the builder, which is also injected into the screen.
     */
    private ControlPanelPosts createPresenterSource() {
      return new ControlPanelPosts(getPostfeedRepository(), dataSource);
    }

    private ModerationActions createStore() {
      return new ModerationActions(getSeltaVelApi());
    }

    private ControlPanelViewModel createPresenterHelper() {
      // checkNotNullFromComponent throws NullPointerException if mainScheduler() returns null.
      return new ControlPanelViewModel(createPresenterSource(), createStore(), Preconditions.checkNotNullFromComponent(parent.appModule.mainScheduler()));
    }

    private ControlPanelNavigator createFlowHelper() {
      // Asks the host for controlPanelNavigatorFactory() on every call and binds the result to
      // this screen's activity through ControlPanelModuleFactory.
      return ControlPanelModuleFactory.provide(context, Preconditions.checkNotNullFromComponent(parent.glideModule.controlPanelNavigatorFactory()));
    }

    /**
     * Builds a new view model, ModerationActions, ControlPanelPosts and ControlPanelNavigator. mainScheduler() is
     * requested here and again inside createPresenterHelper().
     */
    private ControlPanelScreenPresenter createScreenPresenter() {
      // contract is the ControlPanelView given to the builder, not the screen object passed to
      // inject.
      return new ControlPanelScreenPresenter(contract, createPresenterHelper(), createFlowHelper(), Preconditions.checkNotNullFromComponent(parent.appModule.mainScheduler()));
    }

    private LayoutInflater createLayoutInflater() {
      return LayoutInflaterFactory.provideLayoutInflater(context);
    }

    private SnackbarHelper createTracker() {
      // Each injection gets a new SnackbarHelper tied to the builder's activity.
      return new SnackbarHelper(context);
    }

    /**
     * glideProvider is built from contextProvider, so contextProvider must be assigned first.
     */
    private void initializeDependencies(ControlPanelView controlParam,
        InboxItemStatus dataSourceParam, BaseActivity contextParam) {
      this.contextProvider = InstanceFactory.create(contextParam);
      this.glideProvider = SingleCheck.provider(GlideRequestManagerFactory.create(contextProvider));
    }

    @Override
    public void inject(com.b21.feature.controlpanel.presentation.screen.ControlPanelView screen) {
      // The instance returned by injectMembers is dropped here.
      injectMembers(screen);
    }

    /**
     * Injecting the same screen twice replaces its presenter and tracker with new instances.
     */
    private com.b21.feature.controlpanel.presentation.screen.ControlPanelView injectMembers(com.b21.feature.controlpanel.presentation.screen.ControlPanelView instance) {
      // Fields are set in this order, and objectWatcher() or displaySize() returning null throws
      // NullPointerException before the presenter is built.
      FragmentFieldInjector.setViewModelFactory(instance, createLifecycleOwner());
      FragmentFieldInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(parent.appModule.objectWatcher()));
      ControlPanelScreenInjector.injectDisplaySize(instance, Preconditions.checkNotNullFromComponent(parent.appModule.displaySize()));
      ControlPanelScreenInjector.injectPresenter(instance, createScreenPresenter());
      ControlPanelScreenInjector.injectLayoutInflater(instance, createLayoutInflater());
      // The same InboxItemStatus that ControlPanelPosts was built with, so the screen and its
      // presenter source agree on the item status.
      ControlPanelScreenInjector.injectItemStatus(instance, dataSource);
      ControlPanelScreenInjector.injectTracker(instance, createTracker());
      // The request manager is resolved here, at injection time.
      ControlPanelScreenInjector.injectRequestManager(instance, glideProvider.get());
      return instance;
    }
  }
}
