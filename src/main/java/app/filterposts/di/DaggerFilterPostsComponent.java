/*
 * Wires the filter-posts screen in three tiers: a feature component built from eight outside
 * dependency sources, an activity component built per activity, and five child components that
 * each inject one filter view (price, gender, search, categories, brands). The feature tier owns
 * the Retrofit-backed category and brand repositories, each memoized once per feature component.
 * The activity tier creates one FilterSubjects that every child reaches through it. Presenters are
 * built anew on each inject call. Calls run in this order: builder(), the setters, build(),
 * getBuilder() and its setters and build(), then the child builders.
 */
package app.filterposts.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.os.IBinder;
import android.view.LayoutInflater;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer_Factory_Factory;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.base.net.ExceptionLogger_Factory;
import com.b21.feature.filterpostsections.data.FilterBrandApiRepository;
import com.b21.feature.filterpostsections.data.FilterBrandApiRepository_Factory;
import com.b21.feature.filterpostsections.data.FilterBrandDataRepository;
import com.b21.feature.filterpostsections.data.FilterBrandDataRepository_Factory;
import com.b21.feature.filterpostsections.data.FilterBrandRestApi;
import com.b21.feature.filterpostsections.data.FilterCategoryApiRepository;
import com.b21.feature.filterpostsections.data.FilterCategoryApiRepository_Factory;
import com.b21.feature.filterpostsections.data.FilterCategoryDataRepository;
import com.b21.feature.filterpostsections.data.FilterCategoryDataRepository_Factory;
import com.b21.feature.filterpostsections.data.FilterCategoryRestApi;
import com.b21.feature.filterpostsections.data.RecentSearchFactory;
import com.b21.feature.filterpostsections.data.RecentSearchesDataRepository;
import com.b21.feature.filterpostsections.presentation.BrandFilterView;
import com.b21.feature.filterpostsections.presentation.CategoryFilterView;
import com.b21.feature.filterpostsections.presentation.FilterPostsAdapterInjector;
import com.b21.feature.filterpostsections.presentation.FilterPostsBrandsPresenter;
import com.b21.feature.filterpostsections.presentation.FilterPostsCategoriesPresenter;
import com.b21.feature.filterpostsections.presentation.FilterPostsGlideInjector;
import com.b21.feature.filterpostsections.presentation.FilterPostsItemsInjector;
import com.b21.feature.filterpostsections.presentation.FilterPostsPriceInjector;
import com.b21.feature.filterpostsections.presentation.FilterPostsPricePresenter;
import com.b21.feature.filterpostsections.presentation.FilterPostsSearchInjector;
import com.b21.feature.filterpostsections.presentation.FilterPostsSearchPresenter;
import com.b21.feature.filterpostsections.presentation.FiltersPostActivity;
import com.b21.feature.filterpostsections.presentation.FiltersPostActivityInjector;
import com.b21.feature.filterpostsections.presentation.FiltersPostPresenter;
import com.b21.feature.filterpostsections.presentation.FiltersPostItemsProvider;
import com.b21.feature.filterpostsections.presentation.FilterPostsContract;
import com.b21.feature.filterpostsections.presentation.FiltersPostTagsProvider;
import com.b21.feature.filterpostsections.presentation.FiltersPostSectionProvider;
import com.b21.feature.filterpostsections.presentation.FiltersPostPriceProvider;
import com.b21.feature.filterpostsections.presentation.FiltersPostItemsObservableProvider;
import com.b21.feature.filterpostsections.presentation.PriceFilterRequest;
import com.b21.feature.filterpostsections.presentation.FiltersPostTagsObservableProvider;
import com.b21.feature.filterpostsections.presentation.FiltersPostSectionObservableProvider;
import com.b21.feature.filterpostsections.presentation.FiltersPostPriceObservableProvider;
import com.b21.feature.filterpostsections.presentation.FilterPostsView;
import com.b21.feature.filterpostsections.presentation.SearchFilterView;
import com.b21.feature.filterpostsections.presentation.SearchContract;
import com.b21.feature.filterpostsections.presentation.PriceFilterView;
import com.b21.feature.filterpostsections.presentation.FilterPostsPriceView;
import com.b21.feature.genderfilter.FilterPostsGenderPresenter;
import com.b21.feature.genderfilter.GenderFilterLayout;
import com.b21.feature.genderfilter.GenderFilterView;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.di.lifecycle.FragmentFieldInjector;
import android.app.Activity;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import di.ParentComponentProvider;
import di.CyvoRaNavigator;
import app.filter.model.FilterRequest;
import com.b21.feature.genderfilter.GenderFilterLayout_MembersInjector;
import filter.BrandFilterInteractor;
import filter.CategoryFilterInteractor;
import filter.RecentSearchesInteractor;
import javax.inject.Provider;
import app.core.KeyboardController;
import app.network.NetworkProvider;
import usecase.PriceFilterUseCase;
import app.di2.BinderFactory;
import app.di2.GlideRequestManagerFactory;
import app.di2.LayoutInflaterFactory;
import app.di2.LifecycleFactory;
import io.reactivex.Observable;
import brands2.SelectableItem;
import app.user.settings.GenderFlow;
import app.user.settings.UserInfoRetriever;
import app.brand2.BrandDependencies;
import base.BaseActivity;
import androidx.lifecycle.Lifecycle;

