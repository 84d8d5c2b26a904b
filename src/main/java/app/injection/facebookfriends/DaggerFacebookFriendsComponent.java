/*
 * Builds the object graph for the Facebook friends screen in two levels. ComponentModulesBuilder
 * collects five parent dependencies and creates ComponentImpl, which knows how to build the
 * repository chain from Retrofit up to FacebookFriendsRepositoryImpl. ComponentImpl.builder()
 * hands out an ActivityComponentBuilder that needs a view, a parent ViewGroup and an activity; the
 * resulting ActivityComponentImpl builds the presenter, its use cases and helpers, and inject()
 * writes them into a FacebookFriendsActivity. No provide method here caches its result, so each
 * call builds new objects; only the Glide RequestManager is memoized, once per activity component.
 */
package app.injection.facebookfriends;

import android.view.ViewGroup;
import base.BaseActivity;

import app.analytics2.FollowEventLogger;
import app.component.AppComponent;
import app.component.SearchComponentFactory;
import app.core.CartProvidesFactory;
import app.di2.GlideRequestManagerFactory;
import app.di3.ApplicationComponent;
import app.facebook.FacebookFriend;
import app.facebookfriends.inject.FacebookFriendsInjector;
import app.facebookfriends.inject.HasFacebookFriendsNavigatorFactory;
import app.facebookfriends.inject.FacebookFriendsNavigator;
import app.facebookfriends.inject.ShareHelper;
import app.friends.FriendsViewModel;
import app.model.Page;
import app.network.NetworkProvider;
import app.profiles.FollowHandler;
import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity;
import com.b21.feature.facebookfriends.presentation.FacebookFriendsPresenter;
import com.b21.feature.facebookfriends.presentation.FacebookFriendsProvider;
import com.b21.feature.facebookfriends.presentation.FacebookFriendsView;
import com.bumptech.glide.RequestManager;

import facebookfriends.FacebookFriendsApiRepository;
import facebookfriends.FacebookFriendsRepositoryImpl;
import facebookfriends.FacebookFriendsRestApi;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import social.PagedPostsUseCase;
import social.SocialFeedUseCase;
import social.UserRelationUseCase;

import views.MessageBanner;

