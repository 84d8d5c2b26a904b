/*
 * Builds the object graph for the discover screens. A builder collects seven parent components,
 * and the resulting DiscoverComponentImpl hands out one builder for each of eight screen parts:
 * the main discover view, buttoner search, editorial products, editorial posts, the editorial
 * list, filter buttons, the buttoners collection and highlights. Each part builder takes the host
 * activity plus that part's view contract. The subcomponent it builds assembles a presenter and
 * its collaborators in inject and writes them into the given view through static injector helpers.
 * Outside objects are read from the parent components on demand, and apart from the providers set
 * up in three part constructors, everything is created afresh on every inject call.
 */
package app.discover.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.os.IBinder;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.discover.buttoners.ButtonersCollectionView;
import com.b21.feature.discover.buttoners.ButtonersPresenter;
import com.b21.feature.discover.buttoners.ButtonersView;
import com.b21.feature.discover.buttoners.search.SearchButtonerProvider;
import com.b21.feature.discover.buttoners.search.SearchButtonersLayout;
import com.b21.feature.discover.buttoners.search.SearchButtonersPresenter;
import com.b21.feature.discover.buttoners.search.SearchButtonersView;
import com.b21.feature.discover.editorial.EditorialCustomView;
import com.b21.feature.discover.editorial.EditorialPresenter;
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsFeature;
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsPresenter;
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsView;
import com.b21.feature.discover.editorial.feature.products.EditorialProductsFeature;
import com.b21.feature.discover.editorial.feature.products.EditorialProductsPresenter;
import com.b21.feature.discover.editorial.feature.products.EditorialProductsView;
import com.b21.feature.discover.filter.FilterButtonsPresenter;
import com.b21.feature.discover.filter.FilterButtonsView;
import com.b21.feature.discover.highlights.DiscoverHighlightsCustomView;
import com.b21.feature.discover.highlights.DiscoverHighlightsPresenter;
import com.b21.feature.discover.highlights.HighlightsFeature;
import com.b21.feature.discover.highlights.DiscoverHighlightsView;
import com.b21.feature.discover.presentation.DiscoverPresenter;
import com.b21.feature.discover.presentation.DiscoverView;
import com.b21.feature.discover.presentation.DiscoverViewImpl;
import com.bumptech.glide.RequestManager;

import app.analytics.DiscoverTracker;
import app.component.AppComponent;
import app.component.SearchComponentFactory;
import app.core.CartProvidesFactory;
import app.core.KeyboardController;
import app.di.lifecycle.FragmentFieldInjector;
import app.di.lifecycle.ScreenFieldInjector;
import app.discover.DiscoverStore;
import app.discover.buttoners.ButtonersViewBinder;
import app.editorial.EditorialProductsInjector;
import app.editorial.EditorialView;
import app.editorial2.EditorialInjector;
import app.editorial2.EditorialListView;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.model.RepositoryContainer;
import app.di2.BinderFactory;
import app.di2.GlideRequestManagerFactory;
import app.di2.LifecycleFactory;
import app.profiles.FollowHandler;
import app.analytics2.CollectionTracker;
import app.analytics2.FollowEventLogger;
import app.user.settings.UserInfoRetriever;

import abtest.AbTestComponent;
import base.BaseActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import discover.editorial.posts.EditorialPostsInjector;
import discover.editorial.posts.EditorialPostsScreen;
import discover.header.DiscoverHeaderInjector;
import injection.SearchButtonersInjector;
import javax.inject.Provider;
import usecase.ProductsUseCase;
import domain.PostsUseCase;
import screen.DiscoverViewInjector;
import ui.SnackbarHelper;
import ui.logo.FilterButtonsInjector;
import ui.logo.LogoTarget;
import users.search.SearchUsersViewModel;

/**
 * builder() is the only public member; the component, its part builders and subcomponents are
 * private, so callers reach them only through the DiscoverComponent interface and the view-level
 * component interfaces it returns.
 */
public final class DaggerDiscoverComponent {
  /**
   * Returns a new, empty builder on each call, so two components built from separate builders
   * share nothing except what their supplied parent components share.
   */
  public static DiscoverComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven parent components. Setters may be called in any order, and a second call to
   * the same setter replaces the earlier value. The field names here do not line up with the
   * setter names or with the names used in DiscoverComponentImpl, so go by each field's type.
   */
  private static final class Builder implements DiscoverComponent.Builder {
    /**
     * Passed on as appComponent, which supplies objectWatcher, mainScheduler, inputMethodManager
     * and displaySize to the parts.
     */
    private ApplicationComponent discoverDependencies;

    /**
     * Passed on as networkComponent, the source of the use cases, interactors and repositories
     * such as getSelfUseCase, getProfileRepository and the product sources.
     */
    private AppComponent analyticsComponent;

    /**
     * Passed on as imageComponent, which the parts read only for the editorial and userline
     * repositories.
     */
    private RepositoryContainer imageComponent;

    /**
     * Kept as sessionComponent; its one use is the main scheduler handed to
     * SearchButtonersPresenter.
     */
    private CoreComponent sessionComponent;

    /**
     * Passed on as discoverDependencies, whose discoverPresenterViewFactory feeds every
     * DiscoverProvider.provide call in the parts.
     */
    private DiscoverFactoryProvider discoverModule;

    /**
     * Kept as coreComponent; supplies sessionManager, permissions, searchBuilder, authService and
     * settings.
     */
    private app.di3.AppComponent coreComponent;

    /**
     * Passed on as analyticsComponent, which is read only for getCallback when EditorialPresenter
     * is built.
     */
    private AbTestComponent appAnalytics;