public final class DaggerFilterPostsComponent {
    /**
     * Each call returns a new, empty builder. Components built from different builders share no
     * repositories or caches.
     */
    public static FilterPostsComponent.Builder builder() {
        return new DaggerFilterPostsComponentBuilder();
    }

    /**
     * Holds the eight outside sources and the repository provider graph. Every activity component
     * obtained from getBuilder() keeps a reference to one instance of this class, so they all
     * share its memoized category and brand repositories.
     */
    private static final class FilterPostsComponentImpl implements FilterPostsComponent {
        /**
         * The AppComponent imported at the top of the file. It supplies imageLoader() to the
         * activity presenter and to the search presenter.
         */
        private final AppComponent appModule;

        /**
         * Read only by tracker(), which takes from it the factory the CyvoRaNavigator is built
         * with.
         */
        private final ParentComponentProvider analyticsModule;

        /**
         * Holds the ApplicationComponent passed as viewModelModuleParam. It supplies
         * mainScheduler(), inputMethodManager() and objectWatcher() to the activity and every
         * child.
         */
        private final ApplicationComponent networkModule;

        /**
         * Holds the BrandDependencies. Only the search presenter reads it, for
         * getRepositoryProvider().
         */
        private final BrandDependencies storageModule;

        /**
         * Source of the recent-search DAO, which each recentSearchesDataRepository() call reads
         * again.
         */
        private final DatabaseComponent databaseComponent;

        /**
         * Supplies the io scheduler for recent searches. It also supplies the first of the two
         * main schedulers the search presenter takes.
         */
        private final CoreComponent preferencesComponent;

        /**
         * Supplies getUserInfoUseCase() to GenderFlow and to every UserInfoRetriever. It also
         * supplies getFilterPriceRepository() to the price use case.
         */
        private final app.component.AppComponent userSession;

        /**
         * Self reference handed to each ActivityComponentBuilder so the activity tier can reach
         * the repository providers and the outside sources.
         */
        private final FilterPostsComponentImpl componentImpl = this;

        /**
         * Shared by both rest API providers. It is not memoized, so each get() asks the
         * NetworkProvider for the Retrofit again.
         */
        private Provider<Retrofit> retrofitProvider;

        private Provider<FilterCategoryRestApi> categoryRestApiProvider;

        private Provider<FilterCategoryApiRepository> categoryApiRepositoryProvider;

        /**
         * Wrapped in DoubleCheck, so the category repository and the cache inside it are built
         * once per feature component. The search child and the categories child share that
         * instance.
         */
        private Provider<FilterCategoryDataRepository> categoryDataRepositoryProvider;

        private Provider<FilterBrandRestApi> brandRestApiProvider;

        private Provider<FilterBrandApiRepository> brandApiRepositoryProvider;

        /**
         * Memoized the same way. Only the brands child reads it.
         */
        private Provider<FilterBrandDataRepository> brandDataRepositoryProvider;

        /**
         * Called only from DaggerFilterPostsComponentBuilder.build(), after that method has
         * checked all eight arguments for null.
         */
        private FilterPostsComponentImpl(NetworkProvider networkComponentParam,
                DatabaseComponent databaseComponentParam, ApplicationComponent viewModelModuleParam,
                app.component.AppComponent app_componentParam,
                BrandDependencies brandDependenciesParam, CoreComponent coreComponentParam,
                AppComponent appModuleParam, ParentComponentProvider analyticsModuleParam) {

            this.userSession = app_componentParam;
            this.appModule = appModuleParam;
            this.analyticsModule = analyticsModuleParam;
            this.networkModule = viewModelModuleParam;
            this.storageModule = brandDependenciesParam;
            this.databaseComponent = databaseComponentParam;
            this.preferencesComponent = coreComponentParam;
            // initialize takes the arguments in this order but under different parameter names, so
            // go by type. Only the first argument, the NetworkProvider, is read there. The fields
            // are assigned first.
            initialize(networkComponentParam, databaseComponentParam, viewModelModuleParam, app_componentParam, brandDependenciesParam, coreComponentParam, appModuleParam, analyticsModuleParam);

        }

        /**
         * Builds a new repository, with a new RecentSearchFactory, on every call, so search
         * injections do not share one. A null DAO or io scheduler from the outside components
         * throws NullPointerException.
         */
        private RecentSearchesDataRepository recentSearchesDataRepository() {
            return new RecentSearchesDataRepository(checkNotNullFromComponent(databaseComponent.recentSearchDao()), new RecentSearchFactory(), checkNotNullFromComponent(preferencesComponent.ioScheduler()));
        }

        @Override
        public FiltersPostActivity.FiltersPostComponent.Builder getBuilder() {

            // Each call returns a new builder tied to this feature component. Several activity
            // components can exist at once, and all of them share the repository providers.
            return new ActivityComponentBuilder(componentImpl);
        }

        private static final class RetrofitProvider implements Provider<Retrofit> {

            private final NetworkProvider networkComponent;

            RetrofitProvider(NetworkProvider networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public Retrofit get() {

                // Throws NullPointerException if the NetworkProvider returns a null Retrofit, at
                // the moment a rest API is first built.
                return checkNotNullFromComponent(networkComponent.retrofit());
            }

        }

