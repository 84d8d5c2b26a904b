/*
 * Builds the Highlights screen's object graph by hand, in the style of Dagger-generated code.
 * builder() returns a builder that needs all eight parent components before build(). The built
 * component then hands out one of two subcomponent builders, and each of those needs an activity,
 * a view contract and a product list type. Each subcomponent injects a HighlightsView by creating
 * a new presenter graph on every inject call. Its Glide request manager, by contrast, is memoized
 * once per subcomponent.
 */
package app.highlights3;

import abtest.AbTestComponent;
import androidx.lifecycle.Lifecycle;
import app.analytics2.CollectionTracker;
import app.brand2.BrandDependencies;
import app.component.AppComponent;
import app.di.lifecycle.ScreenFieldInjector;
import app.di2.GlideRequestManagerFactory;
import app.di2.LifecycleFactory;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.highlights.HighlightsViewModel;
import app.highlights2.ProductHighlightsViewModel;
import app.model.RepositoryContainer;
import app.product.tagging.SuperlinkTagCoordinator;
import app.user.settings.UserInfoRetriever;
import base.BaseActivity;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.highlights.presentation.BrandsViewModel;
import com.b21.feature.highlights.presentation.HighlightsContract;
import com.b21.feature.highlights.presentation.HighlightsPresenter;
import com.b21.feature.highlights.presentation.HighlightsView;
import com.bumptech.glide.RequestManager;
import com.b21.feature.highlights.presentation.HighlightsViewInjector;
import ui.SnackbarHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import productlist.ProductListType;
import javax.inject.Provider;

/**
 * Hand-built dependency graph for HighlightsView. One parent component serves two subcomponents
 * that differ only in which feed view model they build.
 */
public final class DaggerHighlightsComponent {

    /**
     * Keeps only the five parents its subcomponents read. Every other constructor argument is
     * dropped after construction.
     */
    private static final class HighlightsComponentImpl implements HighlightsComponent {
        /**
         * Both subcomponent kinds read the main scheduler and the object watcher from this field
         * on every inject.
         */
        private final ApplicationComponent applicationComponent;
        /**
         * Set through withNetworkModule; supplies the product sources, wishlist actions and
         * user-info use case that the feed view models and helpers need.
         */
        private final AppComponent appComponent;
        /**
         * Set through withActivityModule; its only use here is authService(), read once for each
         * new CollectionTracker.
         */
        private final app.di3.AppComponent diAppComponent;
        /**
         * Supplies the cache provider handed to every SuperlinkTagCoordinator the subcomponents
         * build.
         */
        private final BrandDependencies brandDependencies;
        /**
         * Passed to each subcomponent builder so the subcomponent can reach the parent fields
         * above.
         */
        private final HighlightsComponentImpl self2 = this;
        /**
         * Read on every inject for getPresenterFactory3(), which builds the out navigator for the
         * activity.
         */
        private final HighlightsPresenterFactoryProvider presenterFactoryProvider;

        /**
         * Every call returns a new Discounts builder tied to this component, so several Discounts
         * subcomponents can share these parents while each keeps its own image loader.
         */
        @Override
        public HighlightsView.DiscountsComponent.Builder getHighlightsComponent() {
            return new HighlightsSubcomponentAltBuilder(this.self2);
        }

        /**
         * Returns a fresh NewIns builder on each call; the NewIns graph differs from the Discounts
         * one only in how createFeedUseCase builds the feed.
         */
        @Override
        public HighlightsView.NewInsComponent.Builder getHighlightsPresenterComponent() {
            return new HighlightsSubcomponentBuilder(this.self2);
        }

        /**
         * The builder has already rejected nulls, so every field stored here is non-null.
         */
        private HighlightsComponentImpl(ApplicationComponent applicationComponent, CoreComponent coreComponent, AppComponent appComponent, RepositoryContainer repositoryContainer, AbTestComponent abTestComponent, HighlightsPresenterFactoryProvider highlightsPresenterFactoryProvider, app.di3.AppComponent diAppComponent, BrandDependencies brandDependencies) {
            this.applicationComponent = applicationComponent;
            this.appComponent = appComponent;
            this.diAppComponent = diAppComponent;
            this.brandDependencies = brandDependencies;
            this.presenterFactoryProvider = highlightsPresenterFactoryProvider;
        }
    }