    @Override
    public Builder storeComponent(ApplicationComponent discoverDependencies) {
      // checkNotNull throws NullPointerException at once for a null argument, so the failure
      // points at the setter call rather than at build(); the other six setters follow the same
      // rule.
      this.discoverDependencies = checkNotNull(discoverDependencies);
      return this;
    }

    @Override
    public Builder imageComponent(AppComponent analyticsComponent) {
      this.analyticsComponent = checkNotNull(analyticsComponent);
      return this;
    }

    @Override
    public Builder dataComponent(RepositoryContainer imageComponent) {
      this.imageComponent = checkNotNull(imageComponent);
      return this;
    }

    @Override
    public Builder with(CoreComponent sessionComponent) {
      this.sessionComponent = checkNotNull(sessionComponent);
      return this;
    }

    @Override
    public Builder mediaComponent(DiscoverFactoryProvider discoverModule) {
      this.discoverModule = checkNotNull(discoverModule);
      return this;
    }

    @Override
    public Builder notificationComponent(app.di3.AppComponent coreComponent) {
      this.coreComponent = checkNotNull(coreComponent);
      return this;
    }

    @Override
    public Builder feedComponent(AbTestComponent appAnalytics) {
      this.appAnalytics = checkNotNull(appAnalytics);
      return this;
    }

    @Override
    public DiscoverComponent build() {
      // Checks all seven values in the order listed; the first one still unset makes
      // checkBuilderRequirement throw IllegalStateException naming its class, so no component is
      // ever built from a partial set.
      checkBuilderRequirement(discoverDependencies, ApplicationComponent.class);
      checkBuilderRequirement(analyticsComponent, AppComponent.class);
      checkBuilderRequirement(imageComponent, RepositoryContainer.class);
      checkBuilderRequirement(sessionComponent, CoreComponent.class);
      checkBuilderRequirement(discoverModule, DiscoverFactoryProvider.class);
      checkBuilderRequirement(coreComponent, app.di3.AppComponent.class);
      checkBuilderRequirement(appAnalytics, AbTestComponent.class);
      // The constructor takes its arguments in a different order from the setters (application,
      // repository container, AppComponent, core, factory provider, di3 AppComponent, AbTest). All
      // seven types are distinct, so the compiler rejects any swapped pair.
      return new DiscoverComponentImpl(discoverDependencies, imageComponent, analyticsComponent, sessionComponent, discoverModule, coreComponent, appAnalytics);
    }
  }

  /**
   * Holds the parent components for its whole lifetime and reads them each time a part injects; it
   * caches no objects of its own. Every part method returns a fresh builder bound to this
   * instance, so each view gets its own subcomponent.
   */
  private static final class DiscoverComponentImpl implements DiscoverComponent {
    private final ApplicationComponent appComponent;

    private final AppComponent networkComponent;

    private final CoreComponent sessionComponent;

    private final AbTestComponent analyticsComponent;

    private final RepositoryContainer imageComponent;

    private final app.di3.AppComponent coreComponent;

    private final DiscoverFactoryProvider discoverDependencies;

    /**
     * Refers to this same object; it is what each part method hands to its builder, so the built
     * subcomponent can read the parent fields above.
     */
    private final DiscoverComponentImpl self = this;