        private void initialize(NetworkProvider viewModelModuleParam, DatabaseComponent app_componentParam, ApplicationComponent brandDependenciesParam, app.component.AppComponent coreComponentParam, BrandDependencies appModuleParam, CoreComponent analyticsModuleParam, AppComponent networkModuleParam, ParentComponentProvider storageModuleParam) {
            // Each assignment below takes a provider made just before it (Retrofit, then rest API,
            // then API repository, then data repository), so these steps must stay in this order.
            this.retrofitProvider = new RetrofitProvider(viewModelModuleParam);
            this.categoryRestApiProvider = CategoryRestApiFactory.provideCategoryRestApi(
                    retrofitProvider);
            this.categoryApiRepositoryProvider = FilterCategoryApiRepository_Factory.create(
                    categoryRestApiProvider);
            // The category data repository factory takes the API repository, an expiration timer,
            // an exception logger and the category cache, in that order.
            this.categoryDataRepositoryProvider = DoubleCheck.provider(FilterCategoryDataRepository_Factory.create(
                    categoryApiRepositoryProvider, ExpirationTimer_Factory_Factory.create(),
                    ExceptionLogger_Factory.create(), CategoryCacheFactory.create()));
            this.brandRestApiProvider = BrandRestApiFactory.provideBrandRestApi(
                    retrofitProvider);
            this.brandApiRepositoryProvider = FilterBrandApiRepository_Factory.create(
                    brandRestApiProvider);
            // The brand factory takes the cache second and the timer last, unlike the category
            // factory. Keep each argument list matched to its own create signature.
            this.brandDataRepositoryProvider = DoubleCheck.provider(FilterBrandDataRepository_Factory.create(
                    brandApiRepositoryProvider, BrandCacheFactory.create(),
                    ExceptionLogger_Factory.create(), ExpirationTimer_Factory_Factory.create()));
        }


        /**
         * Collects the activity, the presenter view and an optional filter request. Calling a
         * setter twice keeps the last value.
         */
        private static final class ActivityComponentBuilder implements FiltersPostActivity.FiltersPostComponent.Builder {
            private final FilterPostsComponentImpl parentComponent;

            private BaseActivity contextModule;

            private FiltersPostPresenter.View presenterModule;

            private FilterRequest navigationModule;

            private ActivityComponentBuilder(FilterPostsComponentImpl parentComponentParam) {
                this.parentComponent = parentComponentParam;
            }

            @Override
            public ActivityComponentBuilder activity(BaseActivity contextModule) {
                // A null here throws NullPointerException at once, rather than later at build().
                this.contextModule = checkNotNull(contextModule);
                return this;
            }

            @Override
            public ActivityComponentBuilder view(
                    FiltersPostPresenter.View presenterModule) {
                this.presenterModule = checkNotNull(presenterModule);
                return this;
            }

            // The filter request is optional, so it is stored without a null check.
            @Override
            public ActivityComponentBuilder filterRequest(FilterRequest navigationModule) {
                this.navigationModule = navigationModule;
                return this;
            }

            @Override
            public FiltersPostActivity.FiltersPostComponent build() {
                // A missing activity or view throws IllegalStateException naming its class. A
                // missing filter request reaches the activity presenter as null.
                checkBuilderRequirement(contextModule, BaseActivity.class);
                checkBuilderRequirement(presenterModule, FiltersPostPresenter.View.class);
                // A new FilterSubjects is made on every build, so each activity component gets its
                // own subjects, shared by all of its children.
                return new FilterPostsComponentImpl.ActivityComponentImpl(parentComponent, new FiltersPostActivity.FilterSubjects(), contextModule, presenterModule, navigationModule);
            }

        }

        /**
         * Scoped to one activity. It passes itself to every child builder, so the children read
         * activityModule, clientProvider, lifecycleOwner() and layoutInflater() from it.
         */
        private static final class ActivityComponentImpl implements FiltersPostActivity.FiltersPostComponent {
            /**
             * The one FilterSubjects instance for this activity. The section, tags, items and
             * price providers all read it, which ties the activity presenter to the child
             * presenters.
             */
            private final FiltersPostActivity.FilterSubjects activityModule;

            private final BaseActivity contextModule;

            private final FiltersPostPresenter.View presenterModule;

            /**
             * May be null, because its builder setter does not check.
             */
            private final FilterRequest navigationModule;

            private final FilterPostsComponentImpl parentComponent;

            private final FilterPostsComponentImpl.ActivityComponentImpl activityComponentImpl = this;

            /**
             * Returns the activity given at build time on every get(). The Glide providers of the
             * categories and brands children read it.
             */
            private Provider<Activity> clientProvider;

            /**
             * Derives the IBinder from the activity provider. Only the KeyboardController reads
             * it, and only lazily.
             */
            private Provider<IBinder> windowTokenProvider;

            private ActivityComponentImpl(FilterPostsComponentImpl parentComponentParam, FiltersPostActivity.FilterSubjects activityModuleParam, BaseActivity contextModuleParam, FiltersPostPresenter.View presenterModuleParam, FilterRequest navigationModuleParam) {
                this.parentComponent = parentComponentParam;
                this.presenterModule = presenterModuleParam;
                this.navigationModule = navigationModuleParam;
                this.activityModule = activityModuleParam;
                this.contextModule = contextModuleParam;
                // Runs inside the constructor, so clientProvider is set before any child builder
                // can be obtained. The category and brand children read it in their own
                // initialize.
                initialize(activityModuleParam, contextModuleParam, presenterModuleParam, navigationModuleParam);
            }