    /**
     * Collects the eight parents one setter at a time. Setters may be called in any order, and a
     * later call to the same setter replaces the earlier value.
     */
    private static final class HighlightsComponentBuilder implements HighlightsComponent.Builder {
        private ApplicationComponent applicationComponent;
        private CoreComponent coreComponent;
        private AppComponent appComponent;
        private RepositoryContainer repositoryContainer;
        private AbTestComponent abTestComponent;
        private HighlightsPresenterFactoryProvider presenterFactoryProvider;
        private app.di3.AppComponent diAppComponent;
        private BrandDependencies brandDependencies;

        @Override
        public HighlightsComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class. For
            // example, a builder never given BrandDependencies fails here rather than with a null
            // dereference during injection.
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.repositoryContainer, RepositoryContainer.class);
            Preconditions.checkBuilderRequirement(this.abTestComponent, AbTestComponent.class);
            Preconditions.checkBuilderRequirement(this.presenterFactoryProvider, HighlightsPresenterFactoryProvider.class);
            Preconditions.checkBuilderRequirement(this.diAppComponent, app.di3.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.brandDependencies, BrandDependencies.class);
            // build() does not clear the fields, so calling it twice yields two separate
            // components over the same parents.
            return new HighlightsComponentImpl(this.applicationComponent, this.coreComponent, this.appComponent, this.repositoryContainer, this.abTestComponent, this.presenterFactoryProvider, this.diAppComponent, this.brandDependencies);
        }

        @Override
        public HighlightsComponentBuilder withStorageModule(RepositoryContainer repositoryContainer) {
            // checkNotNull throws NullPointerException at once on null, so a null parent is caught
            // at the setter rather than at build().
            this.repositoryContainer = Preconditions.checkNotNull(repositoryContainer);
            return this;
        }

        @Override
        public HighlightsComponentBuilder withActivityModule(app.di3.AppComponent appComponent) {
            // Stored as diAppComponent, the app.di3 type, not in the appComponent field.
            this.diAppComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public HighlightsComponentBuilder withHostModule(ApplicationComponent applicationComponent) {
            // This ApplicationComponent supplies the main scheduler and the object watcher that
            // both subcomponents use.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Overloads are resolved at compile time by argument type. This one stores the
         * CoreComponent, which build() checks but the component does not keep.
         */
        @Override
        public HighlightsComponentBuilder with(CoreComponent coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public HighlightsComponentBuilder with(BrandDependencies brandDependencies) {
            this.brandDependencies = Preconditions.checkNotNull(brandDependencies);
            return this;
        }

        @Override
        public HighlightsComponentBuilder withNetworkModule(AppComponent appComponent) {
            // Stores the app.component AppComponent, from which the feed view models read their
            // product sources and wishlist actions.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public HighlightsComponentBuilder withImageModule(AbTestComponent abTestComponent) {
            // The AbTestComponent is required by build() yet is not stored by
            // HighlightsComponentImpl.
            this.abTestComponent = Preconditions.checkNotNull(abTestComponent);
            return this;
        }

        @Override
        public HighlightsComponentBuilder withDependencies(HighlightsPresenterFactoryProvider highlightsPresenterFactoryProvider) {
            this.presenterFactoryProvider = Preconditions.checkNotNull(highlightsPresenterFactoryProvider);
            return this;
        }
    }

    /**
     * Builder for the Discounts subcomponent; all three inputs are required and go straight into
     * the subcomponent's constructor.
     */
    private static final class HighlightsSubcomponentAltBuilder implements HighlightsView.DiscountsComponent.Builder {
        private BaseActivity activity;
        private HighlightsContract view;
        private ProductListType type;
        private final HighlightsComponentImpl component;

        @Override
        public HighlightsView.DiscountsComponent build() {
            // If any of the three is left unset, build() throws IllegalStateException before a
            // subcomponent exists.
            Preconditions.checkBuilderRequirement(this.activity, BaseActivity.class);
            Preconditions.checkBuilderRequirement(this.view, HighlightsContract.class);
            Preconditions.checkBuilderRequirement(this.type, ProductListType.class);
            // Each build() returns a new subcomponent, and with it a new memoized image loader.
            return new HighlightsSubcomponentAltImpl(this.component, this.activity, this.view, this.type);
        }

        @Override
        public HighlightsSubcomponentAltBuilder view(HighlightsContract highlightsContract) {
            this.view = Preconditions.checkNotNull(highlightsContract);
            return this;
        }

        @Override
        public HighlightsSubcomponentAltBuilder activity(BaseActivity baseActivity) {
            this.activity = Preconditions.checkNotNull(baseActivity);
            return this;
        }

        @Override
        public HighlightsSubcomponentAltBuilder type(ProductListType productListType) {
            this.type = Preconditions.checkNotNull(productListType);
            return this;
        }

        /**
         * Only HighlightsComponentImpl creates this builder, passing in itself as the parent.
         */
        private HighlightsSubcomponentAltBuilder(HighlightsComponentImpl highlightsComponentImpl) {
            this.component = highlightsComponentImpl;
        }
    }

    /**
     * The Discounts subcomponent. The product list type is fixed when it is built and is passed to
     * both the feed view model and the view.
     */
    private static final class HighlightsSubcomponentAltImpl implements HighlightsView.DiscountsComponent {
        private final HighlightsSubcomponentAltImpl self = this;
        /**
         * Non-final because it is assigned in initRequests, which the constructor calls, so it is
         * set before any inject.
         */
        private Provider<android.app.Activity> activityProvider;
        /**
         * A memoizing provider: the first get() creates the request manager from the activity, and
         * later gets return that same instance.
         */
        private Provider<RequestManager> imageLoaderProvider;
        private final HighlightsComponentImpl component;
        private final BaseActivity activity;
        private final HighlightsContract view;
        private final ProductListType type;

        /**
         * Builds a new BrandsViewModel on each call, with the main scheduler and a fresh tag
         * coordinator.
         */
        private BrandsViewModel createPresenter() {
            // checkNotNullFromComponent throws NullPointerException if mainScheduler() returns
            // null, so a misconfigured parent fails at inject time rather than when the view model
            // first schedules work.
            return new BrandsViewModel(Preconditions.checkNotNullFromComponent(this.component.applicationComponent.mainScheduler()), createHighlightsUseCase());
        }

        /**
         * Derived from this subcomponent's activity on each call.
         */
        private Lifecycle createLifecycleOwner() {
            // Looked up again on each inject, so the lifecycle comes from the activity this
            // subcomponent was built with, not from the view.
            return LifecycleFactory.provideLifecycle(this.activity);
        }

        /**
         * The feed comes from the view model factory, with the main scheduler, the permissions
         * handler, its own CollectionTracker and the list type.
         */
        private HighlightsViewModel createFeedUseCase() {
            // The tracker passed here comes from its own createHighlightsRepo call. It is not the
            // one createHighlightsPresenter passes last, so a single inject creates two
            // CollectionTrackers.
            return new HighlightsViewModel(Preconditions.checkNotNullFromComponent(this.component.appComponent.getSortedProductsSource()), Preconditions.checkNotNullFromComponent(this.component.applicationComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(this.component.appComponent.getWishlistActions()), createHighlightsRepo(), this.type);
        }

        private SuperlinkTagCoordinator createHighlightsUseCase() {
            // Pairs the brand cache provider with a new UserInfoRetriever, so each BrandsViewModel
            // gets its own user-info helper.
            return new SuperlinkTagCoordinator(Preconditions.checkNotNullFromComponent(this.component.brandDependencies.getCacheProvider()), createNetworkHelper());
        }

        /**
         * Each call builds a new tracker, so the presenter and the feed view model hold separate
         * instances.
         */
        private CollectionTracker createHighlightsRepo() {
            // Each new tracker is given the authService() of the app.di3 component; a null service
            // throws NullPointerException here.
            return new CollectionTracker(Preconditions.checkNotNullFromComponent(this.component.diAppComponent.authService()));
        }

        private HighlightsOutNavigator createRepository() {
            // The navigator is built from this subcomponent's activity and the parent's factory,
            // so it is bound to the activity given to the builder.
            return HighlightsUseCaseFactory.createUseCase(this.activity, Preconditions.checkNotNullFromComponent(this.component.presenterFactoryProvider.getPresenterFactory3()));
        }

        /**
         * Builds a full new presenter graph on each call. Only the image loader is shared between
         * injections.
         */
        private HighlightsPresenter createHighlightsPresenter() {
            // Arguments are evaluated left to right: the feed, and with it its tracker, is created
            // first, then the brands view model, snackbar helper, navigator and the trailing
            // tracker.
            return new HighlightsPresenter(this.view, createFeedUseCase(), createPresenter(), createImageLoaderDeps(), createRepository(), createHighlightsRepo());
        }

        // The image loader is created once per component and shared afterwards.
        private void initRequests(BaseActivity baseActivity, HighlightsContract highlightsContract, ProductListType productListType) {
            // Wraps the activity so the Glide factory can read it through a provider.
            this.activityProvider = InstanceFactory.create(baseActivity);
            // DoubleCheck wraps the Glide factory, so the RequestManager is created lazily on the
            // first inject, not here.
            this.imageLoaderProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityProvider));
        }

        /**
         * Every step runs on each inject. Injecting the same view twice therefore replaces its
         * presenter with a new one but gives it the same image loader.
         */
        private HighlightsView injectHighlights(HighlightsView highlightsView) {
            // Fragment-level fields are set before the highlights-specific ones. The image loader
            // is the only value reused on a repeat injection.
            ScreenFieldInjector.setScreenFactory(highlightsView, createLifecycleOwner());
            // The object watcher is fetched from the parent on each inject and must be non-null.
            ScreenFieldInjector.setScreenRouter(highlightsView, Preconditions.checkNotNullFromComponent(this.component.applicationComponent.objectWatcher()));
            // Runs after the screen fields are set, so the view's lifecycle and object watcher are
            // in place before it receives its presenter.
            HighlightsViewInjector.setPresenter(highlightsView, createHighlightsPresenter());
            HighlightsViewInjector.setProductListType(highlightsView, this.type);
            // Returns the same cached request manager every time this subcomponent injects.
            HighlightsViewInjector.setImageLoader(highlightsView, this.imageLoaderProvider.get());
            return highlightsView;
        }

        private SnackbarHelper createImageLoaderDeps() {
            // Bound to this subcomponent's activity; each presenter gets a new helper.
            return new SnackbarHelper(this.activity);
        }

        private UserInfoRetriever createNetworkHelper() {
            // A new ExceptionLogger is constructed for each retriever rather than taken from a
            // parent component.
            return new UserInfoRetriever(Preconditions.checkNotNullFromComponent(this.component.appComponent.getUserInfoUseCase()), new ExceptionLogger());
        }

        @Override
        public void inject(HighlightsView highlightsView) {
            // Delegates entirely; the view returned by injectHighlights is discarded.
            injectHighlights(highlightsView);
        }

        /**
         * initRequests must run here, because injectHighlights dereferences imageLoaderProvider
         * and would throw if it were still null.
         */
        private HighlightsSubcomponentAltImpl(HighlightsComponentImpl highlightsComponentImpl, BaseActivity baseActivity, HighlightsContract highlightsContract, ProductListType productListType) {
            this.component = highlightsComponentImpl;
            this.activity = baseActivity;
            this.view = highlightsContract;
            this.type = productListType;
            initRequests(baseActivity, highlightsContract, productListType);
        }
    }

    /**
     * Same contract as the Discounts builder: three required inputs, and a fresh subcomponent for
     * each build().
     */
    private static final class HighlightsSubcomponentBuilder implements HighlightsView.NewInsComponent.Builder {
        private BaseActivity activity;
        private HighlightsContract view;
        private ProductListType type;
        private final HighlightsComponentImpl component;

        @Override
        public HighlightsView.NewInsComponent build() {
            Preconditions.checkBuilderRequirement(this.activity, BaseActivity.class);
            Preconditions.checkBuilderRequirement(this.view, HighlightsContract.class);
            Preconditions.checkBuilderRequirement(this.type, ProductListType.class);
            // The builder keeps its inputs after build(), so reusing it gives another NewIns
            // subcomponent with the same activity, view and type.
            return new HighlightsSubcomponentImpl(this.component, this.activity, this.view, this.type);
        }

        @Override
        public HighlightsSubcomponentBuilder view(HighlightsContract highlightsContract) {
            this.view = Preconditions.checkNotNull(highlightsContract);
            return this;
        }

        @Override
        public HighlightsSubcomponentBuilder activity(BaseActivity baseActivity) {
            this.activity = Preconditions.checkNotNull(baseActivity);
            return this;
        }

        @Override
        public HighlightsSubcomponentBuilder type(ProductListType productListType) {
            this.type = Preconditions.checkNotNull(productListType);
            return this;
        }

        private HighlightsSubcomponentBuilder(HighlightsComponentImpl highlightsComponentImpl) {
            this.component = highlightsComponentImpl;
        }
    }

    /**
     * The NewIns subcomponent. It matches the Discounts one except that its feed is a
     * ProductHighlightsViewModel built from the social graph.
     */
    private static final class HighlightsSubcomponentImpl implements HighlightsView.NewInsComponent {
        private final HighlightsSubcomponentImpl self = this;
        private Provider<android.app.Activity> activityProvider;
        /**
         * Cached per NewIns instance, independent of any Discounts subcomponent built from the
         * same parent.
         */
        private Provider<RequestManager> imageLoaderProvider;
        private final HighlightsComponentImpl component;
        private final BaseActivity activity;
        private final HighlightsContract view;
        private final ProductListType type;

        private BrandsViewModel createPresenter() {
            // Matches the Discounts version: each call makes a new BrandsViewModel, tag
            // coordinator and user-info helper.
            return new BrandsViewModel(Preconditions.checkNotNullFromComponent(this.component.applicationComponent.mainScheduler()), createHighlightsUseCase());
        }

        private Lifecycle createLifecycleOwner() {
            return LifecycleFactory.provideLifecycle(this.activity);
        }

        private SuperlinkTagCoordinator createHighlightsUseCase() {
            return new SuperlinkTagCoordinator(Preconditions.checkNotNullFromComponent(this.component.brandDependencies.getCacheProvider()), createNetworkHelper());
        }

        /**
         * A new tracker per call, so the presenter and the feed view model do not share one.
         */
        private CollectionTracker createHighlightsRepo() {
            return new CollectionTracker(Preconditions.checkNotNullFromComponent(this.component.diAppComponent.authService()));
        }

        private HighlightsOutNavigator createRepository() {
            // Called once per presenter, so each inject gets its own navigator for the builder's
            // activity.
            return HighlightsUseCaseFactory.createUseCase(this.activity, Preconditions.checkNotNullFromComponent(this.component.presenterFactoryProvider.getPresenterFactory3()));
        }

        private HighlightsPresenter createHighlightsPresenter() {
            // Builds a full new presenter graph on each call. Only the image loader is cached.
            return new HighlightsPresenter(this.view, createFeedUseCase(), createPresenter(), createImageLoaderDeps(), createRepository(), createHighlightsRepo());
        }

        // The image loader is created once per component and shared afterwards.
        private void initRequests(BaseActivity baseActivity, HighlightsContract highlightsContract, ProductListType productListType) {
            // InstanceFactory exposes the activity, already checked for null by the builder, as a
            // Provider for the Glide factory.
            this.activityProvider = InstanceFactory.create(baseActivity);
            // No request manager exists yet; DoubleCheck creates it on the first get() in
            // injectHighlights.
            this.imageLoaderProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityProvider));
        }

        private HighlightsView injectHighlights(HighlightsView highlightsView) {
            // Fragment-level fields are set first, then the presenter, the list type and the
            // shared image loader.
            ScreenFieldInjector.setScreenFactory(highlightsView, createLifecycleOwner());
            ScreenFieldInjector.setScreenRouter(highlightsView, Preconditions.checkNotNullFromComponent(this.component.applicationComponent.objectWatcher()));
            // Creating the presenter pulls the dated products source, wishlist actions, auth
            // service and cache provider; a null from any of them throws NullPointerException
            // here.
            HighlightsViewInjector.setPresenter(highlightsView, createHighlightsPresenter());
            HighlightsViewInjector.setProductListType(highlightsView, this.type);
            // Gives the same RequestManager instance on every inject of this subcomponent.
            HighlightsViewInjector.setImageLoader(highlightsView, this.imageLoaderProvider.get());
            return highlightsView;
        }

        private ProductHighlightsViewModel createFeedUseCase() {
            // Uses the social graph where the Discounts variant uses the view model factory. The
            // other arguments and their order are the same.
            return new ProductHighlightsViewModel(Preconditions.checkNotNullFromComponent(this.component.appComponent.getDatedProductsSource()), Preconditions.checkNotNullFromComponent(this.component.applicationComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(this.component.appComponent.getWishlistActions()), createHighlightsRepo(), this.type);
        }

        private SnackbarHelper createImageLoaderDeps() {
            return new SnackbarHelper(this.activity);
        }

        private UserInfoRetriever createNetworkHelper() {
            return new UserInfoRetriever(Preconditions.checkNotNullFromComponent(this.component.appComponent.getUserInfoUseCase()), new ExceptionLogger());
        }

        @Override
        public void inject(HighlightsView highlightsView) {
            // Any NullPointerException from a parent lookup surfaces from this call, part-way
            // through setting the view's fields.
            injectHighlights(highlightsView);
        }

        /**
         * The builder has rejected null inputs, so all three fields are non-null here.
         */
        private HighlightsSubcomponentImpl(HighlightsComponentImpl highlightsComponentImpl, BaseActivity baseActivity, HighlightsContract highlightsContract, ProductListType productListType) {
            this.component = highlightsComponentImpl;
            this.activity = baseActivity;
            this.view = highlightsContract;
            this.type = productListType;
            // Must stay in the constructor so the image loader provider exists before the first
            // inject.
            initRequests(baseActivity, highlightsContract, productListType);
        }
    }

    /**
     * Returns a new, empty builder on every call.
     */
    public static HighlightsComponent.Builder builder() {
        // Builders share nothing, so two builder() calls yield two independent component graphs
        // once built.
        return new HighlightsComponentBuilder();
    }
}