    private DiscoverComponentImpl(ApplicationComponent appComponent,
          RepositoryContainer imageComponent, AppComponent networkComponent,
          CoreComponent sessionComponent, DiscoverFactoryProvider discoverDependencies,
          app.di3.AppComponent coreComponent, AbTestComponent analyticsComponent) {
      this.appComponent = appComponent;
      this.networkComponent = networkComponent;
      this.coreComponent = coreComponent;
      this.discoverDependencies = discoverDependencies;
      this.sessionComponent = sessionComponent;
      this.imageComponent = imageComponent;
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public DiscoverViewImpl.DiscoverViewComponent.DiscoverViewComponentBuilder presentationComponent() {
      // A new builder on each call; builders are never reused, and the subcomponent it builds is
      // separate from any built earlier.
      return new DiscoverSubcomponentBuilder(self);
    }

    @Override
    public SearchButtonersLayout.Component.Builder searchComponent() {
      return new SearchButtonersSubcomponentBuilder(self);
    }

    @Override
    public EditorialProductsView.Component.Builder productsComponent() {
      // The editorial products and posts builders need two strings besides the view and activity,
      // set through withTitle and withId.
      return new EditorialProductsSubcomponentBuilder(self);
    }

    @Override
    public EditorialPostsView.Component.Builder postsComponent() {
      return new EditorialPostsSubcomponentBuilder(self);
    }

    @Override
    public EditorialCustomView.Component.ComponentBuilder editorialComponent() {
      return new EditorialCustomViewSubcomponentBuilder(self);
    }

    @Override
    public FilterButtonsView.ViewInjector.Builder filterComponent() {
      return new FilterButtonsSubcomponentBuilder(self);
    }

    @Override
    public ButtonersCollectionView.ButtonersCollectionComponent.ButtonersCollectionComponentBuilder buttonersComponent() {
      return new ButtonersCollectionSubcomponentBuilder(self);
    }

    @Override
    public DiscoverHighlightsCustomView.ViewInjector.Builder highlightsComponent() {
      return new DiscoverHighlightsSubcomponentBuilder(self);
    }

    /**
     * Both the activity and the DiscoverView are required. A missing one fails in build(), and a
     * null one fails in its setter.
     */
    private static final class DiscoverSubcomponentBuilder implements DiscoverViewImpl.DiscoverViewComponent.DiscoverViewComponentBuilder {
      private final DiscoverComponentImpl discoverComponentImpl;

      /**
       * The host activity; the built DiscoverSubcomponent uses it only to obtain the Lifecycle
       * passed to setScreenFactory.
       */
      private BaseActivity discoverComponent;

      private DiscoverView discoverPresenterArgs;

      private DiscoverSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public DiscoverSubcomponentBuilder withActivity(BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public DiscoverSubcomponentBuilder withView(DiscoverView discoverPresenterArgs) {
        this.discoverPresenterArgs = checkNotNull(discoverPresenterArgs);
        return this;
      }

      @Override
      public DiscoverViewImpl.DiscoverViewComponent build() {
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        checkBuilderRequirement(discoverPresenterArgs, DiscoverView.class);
        return new DiscoverSubcomponent(discoverComponentImpl, discoverComponent, discoverPresenterArgs);
      }
    }

    /**
     * Needs the activity and the search view. The third input, a SearchButtonersLayout.ViewSource,
     * is not set by callers; build() creates it.
     */
    private static final class SearchButtonersSubcomponentBuilder implements SearchButtonersLayout.Component.Builder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private BaseActivity discoverComponent;

      private SearchButtonersView searchButtonersModule;

      private SearchButtonersSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public SearchButtonersSubcomponentBuilder activity(BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public SearchButtonersSubcomponentBuilder view(
          SearchButtonersView searchButtonersModule) {
        this.searchButtonersModule = checkNotNull(searchButtonersModule);
        return this;
      }

      @Override
      public SearchButtonersLayout.Component build() {
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        checkBuilderRequirement(searchButtonersModule, SearchButtonersView.class);
        // A new ViewSource is created on each build, so every search subcomponent has its own
        // instance, which later reaches SearchButtonerProvider when the follow event logger is
        // built.
        return new SearchButtonersSubcomponent(discoverComponentImpl, new SearchButtonersLayout.ViewSource(), discoverComponent, searchButtonersModule);
      }
    }

    /**
     * Takes four required values: the view, the activity and the two strings from withTitle and
     * withId. build() checks them in field order and throws IllegalStateException for the first
     * one missing.
     */
    private static final class EditorialProductsSubcomponentBuilder implements EditorialProductsView.Component.Builder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private EditorialView productsPresenterArgs;

      private String productsUserId;

      private String productsUserIdArg;

      private BaseActivity discoverComponent;

      private EditorialProductsSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public EditorialProductsSubcomponentBuilder withView(
          EditorialView productsPresenterArgs) {
        this.productsPresenterArgs = checkNotNull(productsPresenterArgs);
        return this;
      }

      @Override
      public EditorialProductsSubcomponentBuilder withActivity(BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public EditorialProductsSubcomponentBuilder withTitle(String productsUserId) {
        // Stored in productsUserId, which build() passes as the editorialProductsTitle parameter
        // of the subcomponent.
        this.productsUserId = checkNotNull(productsUserId);
        return this;
      }

      @Override
      public EditorialProductsSubcomponentBuilder withId(String productsUserIdArg) {
        // Stored in productsUserIdArg, which build() passes as editorialProductsUserId; that
        // string is the one EditorialProductsFeature receives.
        this.productsUserIdArg = checkNotNull(productsUserIdArg);
        return this;
      }

      @Override
      public EditorialProductsView.Component build() {
        checkBuilderRequirement(productsPresenterArgs, EditorialView.class);
        checkBuilderRequirement(productsUserId, String.class);
        checkBuilderRequirement(productsUserIdArg, String.class);
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        return new EditorialProductsSubcomponent(discoverComponentImpl, productsPresenterArgs, productsUserId, productsUserIdArg, discoverComponent);
      }
    }

    /**
     * Same rules as the products builder. The withTitle string reaches the subcomponent as
     * editorialPostsTitle, and the withId string becomes editorialPostsUserId, which both
     * PostsUseCase and EditorialPostsPresenter receive.
     */
    private static final class EditorialPostsSubcomponentBuilder implements EditorialPostsView.Component.Builder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private EditorialPostsScreen postsPresenterArgs;

      private String postsUserId;

      private String postsUserIdArg;

      private BaseActivity discoverComponent;

      private EditorialPostsSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public EditorialPostsSubcomponentBuilder withView(
          EditorialPostsScreen postsPresenterArgs) {
        this.postsPresenterArgs = checkNotNull(postsPresenterArgs);
        return this;
      }

      @Override
      public EditorialPostsSubcomponentBuilder withActivity(BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public EditorialPostsSubcomponentBuilder withTitle(String postsUserId) {
        this.postsUserId = checkNotNull(postsUserId);
        return this;
      }

      @Override
      public EditorialPostsSubcomponentBuilder withId(String postsUserIdArg) {
        this.postsUserIdArg = checkNotNull(postsUserIdArg);
        return this;
      }

      @Override
      public EditorialPostsView.Component build() {
        checkBuilderRequirement(postsPresenterArgs, EditorialPostsScreen.class);
        checkBuilderRequirement(postsUserId, String.class);
        checkBuilderRequirement(postsUserIdArg, String.class);
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        return new EditorialPostsSubcomponent(discoverComponentImpl, postsPresenterArgs, postsUserId, postsUserIdArg, discoverComponent);
      }
    }

    /**
     * Needs the EditorialListView and the activity; the list view becomes the first argument of
     * EditorialPresenter, and the activity is used only for DiscoverProvider.
     */
    private static final class EditorialCustomViewSubcomponentBuilder implements EditorialCustomView.Component.ComponentBuilder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private EditorialListView editorialDependencies;

      private BaseActivity discoverComponent;

      private EditorialCustomViewSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public EditorialCustomViewSubcomponentBuilder view(
          EditorialListView editorialDependencies) {
        this.editorialDependencies = checkNotNull(editorialDependencies);
        return this;
      }

      @Override
      public EditorialCustomViewSubcomponentBuilder activity(BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public EditorialCustomView.Component build() {
        checkBuilderRequirement(editorialDependencies, EditorialListView.class);
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        return new EditorialSubcomponent(discoverComponentImpl, editorialDependencies, discoverComponent);
      }
    }

    /**
     * The LogoTarget passed to withView is the view contract handed to FilterButtonsPresenter; the
     * activity only serves DiscoverProvider in the built subcomponent.
     */
    private static final class FilterButtonsSubcomponentBuilder implements FilterButtonsView.ViewInjector.Builder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private LogoTarget filterButtonsDependencies;

      private BaseActivity discoverDependencies;

      private FilterButtonsSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public FilterButtonsSubcomponentBuilder withActivity(
          BaseActivity discoverDependencies) {
        this.discoverDependencies = checkNotNull(discoverDependencies);
        return this;
      }

      @Override
      public FilterButtonsSubcomponentBuilder withView(
          LogoTarget filterButtonsModule) {
        // The setter parameter is named filterButtonsModule but the value is stored in
        // filterButtonsDependencies, the field build() checks.
        this.filterButtonsDependencies = checkNotNull(filterButtonsModule);
        return this;
      }

      @Override
      public FilterButtonsView.ViewInjector build() {
        checkBuilderRequirement(filterButtonsDependencies, LogoTarget.class);
        checkBuilderRequirement(discoverDependencies, BaseActivity.class);
        return new FilterButtonsSubcomponent(discoverComponentImpl, filterButtonsDependencies, discoverDependencies);
      }
    }

    /**
     * Needs the ButtonersView and the activity; in the built subcomponent the activity backs both
     * DiscoverProvider and a new DiscoverNavigator.
     */
    private static final class ButtonersCollectionSubcomponentBuilder implements ButtonersCollectionView.ButtonersCollectionComponent.ButtonersCollectionComponentBuilder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private ButtonersView buttonersModule;

      private BaseActivity discoverComponent;

      private ButtonersCollectionSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public ButtonersCollectionSubcomponentBuilder setView(
          ButtonersView buttonersModule) {
        this.buttonersModule = checkNotNull(buttonersModule);
        return this;
      }

      @Override
      public ButtonersCollectionSubcomponentBuilder setActivity(BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public ButtonersCollectionView.ButtonersCollectionComponent build() {
        checkBuilderRequirement(buttonersModule, ButtonersView.class);
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        return new ButtonersCollectionSubcomponent(discoverComponentImpl, buttonersModule, discoverComponent);
      }
    }

    /**
     * Requires the DiscoverHighlightsView and the activity.
     */
    private static final class DiscoverHighlightsSubcomponentBuilder implements DiscoverHighlightsCustomView.ViewInjector.Builder {
      private final DiscoverComponentImpl discoverComponentImpl;

      private DiscoverHighlightsView highlightsModule;

      private BaseActivity discoverComponent;

      private DiscoverHighlightsSubcomponentBuilder(DiscoverComponentImpl discoverComponentImpl) {
        this.discoverComponentImpl = discoverComponentImpl;
      }

      @Override
      public DiscoverHighlightsSubcomponentBuilder withActivity(
          BaseActivity discoverComponent) {
        this.discoverComponent = checkNotNull(discoverComponent);
        return this;
      }

      @Override
      public DiscoverHighlightsSubcomponentBuilder withView(
          DiscoverHighlightsView highlightsModule) {
        this.highlightsModule = checkNotNull(highlightsModule);
        return this;
      }

      @Override
      public DiscoverHighlightsCustomView.ViewInjector build() {
        checkBuilderRequirement(highlightsModule, DiscoverHighlightsView.class);
        checkBuilderRequirement(discoverComponent, BaseActivity.class);
        return new DiscoverHighlightsSubcomponent(discoverComponentImpl, highlightsModule, discoverComponent);
      }
    }

    /**
     * Injects DiscoverViewImpl. It holds no providers, so every inject call builds a new Lifecycle
     * lookup and a new DiscoverPresenter.
     */
    private static final class DiscoverSubcomponent implements DiscoverViewImpl.DiscoverViewComponent {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final BaseActivity discoverDependencies;

      private final DiscoverView discoverPresenterArgs;

      private final DiscoverSubcomponent self = this;

      private DiscoverSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          BaseActivity discoverDependencies, DiscoverView discoverPresenterArgs) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.discoverDependencies = discoverDependencies;
        this.discoverPresenterArgs = discoverPresenterArgs;
      }