            private Lifecycle lifecycleOwner() {
                // Looked up again on each call. Every child passes the result to
                // setViewModelFactory.
                return LifecycleFactory.provideLifecycle(contextModule);
            }

            private LayoutInflater layoutInflater() {
                return LayoutInflaterFactory.provideLayoutInflater(contextModule);
            }

            /**
             * Builds a new presenter and a new KeyboardController on each inject call. The
             * KeyboardController is set through injectTracker.
             */
            private FiltersPostActivity injectFiltersPostActivityInjector(
                    FiltersPostActivity instance) {
                FiltersPostActivityInjector.injectPresenter(instance, filterPostsPresenter());
                FiltersPostActivityInjector.injectTracker(instance, injectNavigator());
                return instance;
            }

            private CyvoRaNavigator tracker() {
                // Throws NullPointerException if the ParentComponentProvider returns a null
                // factory.
                return TrackerFactory.provideTracker(contextModule, checkNotNullFromComponent(parentComponent.analyticsModule.getFactory()));
            }

            private FiltersPostPresenter filterPostsPresenter() {
                // Builds a fresh presenter each call. It draws the section subject, its
                // observable, tags, items and price from one FilterSubjects, and takes the image
                // loader, a new CyvoRaNavigator and the main scheduler from the outside
                // components.
                return new FiltersPostPresenter(presenterModule, navigationModule, FiltersPostSectionProvider.provideFiltersPostSection(activityModule), FiltersPostSectionObservableProvider.provideFiltersPostSectionObservable(activityModule), postsApiRepository(), FiltersPostTagsProvider.provideFiltersPostTags(activityModule), FiltersPostItemsProvider.provideFiltersPostItems(activityModule), FiltersPostPriceProvider.provideFiltersPostPrice(activityModule), checkNotNullFromComponent(parentComponent.appModule.imageLoader()), tracker(), checkNotNullFromComponent(parentComponent.networkModule.mainScheduler()));
            }

            private GenderFlow postsApiRepository() {
                // A new GenderFlow each call, built on the user-info use case from
                // app.component.AppComponent.
                return new GenderFlow(checkNotNullFromComponent(parentComponent.userSession.getUserInfoUseCase()));
            }

            private KeyboardController injectNavigator() {
                // DoubleCheck.lazy reads the window token only on the first get() from the
                // KeyboardController, and returns that same value after.
                return new KeyboardController(checkNotNullFromComponent(parentComponent.networkModule.inputMethodManager()), DoubleCheck.lazy(windowTokenProvider));
            }

            private void initialize(final FiltersPostActivity.FilterSubjects activityModuleParam, BaseActivity contextModuleParam, FiltersPostPresenter.View presenterModuleParam, FilterRequest navigationModuleParam) {
                // InstanceFactory.create rejects null, although build() has already checked the
                // activity. clientProvider must be set before the next line, which wraps it.
                this.clientProvider = InstanceFactory.create(contextModuleParam);
                this.windowTokenProvider = BinderFactory.create(clientProvider);
            }

            @Override
            public GenderFilterLayout.GenderFilterComponent.Builder genderBuilder() {
                // Each child builder call returns a new builder bound to this activity component
                // and its parent. No child state is kept here, so repeated calls build independent
                // children.
                return new GenderComponentBuilder(parentComponent, activityComponentImpl);
            }

            @Override
            public PriceFilterView.Component.Builder priceBuilder() {
                return new PriceComponentBuilder(parentComponent, activityComponentImpl);
            }

            @Override
            public SearchFilterView.Component.Builder searchBuilder() {
                return new SearchComponentBuilder(parentComponent, activityComponentImpl);
            }

            @Override
            public CategoryFilterView.CategoryComponent.CategoryComponentBuilder categoryBuilder() {
                return new CategoriesComponentBuilder(parentComponent, activityComponentImpl);
            }

            @Override
            public BrandFilterView.BrandComponent.BrandComponentBuilder brandBuilder() {
                return new BrandsComponentBuilder(parentComponent, activityComponentImpl);
            }

            @Override
            public void inject(FiltersPostActivity activity) {
                // Can be called more than once. Each call replaces the activity's presenter and
                // controller with new instances.
                injectFiltersPostActivityInjector(activity);
            }

            /**
             * Needs the price view and the initial range. Both setters throw on null, and build()
             * throws IllegalStateException if either was never set.
             */
            private static final class PriceComponentBuilder implements PriceFilterView.Component.Builder {
                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private FilterPostsPriceView view;

                private PriceFilterRequest initialSelectedRange;

                private PriceComponentBuilder(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                }

                @Override
                public PriceComponentBuilder view(FilterPostsPriceView view) {
                    this.view = checkNotNull(view);
                    return this;
                }

                @Override
                public PriceComponentBuilder initialSelectedRange(PriceFilterRequest initialSelectedRange) {
                    this.initialSelectedRange = checkNotNull(initialSelectedRange);
                    return this;
                }

                @Override
                public PriceFilterView.Component build() {
                    checkBuilderRequirement(view, FilterPostsPriceView.class);
                    checkBuilderRequirement(initialSelectedRange, PriceFilterRequest.class);
                    return new PriceComponentImpl(parentComponent, activityComponent, view, initialSelectedRange);
                }

            }

            /**
             * Holds the price view and the initial range it was built with. Every inject builds a
             * new presenter from them.
             */
            private static final class PriceComponentImpl implements PriceFilterView.Component {
                private final FilterPostsPriceView priceModule;