import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public final class DaggerFacebookFriendsComponent {
    private static final class ComponentImpl implements FacebookFriendsComponent {

        private final HasFacebookFriendsNavigatorFactory facebookFriendsNavigatorFactory;

        private final NetworkProvider networkProvider;

        private final ApplicationComponent applicationComponent;

        private final AppComponent appComponent;

        private final app.di3.AppComponent diAppComponent;

        /**
         * Self-reference passed to ActivityComponentBuilder so the activity level can reach this
         * graph's provide methods and dependencies.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Builds a seed over a fresh FacebookFriendsApiRepository and a new ExceptionLogger on
         * each call. When provideCachedPagesStore calls this, the seed and the store therefore
         * hold two different repository instances.
         */
        private EitherPagesSeed<Throwable, Page<List<FacebookFriend>>> provideEitherPagesSeed() {
            return EitherPagesSeedFactory.provide(provideCacheBackend(), new ExceptionLogger());
        }

        /**
         * Each call creates a new repository over a new REST API object.
         */
        private FacebookFriendsApiRepository provideCacheBackend() {
            return new FacebookFriendsApiRepository(provideFriendsDataSource());
        }

        /**
         * Assembles the repository from six arguments, evaluated left to right. One call yields
         * two FacebookFriendsApiRepository instances (one direct, one inside the seed), two REST
         * APIs from the same Retrofit, and two ExceptionLoggers, plus a new page list factory and
         * a new expiration timer factory. The cache comes from CacheFactory.provide.
         */
        private FacebookFriendsRepositoryImpl provideCachedPagesStore() {
            return new FacebookFriendsRepositoryImpl(provideCacheBackend(), new ObservableEitherPageListFactory<>(), CacheFactory.provide(), provideEitherPagesSeed(), new ExceptionLogger(), new ExpirationTimer.Factory());
        }

        /**
         * Retrofit is read from the NetworkProvider on every call; a null Retrofit throws from
         * checkNotNullFromComponent before any API is made.
         */
        private FacebookFriendsRestApi provideFriendsDataSource() {
            return CacheStoreFactory.provide(Preconditions.checkNotNullFromComponent(this.networkProvider.retrofit()));
        }

        /**
         * Each call returns a new activity-level builder bound to this component, so each activity
         * can get its own child graph.
         */
        @Override // app.injection.facebookfriends.FacebookFriendsComponent
        public FacebookFriendsActivity.Component.Builder builder() {
            return new ActivityComponentBuilder(this.componentImpl);
        }

        /**
         * Only stores the five dependencies; nothing is built until a provide method or the
         * activity level asks for it.
         */
        private ComponentImpl(AppComponent appComponent, ApplicationComponent applicationComponent, HasFacebookFriendsNavigatorFactory hasFacebookFriendsNavigatorFactory, app.di3.AppComponent diAppComponent, NetworkProvider networkProvider) {
            this.networkProvider = networkProvider;
            this.appComponent = appComponent;
            this.diAppComponent = diAppComponent;
            this.applicationComponent = applicationComponent;
            this.facebookFriendsNavigatorFactory = hasFacebookFriendsNavigatorFactory;
        }
    }

    /**
     * Every setter rejects null at once and returns this for chaining; a later call to the same
     * setter overwrites the earlier value.
     */
    private static final class ComponentModulesBuilder implements FacebookFriendsComponent.Builder {
        private AppComponent appComponent;

        private ApplicationComponent applicationComponent;

        private HasFacebookFriendsNavigatorFactory facebookFriendsNavigatorFactory;

        private app.di3.AppComponent diAppComponent;

        private NetworkProvider networkProvider;

        /**
         * Throws, naming the missing type, if any of the five setters was never called; the
         * setters themselves can be called in any order.
         */
        @Override
        public FacebookFriendsComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(this.facebookFriendsNavigatorFactory, HasFacebookFriendsNavigatorFactory.class);
            Preconditions.checkBuilderRequirement(this.diAppComponent, app.di3.AppComponent.class);
            Preconditions.checkBuilderRequirement(this.networkProvider, NetworkProvider.class);
            return new ComponentImpl(this.appComponent, this.applicationComponent, this.facebookFriendsNavigatorFactory, this.diAppComponent, this.networkProvider);
        }

        @Override
        public ComponentModulesBuilder diAppComponent(app.di3.AppComponent appComponent) {
            this.diAppComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ComponentModulesBuilder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public ComponentModulesBuilder facebookFriendsNavigatorFactory(HasFacebookFriendsNavigatorFactory hasFacebookFriendsNavigatorFactory) {
            this.facebookFriendsNavigatorFactory = Preconditions.checkNotNull(hasFacebookFriendsNavigatorFactory);
            return this;
        }

        @Override
        public ComponentModulesBuilder with(NetworkProvider networkProvider) {
            this.networkProvider = Preconditions.checkNotNull(networkProvider);
            return this;
        }

        @Override
        public ComponentModulesBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Callers set all five dependencies on the returned builder and then call build().
     */
    public static FacebookFriendsComponent.Builder builder() {
        return new ComponentModulesBuilder();
    }

    /**
     * Gathers the per-screen inputs. The activity setter accepts a BaseActivity and stores it in
     * an AppCompatActivity field, and build() requires all three inputs.
     */
    private static final class ActivityComponentBuilder implements FacebookFriendsActivity.Component.Builder {
        private FacebookFriendsView view;

        private ViewGroup container;

        private AppCompatActivity dependencies;

        private final ComponentImpl componentImpl;

        @Override
        public FacebookFriendsActivity.Component build() {
            Preconditions.checkBuilderRequirement(this.view, FacebookFriendsView.class);
            Preconditions.checkBuilderRequirement(this.container, ViewGroup.class);
            Preconditions.checkBuilderRequirement(this.dependencies, AppCompatActivity.class);
            // A new Screen module is created for each activity component, so no two components
            // share one.
            return new ActivityComponentImpl(this.componentImpl, new FacebookFriendsActivity.Screen(), this.view, this.container, this.dependencies);
        }

        @Override
        public ActivityComponentBuilder view(FacebookFriendsView facebookFriendsView) {
            this.view = Preconditions.checkNotNull(facebookFriendsView);
            return this;
        }

        @Override
        public ActivityComponentBuilder activity(BaseActivity activity) {
            this.dependencies = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBuilder parentView(ViewGroup viewGroup) {
            this.container = Preconditions.checkNotNull(viewGroup);
            return this;
        }

        private ActivityComponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Per-activity graph: holds the view, parent ViewGroup and activity from its builder, and
     * reaches parent dependencies through componentImpl.
     */
    private static final class ActivityComponentImpl implements FacebookFriendsActivity.Component {

        private final FacebookFriendsActivity.Screen activityModule;

        private Provider<android.app.Activity> baseActivityProvider;

        private Provider<RequestManager> requestManagerProvider;

        private final ViewGroup parentView;

        private final FacebookFriendsView facebookFriendsView;

        private final ComponentImpl componentImpl;

        private final ActivityComponentImpl activityComponentImpl = this;

        private final AppCompatActivity baseActivity;

        /**
         * The paged posts, user relation and social feed use cases each get their own
         * FacebookFriendsRepositoryImpl, because every one of them calls
         * componentImpl.provideCachedPagesStore, which builds a new store. The username flow, user
         * info use case and main scheduler from the parents must be non-null, or this throws.
         */
        private FriendsViewModel providePresenterDeps() {
            return new FriendsViewModel(createPagedPostsUseCase(), Preconditions.checkNotNullFromComponent(this.componentImpl.appComponent.getUsernameFlow()), Preconditions.checkNotNullFromComponent(this.componentImpl.appComponent.getUserInfoUseCase()), createImageLoader(), createUserRelationUseCase(), createProfileMapper(), Preconditions.checkNotNullFromComponent(this.componentImpl.applicationComponent.mainScheduler()));
        }

        /**
         * Builds the navigator by passing the activity and the factory from the
         * HasFacebookFriendsNavigatorFactory dependency to FriendsPresenterFactory; a null factory
         * throws.
         */
        private FacebookFriendsNavigator provideFriendsAdapterHelper() {
            return FriendsPresenterFactory.provide(this.baseActivity, Preconditions.checkNotNullFromComponent(this.componentImpl.facebookFriendsNavigatorFactory.getFacebookFriendsNavigatorFactory()));
        }

        /**
         * The presenter receives the view given to the builder, a new FriendsViewModel and a new
         * navigator; each call builds all three parts afresh.
         */
        private FacebookFriendsPresenter createFacebookFriendsPresenter() {
            return new FacebookFriendsPresenter(this.facebookFriendsView, providePresenterDeps(), provideFriendsAdapterHelper());
        }

        /**
         * Returns a SocialFeedUseCase over a freshly built repository; the view model takes it as
         * its sixth argument.
         */
        private SocialFeedUseCase createProfileMapper() {
            return new SocialFeedUseCase(this.componentImpl.provideCachedPagesStore());
        }

        /**
         * Returns a FollowHandler built from the parent's follow-user use case factory and a
         * FollowEventLogger made for this screen.
         */
        private FollowHandler createImageLoader() {
            return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(this.componentImpl.appComponent.getFollowUserUseCaseFactory()), createFriendsNavigator());
        }

        private PagedPostsUseCase createPagedPostsUseCase() {
            return new PagedPostsUseCase(this.componentImpl.provideCachedPagesStore());
        }

        private UserRelationUseCase createUserRelationUseCase() {
            return new UserRelationUseCase(this.componentImpl.provideCachedPagesStore());
        }

        /**
         * Wraps the activity as a provider and memoizes the Glide RequestManager built from it, so
         * every get() in this component returns the same RequestManager.
         */
        private void initActivityDependencies(FacebookFriendsActivity.Screen activityModule, FacebookFriendsView facebookFriendsView, ViewGroup viewGroup, AppCompatActivity activity) {
            this.baseActivityProvider = InstanceFactory.create(activity);
            this.requestManagerProvider = SingleCheck.provider(GlideRequestManagerFactory.create(this.baseActivityProvider));
        }

        /**
         * Writes four fields in order: the presenter, a new ShareHelper as router, the shared
         * RequestManager, and a MessageBanner on the parent view. Building the presenter first
         * runs the whole repository chain three times, once per use case.
         */
        private FacebookFriendsActivity injectActivity(FacebookFriendsActivity facebookFriendsActivity) {
            FacebookFriendsInjector.injectPresenter(facebookFriendsActivity, createFacebookFriendsPresenter());
            FacebookFriendsInjector.injectRouter(facebookFriendsActivity, new ShareHelper());
            FacebookFriendsInjector.injectImageLoader(facebookFriendsActivity, this.requestManagerProvider.get());
            FacebookFriendsInjector.injectAnalytics(facebookFriendsActivity, createViewAdapter());
            return facebookFriendsActivity;
        }

        /**
         * The banner is attached to the parent ViewGroup given to the builder; each injection
         * makes a new one.
         */
        private MessageBanner createViewAdapter() {
            return new MessageBanner(this.parentView);
        }

        /**
         * Combines the value FacebookFriendsProvider derives from this component's Screen module
         * with the search builder from the di3 AppComponent, which must not be null.
         */
        private FollowEventLogger createFriendsNavigator() {
            return CartProvidesFactory.provide(FacebookFriendsProvider.provideFacebookFriends(this.activityModule), Preconditions.checkNotNullFromComponent(this.componentImpl.diAppComponent.searchBuilder()));
        }

        /**
         * Repeat calls build a new presenter and banner but reuse the memoized RequestManager.
         */
        @Override // com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity.Component
        public void inject(FacebookFriendsActivity facebookFriendsActivity) {
            injectActivity(facebookFriendsActivity);
        }

        /**
         * Providers are set up here, so inject can call requestManagerProvider.get() without a
         * null check.
         */
        private ActivityComponentImpl(ComponentImpl componentImpl, FacebookFriendsActivity.Screen activityModule, FacebookFriendsView facebookFriendsView, ViewGroup viewGroup, AppCompatActivity activity) {
            this.componentImpl = componentImpl;
            this.facebookFriendsView = facebookFriendsView;
            this.activityModule = activityModule;
            this.baseActivity = activity;
            this.parentView = viewGroup;
            initActivityDependencies(activityModule, facebookFriendsView, viewGroup, activity);
        }
    }
}