      private Lifecycle createViewModelStore() {
        return LifecycleFactory.provideLifecycle(discoverDependencies);
      }

      private DiscoverPresenter createDiscoverPresenter() {
        return new DiscoverPresenter(discoverPresenterArgs);
      }

      private DiscoverViewImpl injectDiscoverView(DiscoverViewImpl fragment) {
        ScreenFieldInjector.setScreenFactory(fragment, createViewModelStore());
        // checkNotNullFromComponent throws NullPointerException if objectWatcher() returns null.
        // By then the screen factory is already set on the fragment, so a failure leaves it partly
        // injected.
        ScreenFieldInjector.setScreenRouter(fragment, checkNotNullFromComponent(discoverComponentImpl.appComponent.objectWatcher()));
        // DiscoverPresenter receives only the DiscoverView set on the builder, not the fragment
        // being injected.
        DiscoverViewInjector.injectPresenter(fragment, createDiscoverPresenter());
        return fragment;
      }

      @Override
      public void inject(DiscoverViewImpl view) {
        injectDiscoverView(view);
      }
    }

    /**
     * Combines the application, network, core and session parents into a SearchButtonersPresenter.
     * Three providers built once in initialize belong to this instance: the activity wrapper, the
     * window token provider and a cached Glide RequestManager. Every inject call on it reuses
     * these three providers.
     */
    private static final class SearchButtonersSubcomponent implements SearchButtonersLayout.Component {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final SearchButtonersSubcomponent self = this;