                private final PriceFilterRequest priceViewModule;

                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private final PriceComponentImpl priceComponentImpl = this;

                private PriceComponentImpl(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam, FilterPostsPriceView priceModuleParam, PriceFilterRequest priceViewModuleParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                    this.priceModule = priceModuleParam;
                    this.priceViewModule = priceViewModuleParam;
                }

                /**
                 * Sets the view-model factory and router from the activity and the
                 * ApplicationComponent, then the presenter and the activity's inflater. Any null
                 * from the outside components throws here.
                 */
                private PriceFilterView injectPriceFilterView(PriceFilterView instance) {
                    FragmentFieldInjector.setViewModelFactory(instance, activityComponent.lifecycleOwner());
                    FragmentFieldInjector.setRouter(instance, checkNotNullFromComponent(parentComponent.networkModule.objectWatcher()));
                    FilterPostsPriceInjector.injectPresenter(instance, pricePresenter());
                    FilterPostsPriceInjector.injectInflater(instance, activityComponent.layoutInflater());
                    return instance;
                }

                private FilterPostsPricePresenter pricePresenter() {
                    // Reads the section subject and the price observable from this activity's
                    // FilterSubjects, the same instance the activity presenter was built from. It
                    // also takes the initial range and the main scheduler.
                    return new FilterPostsPricePresenter(priceModule, FiltersPostSectionProvider.provideFiltersPostSection(activityComponent.activityModule), priceUseCase(), FiltersPostPriceObservableProvider.provideFiltersPostPriceObservable(activityComponent.activityModule), priceViewModule, checkNotNullFromComponent(parentComponent.networkModule.mainScheduler()));
                }

                private PriceFilterUseCase priceUseCase() {
                    // Combines the filter-price repository with a new UserInfoRetriever.
                    return new PriceFilterUseCase(checkNotNullFromComponent(parentComponent.userSession.getFilterPriceRepository()), errorLogRepository());
                }

                private UserInfoRetriever errorLogRepository() {
                    // Builds a new UserInfoRetriever and a new ExceptionLogger on each call. They
                    // are not shared with other children.
                    return new UserInfoRetriever(checkNotNullFromComponent(parentComponent.userSession.getUserInfoUseCase()), new ExceptionLogger());
                }

                @Override
                public void inject(PriceFilterView view) {
                    injectPriceFilterView(view);
                }

            }

            /**
             * Only the GenderFilterView is required. build() throws IllegalStateException if it
             * was never set.
             */
            private static final class GenderComponentBuilder implements GenderFilterLayout.GenderFilterComponent.Builder {
                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private GenderFilterView genderModule;

                private GenderComponentBuilder(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                }

                @Override
                public GenderComponentBuilder view(GenderFilterView genderModule) {
                    this.genderModule = checkNotNull(genderModule);
                    return this;
                }

                @Override
                public GenderFilterLayout.GenderFilterComponent build() {
                    checkBuilderRequirement(genderModule, GenderFilterView.class);
                    return new GenderComponentImpl(parentComponent, activityComponent, genderModule);
                }

            }

            private static final class GenderComponentImpl implements GenderFilterLayout.GenderFilterComponent {
                private final GenderFilterView genderModule;

                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private final GenderComponentImpl genderComponentImpl = this;

                private GenderComponentImpl(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam, GenderFilterView genderModuleParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                    this.genderModule = genderModuleParam;
                }

                /**
                 * Unlike the price, category and brand children, this one injects no inflater,
                 * only the view-model factory, the router and the presenter.
                 */
                private GenderFilterLayout injectGenderFilterView(GenderFilterLayout instance) {
                    FragmentFieldInjector.setViewModelFactory(instance, activityComponent.lifecycleOwner());
                    FragmentFieldInjector.setRouter(instance, checkNotNullFromComponent(parentComponent.networkModule.objectWatcher()));
                    GenderFilterLayout_MembersInjector.injectPresenter(instance, genderPresenter());
                    return instance;
                }

                private FilterPostsGenderPresenter genderPresenter() {
                    // Besides the view, the presenter takes only the section subject, its
                    // observable and the main scheduler.
                    return new FilterPostsGenderPresenter(genderModule, FiltersPostSectionProvider.provideFiltersPostSection(activityComponent.activityModule), FiltersPostSectionObservableProvider.provideFiltersPostSectionObservable(activityComponent.activityModule), checkNotNullFromComponent(parentComponent.networkModule.mainScheduler()));
                }

                @Override
                public void inject(GenderFilterLayout view) {
                    injectGenderFilterView(view);
                }

            }

            /**
             * Needs a view, a query stream and a listener. build() checks them in that order and
             * throws on the first one missing.
             */
            private static final class SearchComponentBuilder implements SearchFilterView.Component.Builder {
                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private SearchContract view;

                private Observable<String> query;

                private FilterPostsView listener;

                private SearchComponentBuilder(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                }

                @Override
                public SearchComponentBuilder view(SearchContract view) {
                    this.view = checkNotNull(view);
                    return this;
                }

                @Override
                public SearchComponentBuilder listener(FilterPostsView listener) {
                    this.listener = checkNotNull(listener);
                    return this;
                }

                @Override
                public SearchComponentBuilder query(Observable<String> query) {
                    this.query = checkNotNull(query);
                    return this;
                }

                @Override
                public SearchFilterView.Component build() {
                    checkBuilderRequirement(view, SearchContract.class);
                    checkBuilderRequirement(query, Observable.class);
                    checkBuilderRequirement(listener, FilterPostsView.class);
                    return new SearchComponentImpl(parentComponent, activityComponent, view, query, listener);
                }

            }

            private static final class SearchComponentImpl implements SearchFilterView.Component {
                private final SearchContract searchModule;

                /**
                 * The query stream from the builder. It goes to the presenter as given, and no
                 * subscription happens here.
                 */
                private final Observable<String> queryProvider;

                private final FilterPostsView searchViewModule;

                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private final SearchComponentImpl searchComponentImpl = this;

                private SearchComponentImpl(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam, SearchContract searchModuleParam, Observable<String> queryProviderParam, FilterPostsView searchViewModuleParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                    this.searchModule = searchModuleParam;
                    this.queryProvider = queryProviderParam;
                    this.searchViewModule = searchViewModuleParam;
                }

                private SearchFilterView injectFiltersSearchView(SearchFilterView instance) {
                    FragmentFieldInjector.setViewModelFactory(instance, activityComponent.lifecycleOwner());
                    FragmentFieldInjector.setRouter(instance, checkNotNullFromComponent(parentComponent.networkModule.objectWatcher()));
                    FilterPostsSearchInjector.injectSearchPresenter(instance, searchPresenter());
                    // The listener passed to the builder is the value injected as the search
                    // tracker.
                    FilterPostsSearchInjector.injectSearchTracker(instance, searchViewModule);
                    return instance;
                }

                private FilterPostsSearchPresenter searchPresenter() {
                    // Takes two main schedulers, the first from CoreComponent and the second from
                    // ApplicationComponent. Their positions must match the presenter constructor.
                    return new FilterPostsSearchPresenter(searchModule, FiltersPostSectionProvider.provideFiltersPostSection(activityComponent.activityModule), queryProvider, checkNotNullFromComponent(parentComponent.storageModule.getRepositoryProvider()), searchUseCase(), searchRouter(), checkNotNullFromComponent(parentComponent.appModule.imageLoader()), checkNotNullFromComponent(parentComponent.preferencesComponent.mainScheduler()), checkNotNullFromComponent(parentComponent.networkModule.mainScheduler()));
                }

                private CategoryFilterInteractor searchUseCase() {
                    // Search uses the category interactor and the parent's memoized category
                    // repository, the same instance the categories child uses.
                    return new CategoryFilterInteractor(parentComponent.categoryDataRepositoryProvider.get(), errorLogRepository());
                }

                private UserInfoRetriever errorLogRepository() {
                    return new UserInfoRetriever(checkNotNullFromComponent(parentComponent.userSession.getUserInfoUseCase()), new ExceptionLogger());
                }

                private RecentSearchesInteractor searchRouter() {
                    // A new interactor over a new recent-searches repository on each call.
                    return new RecentSearchesInteractor(parentComponent.recentSearchesDataRepository());
                }

                @Override
                public void inject(SearchFilterView view) {
                    injectFiltersSearchView(view);
                }

            }

            /**
             * Takes the contract view, the ids selected at the start and the stream of selected
             * rows. build() throws on the first one missing.
             */
            private static final class CategoriesComponentBuilder implements CategoryFilterView.CategoryComponent.CategoryComponentBuilder {
                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private FilterPostsContract view;

                private List<String> initialSelectedItems;

                private Observable<SelectableItem> selectedItemObservable;

                private CategoriesComponentBuilder(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                }

                @Override
                public CategoriesComponentBuilder setView(FilterPostsContract view) {
                    this.view = checkNotNull(view);
                    return this;
                }

                @Override
                public CategoriesComponentBuilder setInitialSelectedItems(List<String> initialSelectedItems) {
                    this.initialSelectedItems = checkNotNull(initialSelectedItems);
                    return this;
                }

                @Override
                public CategoriesComponentBuilder setSelectedItemObservable(Observable<SelectableItem> selectedItemObservable) {
                    this.selectedItemObservable = checkNotNull(selectedItemObservable);
                    return this;
                }

                @Override
                public CategoryFilterView.CategoryComponent build() {
                    checkBuilderRequirement(view, FilterPostsContract.class);
                    checkBuilderRequirement(initialSelectedItems, List.class);
                    checkBuilderRequirement(selectedItemObservable, Observable.class);
                    return new CategoriesComponentImpl(parentComponent, activityComponent, view, initialSelectedItems, selectedItemObservable);
                }

            }

            /**
             * Builds the categories presenter per inject. It keeps one RequestManager for the
             * activity, cached in imageLoaderProvider.
             */
            private static final class CategoriesComponentImpl implements CategoryFilterView.CategoryComponent {
                private final ActivityComponentImpl activityComponent;
                private final CategoriesComponentImpl categoriesComponentImpl = this;

                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsContract categoriesModule;

                private final List<String> selectedCategoryIds;

                private final Observable<SelectableItem> categoriesRows;
                /**
                 * SingleCheck caches the first RequestManager it builds but takes no lock, so two
                 * threads making the first call at once can each build one.
                 */
                private Provider<RequestManager> imageLoaderProvider;