      /**
       * Returns the same activity object on every get; the window token and Glide providers are
       * both built on it.
       */
      private Provider<android.app.Activity> discoverProvider;

      /**
       * Not cached itself; each KeyboardController wraps it in its own DoubleCheck.lazy, which
       * asks for the token on the first get and then keeps it.
       */
      private Provider<IBinder> provideWindowTokenProvider;

      /**
       * SingleCheck keeps the first RequestManager it creates, so repeated inject calls on this
       * subcomponent receive the same one.
       */
      private Provider<RequestManager> glideProvider;

      private final BaseActivity searchDependencies;

      private final SearchButtonersView searchButtonersPresenterArgs;

      private final SearchButtonersLayout.ViewSource searchButtonersModule;

      private SearchButtonersSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          SearchButtonersLayout.ViewSource searchButtonersModule, BaseActivity searchDependencies,
          SearchButtonersView searchButtonersPresenterArgs) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.searchDependencies = searchDependencies;
        this.searchButtonersPresenterArgs = searchButtonersPresenterArgs;
        this.searchButtonersModule = searchButtonersModule;
        initialize(searchButtonersModule, searchDependencies, searchButtonersPresenterArgs);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchButtonersLayout.ViewSource searchButtonersModule,
          final BaseActivity searchDependencies,
          final SearchButtonersView searchButtonersPresenterArgs) {
        // InstanceFactory wraps the activity, already checked non-null by the builder, as a
        // Provider so the factory calls below can take it.
        this.discoverProvider = InstanceFactory.create(searchDependencies);
        this.provideWindowTokenProvider = BinderFactory.create(discoverProvider);
        this.glideProvider = SingleCheck.provider(GlideRequestManagerFactory.create(discoverProvider));
      }

      private Lifecycle createViewModelStore() {
        return LifecycleFactory.provideLifecycle(searchDependencies);
      }

      private DiscoverPresenterView provideViewModelFactory() {
        // Makes one DiscoverProvider.provide call from the activity and the factory in
        // discoverDependencies; every presenter built here triggers its own call.
        return DiscoverProvider.provide(searchDependencies, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private SearchUsersViewModel createSearchInteractor() {
        // The FollowHandler comes from createSearchRepository and the scheduler from appComponent,
        // while the presenter below takes its scheduler from sessionComponent.
        return new SearchUsersViewModel(checkNotNullFromComponent(discoverComponentImpl.networkComponent.getSearchUsersInteractor()), createSearchRepository(), checkNotNullFromComponent(discoverComponentImpl.appComponent.mainScheduler()));
      }

      private SearchButtonersPresenter createSearchPresenter() {
        // Each call builds a new collaborator tree: a SearchUsersViewModel with its own
        // FollowHandler and FollowEventLogger, a new KeyboardController, and session, permission
        // and self-user inputs read from the parents.
        return new SearchButtonersPresenter(searchButtonersPresenterArgs, createSearchInteractor(), provideViewModelFactory(), createSearchTracker(), checkNotNullFromComponent(discoverComponentImpl.coreComponent.sessionManager()), checkNotNullFromComponent(discoverComponentImpl.coreComponent.permissions()), checkNotNullFromComponent(discoverComponentImpl.networkComponent.getSelfUseCase()), checkNotNullFromComponent(discoverComponentImpl.sessionComponent.mainScheduler()));
      }

      private KeyboardController createSearchTracker() {
        // Makes a new controller on each call. injectSearchButtonersLayout calls this twice, once
        // inside createSearchPresenter and once for the navigator, so the view and its presenter
        // hold different KeyboardController objects.
        return new KeyboardController(checkNotNullFromComponent(discoverComponentImpl.appComponent.inputMethodManager()), DoubleCheck.lazy(provideWindowTokenProvider));
      }

      private FollowHandler createSearchRepository() {
        // Joins the follow use case factory from networkComponent with a new FollowEventLogger.
        return SearchComponentFactory.createSearchComponent(checkNotNullFromComponent(discoverComponentImpl.networkComponent.getFollowUserUseCaseFactory()), createSearchApi());
      }

      private FollowEventLogger createSearchApi() {
        // The logger gets the value SearchButtonerProvider returns for this subcomponent's
        // ViewSource, plus coreComponent.searchBuilder().
        return CartProvidesFactory.provide(SearchButtonerProvider.provideSearchButtoner(searchButtonersModule), checkNotNullFromComponent(discoverComponentImpl.coreComponent.searchBuilder()));
      }

      private SearchButtonersLayout injectSearchButtonersLayout(SearchButtonersLayout fragment) {
        // Sets the lifecycle, the cached RequestManager, the objectWatcher, a fresh presenter and
        // a fresh navigator in that order; a parent returning null stops the sequence partway with
        // the earlier fields already set.
        SearchButtonersInjector.injectLifecycle(fragment, createViewModelStore());
        SearchButtonersInjector.injectRequestManager(fragment, glideProvider.get());
        SearchButtonersInjector.injectImageLoader(fragment, checkNotNullFromComponent(discoverComponentImpl.appComponent.objectWatcher()));
        SearchButtonersInjector.injectPresenter(fragment, createSearchPresenter());
        SearchButtonersInjector.injectNavigator(fragment, createSearchTracker());
        return fragment;
      }

      @Override
      public void inject(SearchButtonersLayout view) {
        injectSearchButtonersLayout(view);
      }
    }

    /**
     * Injects EditorialProductsView. Its presenter is built from the editorial repository,
     * wishlist actions and authService; the view also receives the display size, the activity and
     * a RequestManager cached for this instance.
     */
    private static final class EditorialProductsSubcomponent implements EditorialProductsView.Component {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final EditorialProductsSubcomponent self = this;

      private Provider<android.app.Activity> discoverComponentProvider;

      private Provider<RequestManager> imageLoaderProvider;

      private final BaseActivity discoverViewModelFactory;

      private final EditorialView editorialProductsPresenterArgs;

      /**
       * The withId string, the only one of the two strings kept as a field; it is the one
       * EditorialProductsFeature receives.
       */
      private final String editorialProductsUserId;

      private EditorialProductsSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          EditorialView editorialProductsPresenterArgs, String editorialProductsTitle,
          String editorialProductsUserId, BaseActivity discoverViewModelFactory) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.discoverViewModelFactory = discoverViewModelFactory;
        this.editorialProductsPresenterArgs = editorialProductsPresenterArgs;
        this.editorialProductsUserId = editorialProductsUserId;
        initialize(editorialProductsPresenterArgs, editorialProductsTitle, editorialProductsUserId, discoverViewModelFactory);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final EditorialView editorialProductsPresenterArgs,
          final String editorialProductsTitle, final String editorialProductsUserId,
          final BaseActivity discoverViewModelFactory) {
        this.discoverComponentProvider = InstanceFactory.create(discoverViewModelFactory);
        // Same per-subcomponent caching as the search part: the first RequestManager created is
        // returned by every later get.
        this.imageLoaderProvider = SingleCheck.provider(GlideRequestManagerFactory.create(discoverComponentProvider));
      }

      private Lifecycle createViewModelStore() {
        return LifecycleFactory.provideLifecycle(discoverViewModelFactory);
      }

      private ProductsUseCase createEditorialRepository() {
        // A new ProductsUseCase on each call, over imageComponent's editorial repository.
        return new ProductsUseCase(checkNotNullFromComponent(discoverComponentImpl.imageComponent.editorialRepository()));
      }

      private EditorialProductsFeature createProductsPresenter() {
        return new EditorialProductsFeature(createEditorialRepository(), checkNotNullFromComponent(discoverComponentImpl.networkComponent.getWishlistActions()), createProductsRepository(), editorialProductsUserId, checkNotNullFromComponent(discoverComponentImpl.appComponent.mainScheduler()));
      }

      private DiscoverPresenterView provideViewModelFactory() {
        return DiscoverProvider.provide(discoverViewModelFactory, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private CollectionTracker createProductsRepository() {
        // Called twice per presenter build, once for EditorialProductsFeature and once for
        // EditorialProductsPresenter, so the two hold separate CollectionTracker objects over the
        // same authService.
        return new CollectionTracker(checkNotNullFromComponent(discoverComponentImpl.coreComponent.authService()));
      }

      private SnackbarHelper createProductsTracker() {
        // The SnackbarHelper is built on the host activity, so it lives no longer than the
        // activity passed to the builder.
        return new SnackbarHelper(discoverViewModelFactory);
      }

      private EditorialProductsPresenter createPresenter() {
        return new EditorialProductsPresenter(editorialProductsPresenterArgs, createProductsPresenter(), createProductsRepository(), provideViewModelFactory(), createProductsTracker());
      }

      private EditorialProductsView injectEditorialProductsView(EditorialProductsView fragment) {
        // The lifecycle and router go in through FragmentFieldInjector first; the presenter,
        // display size, activity and RequestManager follow through EditorialProductsInjector.
        FragmentFieldInjector.setViewModelFactory(fragment, createViewModelStore());
        FragmentFieldInjector.setRouter(fragment, checkNotNullFromComponent(discoverComponentImpl.appComponent.objectWatcher()));
        EditorialProductsInjector.injectPresenter(fragment, createPresenter());
        EditorialProductsInjector.injectDisplaySize(fragment, checkNotNullFromComponent(discoverComponentImpl.appComponent.displaySize()));
        EditorialProductsInjector.injectActivity(fragment, discoverViewModelFactory);
        EditorialProductsInjector.injectRequestManager(fragment, imageLoaderProvider.get());
        return fragment;
      }

      @Override
      public void inject(EditorialProductsView view) {
        injectEditorialProductsView(view);
      }
    }

    /**
     * Same shape as the products part, but it builds PostsUseCase over the userline repository and
     * takes settings from coreComponent instead of wishlist actions.
     */
    private static final class EditorialPostsSubcomponent implements EditorialPostsView.Component {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final EditorialPostsSubcomponent self = this;

      private Provider<android.app.Activity> discoverComponentProvider;

      private Provider<RequestManager> imageLoaderProvider;

      private final BaseActivity discoverViewModelFactory;

      private final EditorialPostsScreen editorialPostsPresenterArgs;

      private final String editorialPostsUserId;

      private EditorialPostsSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          EditorialPostsScreen editorialPostsPresenterArgs, String editorialPostsTitle,
          String editorialPostsUserId, BaseActivity discoverViewModelFactory) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.discoverViewModelFactory = discoverViewModelFactory;
        this.editorialPostsPresenterArgs = editorialPostsPresenterArgs;
        this.editorialPostsUserId = editorialPostsUserId;
        initialize(editorialPostsPresenterArgs, editorialPostsTitle, editorialPostsUserId, discoverViewModelFactory);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final EditorialPostsScreen editorialPostsPresenterArgs,
          final String editorialPostsTitle, final String editorialPostsUserId,
          final BaseActivity discoverViewModelFactory) {
        this.discoverComponentProvider = InstanceFactory.create(discoverViewModelFactory);
        this.imageLoaderProvider = SingleCheck.provider(GlideRequestManagerFactory.create(discoverComponentProvider));
      }

      private Lifecycle createViewModelStore() {
        return LifecycleFactory.provideLifecycle(discoverViewModelFactory);
      }

      private PostsUseCase createUserlineRepository() {
        // PostsUseCase receives the withId string along with imageComponent's userline repository.
        return new PostsUseCase(editorialPostsUserId, checkNotNullFromComponent(discoverComponentImpl.imageComponent.userlineRepository()));
      }

      private CollectionTracker createImageRepository() {
        // Unlike the products part, this is called once per presenter build, inside
        // createPostsPresenter.
        return new CollectionTracker(checkNotNullFromComponent(discoverComponentImpl.coreComponent.authService()));
      }

      private EditorialPostsFeature createPostsPresenter() {
        return new EditorialPostsFeature(createUserlineRepository(), createImageRepository(), checkNotNullFromComponent(discoverComponentImpl.appComponent.mainScheduler()));
      }

      private DiscoverPresenterView provideViewModelFactory() {
        return DiscoverProvider.provide(discoverViewModelFactory, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private EditorialPostsPresenter createPresenter() {
        // The withId string is passed a second time here, straight to EditorialPostsPresenter,
        // besides the copy inside PostsUseCase.
        return new EditorialPostsPresenter(editorialPostsPresenterArgs, createPostsPresenter(), checkNotNullFromComponent(discoverComponentImpl.coreComponent.settings()), provideViewModelFactory(), editorialPostsUserId);
      }

      private EditorialPostsView injectEditorialPostsView(EditorialPostsView fragment) {
        FragmentFieldInjector.setViewModelFactory(fragment, createViewModelStore());
        FragmentFieldInjector.setRouter(fragment, checkNotNullFromComponent(discoverComponentImpl.appComponent.objectWatcher()));
        EditorialPostsInjector.injectPresenter(fragment, createPresenter());
        EditorialPostsInjector.injectDisplaySize(fragment, checkNotNullFromComponent(discoverComponentImpl.appComponent.displaySize()));
        EditorialPostsInjector.injectActivity(fragment, discoverViewModelFactory);
        // Returns the SingleCheck-cached RequestManager, shared by every inject on this
        // subcomponent.
        EditorialPostsInjector.injectRequestManager(fragment, imageLoaderProvider.get());
        return fragment;
      }

      @Override
      public void inject(EditorialPostsView view) {
        injectEditorialPostsView(view);
      }
    }

    /**
     * Holds no providers or cached state; each inject builds an EditorialPresenter from the list
     * view, a DiscoverPresenterView, the profile repository, the AbTest callback, a
     * DiscoverTracker and the main scheduler.
     */
    private static final class EditorialSubcomponent implements EditorialCustomView.Component {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final EditorialSubcomponent self = this;

      private final BaseActivity discoverViewModelFactory;

      private final EditorialListView editorialDependencies;

      private EditorialSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          EditorialListView editorialDependencies, BaseActivity discoverViewModelFactory) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.editorialDependencies = editorialDependencies;
        this.discoverViewModelFactory = discoverViewModelFactory;
      }

      private DiscoverTracker createImageLoader() {
        // A fresh DiscoverTracker over coreComponent.authService() for each presenter.
        return new DiscoverTracker(checkNotNullFromComponent(discoverComponentImpl.coreComponent.authService()));
      }

      private DiscoverPresenterView provideViewModelFactory() {
        return DiscoverProvider.provide(discoverViewModelFactory, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private EditorialPresenter createPresenter() {
        return new EditorialPresenter(editorialDependencies, provideViewModelFactory(), checkNotNullFromComponent(discoverComponentImpl.networkComponent.getProfileRepository()), checkNotNullFromComponent(discoverComponentImpl.analyticsComponent.getCallback()), createImageLoader(), checkNotNullFromComponent(discoverComponentImpl.appComponent.mainScheduler()));
      }

      private EditorialCustomView injectEditorialCustomView(EditorialCustomView editorialCustomView) {
        // Only the presenter is injected; this part sets no lifecycle, router or RequestManager.
        EditorialInjector.injectPresenter(editorialCustomView, createPresenter());
        return editorialCustomView;
      }

      @Override
      public void inject(EditorialCustomView view) {
        injectEditorialCustomView(view);
      }
    }

    /**
     * Builds FilterButtonsPresenter from the LogoTarget, a DiscoverPresenterView and a
     * UserInfoRetriever, all new on each inject.
     */
    private static final class FilterButtonsSubcomponent implements FilterButtonsView.ViewInjector {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final FilterButtonsSubcomponent self = this;

      private final BaseActivity discoverViewModelFactory;

      private final LogoTarget filterButtonsDependencies;

      private FilterButtonsSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          LogoTarget filterButtonsDependencies, BaseActivity discoverViewModelFactory) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.discoverViewModelFactory = discoverViewModelFactory;
        this.filterButtonsDependencies = filterButtonsDependencies;
      }

      private DiscoverPresenterView provideViewModelFactory() {
        return DiscoverProvider.provide(discoverViewModelFactory, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private UserInfoRetriever createExceptionHandler() {
        // Each retriever gets its own new ExceptionLogger together with the user info use case
        // from networkComponent.
        return new UserInfoRetriever(checkNotNullFromComponent(discoverComponentImpl.networkComponent.getUserInfoUseCase()), new ExceptionLogger());
      }

      private FilterButtonsPresenter createPresenter() {
        return new FilterButtonsPresenter(filterButtonsDependencies, provideViewModelFactory(), createExceptionHandler());
      }

      private FilterButtonsView injectFilterButtonsView(FilterButtonsView filterButtonsView) {
        FilterButtonsInjector.injectPresenter(filterButtonsView, createPresenter());
        return filterButtonsView;
      }

      @Override
      public void inject(FilterButtonsView view) {
        injectFilterButtonsView(view);
      }
    }

    /**
     * The presenter is bound through ButtonersViewBinder; all its collaborators are new on each
     * inject call.
     */
    private static final class ButtonersCollectionSubcomponent implements ButtonersCollectionView.ButtonersCollectionComponent {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final ButtonersCollectionSubcomponent self = this;

      private final ButtonersView buttonersModule;

      private final BaseActivity discoverViewModelFactory;

      private ButtonersCollectionSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          ButtonersView buttonersModule, BaseActivity discoverViewModelFactory) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.buttonersModule = buttonersModule;
        this.discoverViewModelFactory = discoverViewModelFactory;
      }

      private DiscoverStore createButtonersRepository() {
        // DiscoverStore takes the discover users interactor and self use case from
        // networkComponent, permissions from coreComponent and the main scheduler from
        // appComponent.
        return new DiscoverStore(checkNotNullFromComponent(discoverComponentImpl.networkComponent.getDiscoverUsersInteractor()), checkNotNullFromComponent(discoverComponentImpl.networkComponent.getSelfUseCase()), checkNotNullFromComponent(discoverComponentImpl.coreComponent.permissions()), checkNotNullFromComponent(discoverComponentImpl.appComponent.mainScheduler()));
      }

      private DiscoverNavigator createButtonersInteractor() {
        // DiscoverNavigator is built directly on the host activity passed to the builder.
        return new DiscoverNavigator(discoverViewModelFactory);
      }

      private DiscoverPresenterView provideViewModelFactory() {
        return DiscoverProvider.provide(discoverViewModelFactory, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private ButtonersPresenter createPresenter() {
        // sessionManager comes from coreComponent, the same source the search presenter uses.
        return new ButtonersPresenter(buttonersModule, createButtonersRepository(), provideViewModelFactory(), createButtonersInteractor(), checkNotNullFromComponent(discoverComponentImpl.coreComponent.sessionManager()));
      }

      private ButtonersCollectionView injectButtonersCollectionView(ButtonersCollectionView buttonersCollectionView) {
        ButtonersViewBinder.bindPresenter(buttonersCollectionView, createPresenter());
        return buttonersCollectionView;
      }

      @Override
      public void inject(ButtonersCollectionView view) {
        injectButtonersCollectionView(view);
      }
    }

    /**
     * Injects DiscoverHighlightsCustomView with a presenter built from the highlights view, a
     * HighlightsFeature, a DiscoverPresenterView and a DiscoverTracker.
     */
    private static final class DiscoverHighlightsSubcomponent implements DiscoverHighlightsCustomView.ViewInjector {
      private final DiscoverComponentImpl discoverComponentImpl;

      private final DiscoverHighlightsSubcomponent self = this;

      private final DiscoverHighlightsView highlightsModule;

      private final BaseActivity discoverViewModelFactory;

      private DiscoverHighlightsSubcomponent(DiscoverComponentImpl discoverComponentImpl,
          DiscoverHighlightsView highlightsModule, BaseActivity discoverViewModelFactory) {
        this.discoverComponentImpl = discoverComponentImpl;
        this.highlightsModule = highlightsModule;
        this.discoverViewModelFactory = discoverViewModelFactory;
      }

      private DiscoverTracker createImageLoader() {
        return new DiscoverTracker(checkNotNullFromComponent(discoverComponentImpl.coreComponent.authService()));
      }

      private HighlightsFeature createHighlightsInteractor() {
        // HighlightsFeature reads the dated and sorted product sources from networkComponent and
        // takes appComponent's main scheduler.
        return new HighlightsFeature(checkNotNullFromComponent(discoverComponentImpl.networkComponent.getDatedProductsSource()), checkNotNullFromComponent(discoverComponentImpl.networkComponent.getSortedProductsSource()), checkNotNullFromComponent(discoverComponentImpl.appComponent.mainScheduler()));
      }

      private DiscoverPresenterView provideViewModelFactory() {
        return DiscoverProvider.provide(discoverViewModelFactory, checkNotNullFromComponent(discoverComponentImpl.discoverDependencies.discoverPresenterViewFactory()));
      }

      private DiscoverHighlightsPresenter createPresenter() {
        return new DiscoverHighlightsPresenter(highlightsModule, createHighlightsInteractor(), provideViewModelFactory(), createImageLoader());
      }

      private DiscoverHighlightsCustomView injectDiscoverHighlightsCustomView(DiscoverHighlightsCustomView discoverHighlightsCustomView) {
        // The presenter goes in through DiscoverHeaderInjector; nothing else is set on the view.
        DiscoverHeaderInjector.injectPresenter(discoverHighlightsCustomView, createPresenter());
        return discoverHighlightsCustomView;
      }

      @Override
      public void inject(DiscoverHighlightsCustomView view) {
        injectDiscoverHighlightsCustomView(view);
      }
    }
  }
}