                private CategoriesComponentImpl(FilterPostsComponentImpl parentComponentParam, ActivityComponentImpl activityComponentParam, FilterPostsContract categoriesModuleParam, List<String> selectedCategoryIdsParam, Observable<SelectableItem> categoriesRowsParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                    this.categoriesModule = categoriesModuleParam;
                    this.selectedCategoryIds = selectedCategoryIdsParam;
                    this.categoriesRows = categoriesRowsParam;
                    initialize(categoriesModuleParam, selectedCategoryIdsParam, categoriesRowsParam);
                }

                private FilterPostsCategoriesPresenter categoriesPresenter() {
                    // Categories use the tags observable of the FilterSubjects, while the brands
                    // presenter uses the items observable.
                    return new FilterPostsCategoriesPresenter(categoriesModule, categoriesUseCase(), FiltersPostSectionProvider.provideFiltersPostSection(activityComponent.activityModule), FiltersPostTagsObservableProvider.provideFiltersPostTagsObservable(activityComponent.activityModule), selectedCategoryIds, categoriesRows, checkNotNullFromComponent(parentComponent.networkModule.mainScheduler()));
                }

                private CategoryFilterInteractor categoriesUseCase() {
                    // Shares the parent's memoized category repository with the search child.
                    return new CategoryFilterInteractor(parentComponent.categoryDataRepositoryProvider.get(), errorLogRepository());
                }

                private UserInfoRetriever errorLogRepository() {
                    // A new UserInfoRetriever and ExceptionLogger on each call.
                    return new UserInfoRetriever(checkNotNullFromComponent(parentComponent.userSession.getUserInfoUseCase()), new ExceptionLogger());
                }

                private void initialize(final FilterPostsContract categoriesModuleParam, List<String> selectedCategoryIdsParam, Observable<SelectableItem> categoriesRowsParam) {
                    // Reads only activityComponent.clientProvider. The parameters are not used.
                    this.imageLoaderProvider = SingleCheck.provider(GlideRequestManagerFactory.create(activityComponent.clientProvider));
                }

                private CategoryFilterView injectCategoryFilterView(CategoryFilterView instance) {
                    FragmentFieldInjector.setViewModelFactory(instance, activityComponent.lifecycleOwner());
                    FragmentFieldInjector.setRouter(instance, checkNotNullFromComponent(parentComponent.networkModule.objectWatcher()));
                    FilterPostsItemsInjector.injectPresenter(instance, categoriesPresenter());
                    FilterPostsItemsInjector.injectInflater(instance, activityComponent.layoutInflater());
                    // Sets the RequestManager through FilterPostsAdapterInjector, while the brands
                    // child uses FilterPostsGlideInjector.
                    FilterPostsAdapterInjector.injectGlideManager(instance, imageLoaderProvider.get());
                    return instance;
                }

                @Override
                public void inject(CategoryFilterView view) {
                    injectCategoryFilterView(view);
                }

            }

            /**
             * Same three required inputs as the categories builder. Each setter throws on null,
             * and a repeated call keeps the last value.
             */
            private static final class BrandsComponentBuilder implements BrandFilterView.BrandComponent.BrandComponentBuilder {
                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private FilterPostsContract view;

                private List<String> initialSelectedItems;

                private Observable<SelectableItem> selectedItemObservable;

                private BrandsComponentBuilder(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                }

                @Override
                public BrandsComponentBuilder setView(FilterPostsContract view) {
                    this.view = checkNotNull(view);
                    return this;
                }

                @Override
                public BrandsComponentBuilder setInitialSelectedItems(List<String> initialSelectedItems) {
                    this.initialSelectedItems = checkNotNull(initialSelectedItems);
                    return this;
                }

                @Override
                public BrandsComponentBuilder setSelectedItemObservable(Observable<SelectableItem> selectedItemObservable) {
                    this.selectedItemObservable = checkNotNull(selectedItemObservable);
                    return this;
                }

                @Override
                public BrandFilterView.BrandComponent build() {
                    checkBuilderRequirement(view, FilterPostsContract.class);
                    checkBuilderRequirement(initialSelectedItems, List.class);
                    checkBuilderRequirement(selectedItemObservable, Observable.class);
                    return new BrandsComponentImpl(parentComponent, activityComponent, view, initialSelectedItems, selectedItemObservable);
                }

            }

            /**
             * Builds the brands presenter per inject. It keeps its own cached RequestManager for
             * the activity.
             */
            private static final class BrandsComponentImpl implements BrandFilterView.BrandComponent {
                private final FilterPostsContract brandsModule;

                private final List<String> selectedBrandIds;

                private final Observable<SelectableItem> brandsRows;

                private final FilterPostsComponentImpl parentComponent;

                private final FilterPostsComponentImpl.ActivityComponentImpl activityComponent;

                private final BrandsComponentImpl brandsComponentImpl = this;

                /**
                 * SingleCheck caches the first RequestManager for this component only. The
                 * categories component holds a separate one.
                 */
                private Provider<RequestManager> imageLoaderProvider;

                private BrandsComponentImpl(FilterPostsComponentImpl parentComponentParam, FilterPostsComponentImpl.ActivityComponentImpl activityComponentParam, FilterPostsContract brandsModuleParam, List<String> selectedBrandIdsParam, Observable<SelectableItem> brandsRowsParam) {
                    this.parentComponent = parentComponentParam;
                    this.activityComponent = activityComponentParam;
                    this.brandsModule = brandsModuleParam;
                    this.selectedBrandIds = selectedBrandIdsParam;
                    this.brandsRows = brandsRowsParam;
                    initialize(brandsModuleParam, selectedBrandIdsParam, brandsRowsParam);
                }

                private void initialize(final FilterPostsContract brandsModuleParam, List<String> selectedBrandIdsParam, Observable<SelectableItem> brandsRowsParam) {
                    // Reads only activityComponent.clientProvider. The parameters are not used.
                    this.imageLoaderProvider = SingleCheck.provider(GlideRequestManagerFactory.create(activityComponent.clientProvider));
                }

                private BrandFilterView injectBrandFilterView(BrandFilterView instance) {
                    FragmentFieldInjector.setViewModelFactory(instance, activityComponent.lifecycleOwner());
                    FragmentFieldInjector.setRouter(instance, checkNotNullFromComponent(parentComponent.networkModule.objectWatcher()));
                    FilterPostsItemsInjector.injectPresenter(instance, brandsPresenter());
                    FilterPostsItemsInjector.injectInflater(instance, activityComponent.layoutInflater());
                    // Injects the RequestManager through FilterPostsGlideInjector, after the
                    // presenter and the inflater.
                    FilterPostsGlideInjector.injectGlideManager(instance, imageLoaderProvider.get());
                    return instance;
                }

                private FilterPostsBrandsPresenter brandsPresenter() {
                    // Passes the items observable of the FilterSubjects, together with the
                    // selected brand ids and the stream of brand rows from the builder.
                    return new FilterPostsBrandsPresenter(brandsModule, brandsUseCase(), FiltersPostSectionProvider.provideFiltersPostSection(activityComponent.activityModule), FiltersPostItemsObservableProvider.provideFiltersPostItemsObservable(activityComponent.activityModule), selectedBrandIds, brandsRows, checkNotNullFromComponent(parentComponent.networkModule.mainScheduler()));
                }

                private BrandFilterInteractor brandsUseCase() {
                    // Uses the parent's memoized brand repository, so every brands injection in
                    // one feature component shares one brand cache.
                    return new BrandFilterInteractor(parentComponent.brandDataRepositoryProvider.get(), errorLogRepository());
                }

                private UserInfoRetriever errorLogRepository() {
                    // A new UserInfoRetriever and ExceptionLogger on each call.
                    return new UserInfoRetriever(checkNotNullFromComponent(parentComponent.userSession.getUserInfoUseCase()), new ExceptionLogger());
                }

                @Override
                public void inject(BrandFilterView view) {
                    injectBrandFilterView(view);
                }

            }

        }

    }

    /**
     * The four with(...) overloads are chosen by argument type, and the other setters have
     * distinct names. Each setter throws on null, and a repeated call overwrites.
     */
    private static final class DaggerFilterPostsComponentBuilder implements FilterPostsComponent.Builder {
        private NetworkProvider networkProvider;

        private DatabaseComponent databaseComponent;

        private ApplicationComponent applicationComponent;

        private app.component.AppComponent repositoryComponent;

        private CoreComponent coreComponent;

        private AppComponent appComponent;

        private ParentComponentProvider parentComponentProvider;

        private BrandDependencies brandDependencies;

        @Override
        public FilterPostsComponent build() {
            // All eight sources are required. The first one missing, in this order, throws
            // IllegalStateException naming its class.
            checkBuilderRequirement(networkProvider, NetworkProvider.class);
            checkBuilderRequirement(databaseComponent, DatabaseComponent.class);
            checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            checkBuilderRequirement(repositoryComponent, app.component.AppComponent.class);
            checkBuilderRequirement(coreComponent, CoreComponent.class);
            checkBuilderRequirement(appComponent, AppComponent.class);
            checkBuilderRequirement(parentComponentProvider, ParentComponentProvider.class);
            checkBuilderRequirement(brandDependencies, BrandDependencies.class);
            // The argument order must match FilterPostsComponentImpl's constructor, which differs
            // from the order of the checks above.
            return new FilterPostsComponentImpl(networkProvider, databaseComponent, applicationComponent, repositoryComponent, brandDependencies, coreComponent, appComponent, parentComponentProvider);
        }

        @Override
        public DaggerFilterPostsComponentBuilder with(DatabaseComponent databaseComponent) {
            this.databaseComponent = checkNotNull(databaseComponent);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder withParentComponent(AppComponent appComponent) {
            // Stores the AppComponent imported at the top of the file, not
            // app.component.AppComponent.
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder withAppComponent(ApplicationComponent applicationComponent) {
            // Stores the ApplicationComponent, which later supplies schedulers, the input method
            // manager and the object watcher.
            this.applicationComponent = checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder with(CoreComponent coreComponent) {
            this.coreComponent = checkNotNull(coreComponent);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder with(BrandDependencies brandDependencies) {
            this.brandDependencies = checkNotNull(brandDependencies);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder with(NetworkProvider networkProvider) {
            this.networkProvider = checkNotNull(networkProvider);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder withViewModelComponent(ParentComponentProvider parentComponentProvider) {
            this.parentComponentProvider = checkNotNull(parentComponentProvider);
            return this;
        }

        @Override
        public DaggerFilterPostsComponentBuilder withActivityComponent(app.component.AppComponent repositoryComponent) {
            // Takes app.component.AppComponent, a different type from the imported AppComponent
            // although both share a simple name.
            this.repositoryComponent = checkNotNull(repositoryComponent);
            return this;
        }
    }
}
