/*
 * Builds the activity-level component, which hands out navigator factories. The builder takes an
 * app.di3.AppComponent and a CoreComponent and refuses null, and build() fails if either was never
 * set. The component keeps both and makes a single tracker provider at construction; every other
 * factory is created anew on each call, with permissions() and versionName() read again each time.
 * Most factories wrap a fresh Navigator.NavigatorFactory, which combines an AppNavigator.Factory
 * and an ActivityNavigator.ActivityNavigatorFactory; three need no dependencies at all.
 */
package app.injection2;

import android.app.Application;

import app.analytics2.NavigationTracker;
import app.controlpanel.di.ControlPanelNavigator;
import app.di.editprofile.EditProfileNavigator;
import app.di3.AppComponent;
import app.di3.CoreComponent;
import app.discover.di.DiscoverPresenterView;
import app.facebookfriends.inject.FacebookFriendsNavigator;
import app.fbbanner.FbBannerNavigator;
import app.highlights3.HighlightsOutNavigator;
import app.navigation.ActivityNavigator;
import app.navigation.ApplicationModule;
import app.navigation.AppNavigator;
import app.navigation.CropNavigator;
import app.navigation.MainActivityNavigator_AssistedFactory;
import app.navigation.DiscoverNavigator;
import app.navigation.FeedNavigator;
import app.navigation.FilterNavigator;
import app.navigation.FriendsNavigator;
import app.navigation.InAppNotificationNavigator;
import app.navigation.MainNavigation;
import app.navigation.ActivityFactories;
import app.navigation.MainNavigator;
import app.navigation.MainScreenNavigator;
import app.navigation.Navigator;
import app.navigation.PostNavigator;
import app.navigation.ShareNavigator;
import app.navigation.ProductNavigator;
import app.navigation.ProductShareNavigator;
import app.navigation.ProfileNavigator;
import app.navigation.BaseNavigator_AssistedFactory;
import app.navigation.SettingsNavigator;
import app.navigation.SimpleNavigator;
import app.navigation.TagDetailNavigator;
import app.navigation.WelcomeTutorialNavigator;
import app.navigation.LoggedOutNavigator;
import app.navigation.CroppingNavigator;
import app.push.inject.OutNavigator;
import app.rewards.component.RewardsOutNavigator;
import app.cynozo.recording.RecordingNavigator;
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationOutNavigator;
import di.CyvoRaNavigator;
import productshare.ProductShareOutNavigator;
import postcreate.PostCreateNavigator;
import signup.SignUpNavigator;
import tagdetail.TagDetailView;

public final class ComponentFactory {

    /**
     * Each call returns a new, empty builder, so builders share no state.
     */
    public static ActivityComponent.Builder builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements ActivityComponent.Builder {
        /**
         * Both fields stay null until their setter runs; build() rejects a null one.
         */
        private AppComponent appComponent;

        private CoreComponent coreComponent;

        @Override
        public ComponentBuilder with(CoreComponent component) {
            // checkNotNull throws NullPointerException on a null argument, so a null never gets
            // stored; calling the setter again replaces the earlier value.
            this.coreComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public ComponentBuilder withAppComponent(AppComponent component) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class. The
            // AppComponent is checked first, so when both are missing the error names only that
            // one.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            return new ComponentImpl(appComponent, coreComponent);
        }
    }

    private static final class ComponentImpl implements ActivityComponent {
        private final ComponentImpl self = this;
        /**
         * BaseNavigator_AssistedFactory and MainActivityNavigator_AssistedFactory both get this same
         * provider, so both fetch the tracker through it.
         */
        private javax.inject.Provider<NavigationTracker> clientProvider;

        /**
         * The CoreComponent; it supplies versionName() and context().
         */
        private final CoreComponent dependencies;
        /**
         * The app.di3.AppComponent; it supplies permissions(), both directly and through
         * ClientProvider.
         */
        private final AppComponent appModule;

        private ComponentImpl(AppComponent appComponent, CoreComponent coreComponent) {
            this.appModule = appComponent;
            this.dependencies = coreComponent;
            // Runs in the constructor, so clientProvider is set before any factory method can pass
            // it on.
            initClientProvider(appComponent, coreComponent);
        }

        private void initClientProvider(AppComponent appComponent, CoreComponent coreComponent) {
            // Only the AppComponent is passed on; ClientProvider needs nothing from the
            // CoreComponent.
            this.clientProvider = new ClientProvider(appComponent);
        }

        /**
         * Every call builds a new NavigatorFactory and two new inner factories, reading
         * permissions() twice and versionName() twice; no instance is reused between calls.
         */
        private Navigator.NavigatorFactory createNetworkBuilder() {
            return new Navigator.NavigatorFactory(createClientBuilder(), createNetworkOptions());
        }

        private ActivityNavigator.ActivityNavigatorFactory createNetworkOptions() {
            // checkNotNullFromComponent throws NullPointerException if a component method returns
            // null, so a null permissions or version name fails here rather than inside the
            // navigator.
            return new ActivityNavigator.ActivityNavigatorFactory(dagger.internal.Preconditions.checkNotNullFromComponent(appModule.permissions()), dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.versionName()));
        }

        private AppNavigator.Factory createClientBuilder() {
            return new AppNavigator.Factory(dagger.internal.Preconditions.checkNotNullFromComponent(appModule.permissions()), dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.versionName()));
        }

        /**
         * Both factories receive the provider instead of a tracker, so the tracker lookup is left to
         * them.
         */
        private MainNavigation.NavigatorFactory createModule() {
            return ActivityFactories.Companion.createActivityFactory(createBaseNavigatorFactory(), createMainActivityNavigatorFactory());
        }

        private MainActivityNavigator_AssistedFactory createMainActivityNavigatorFactory() {
            return new MainActivityNavigator_AssistedFactory(clientProvider);
        }

        private BaseNavigator_AssistedFactory createBaseNavigatorFactory() {
            return new BaseNavigator_AssistedFactory(clientProvider);
        }

        private MainNavigator createAnalyticsModule() {
            // Gets the context() object itself, whereas WelcomeTutorialNavigator gets the
            // Application that ApplicationModule.provideApplication derives from that same
            // context.
            return new MainNavigator(dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.context()));
        }

        private InAppNotificationNavigator.Factory createInAppNotificationBuilder() {
            return new InAppNotificationNavigator.Factory(createNetworkBuilder());
        }

        private WelcomeTutorialNavigator createEventsStore() {
            return new WelcomeTutorialNavigator(getApplication());
        }

        private DiscoverNavigator.Factory createDatabaseBuilder() {
            // The discover and filter factories read permissions() a third time, besides the two
            // reads inside createNetworkBuilder.
            return new DiscoverNavigator.Factory(dagger.internal.Preconditions.checkNotNullFromComponent(appModule.permissions()), createNetworkBuilder());
        }

        private MainScreenNavigator.Factory createImageBuilder() {
            return new MainScreenNavigator.Factory(createNetworkBuilder());
        }

        private FilterNavigator.Factory createFeedBuilder() {
            return new FilterNavigator.Factory(dagger.internal.Preconditions.checkNotNullFromComponent(appModule.permissions()), createNetworkBuilder());
        }

        private PostNavigator.Factory createSoundBuilder() {
            return new PostNavigator.Factory(createNetworkBuilder());
        }

        private CroppingNavigator.Factory createCacheBuilder() {
            return new CroppingNavigator.Factory(createNetworkBuilder());
        }

        private ProfileNavigator.Factory createShareBuilder() {
            return new ProfileNavigator.Factory(createNetworkBuilder());
        }

        private SimpleNavigator.Factory createNotificationBuilder() {
            return new SimpleNavigator.Factory(createNetworkBuilder());
        }

        private SettingsNavigator.Factory createStorageBuilder() {
            return new SettingsNavigator.Factory(createNetworkBuilder());
        }

        private FeedNavigator.Factory createTutorialBuilder() {
            return new FeedNavigator.Factory(createNetworkBuilder());
        }

        private CropNavigator.Factory createSearchBuilder() {
            return new CropNavigator.Factory(createNetworkBuilder());
        }

        private Application getApplication() {
            return ApplicationModule.provideApplication(dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.context()));
        }

        private ProductNavigator.Factory createGlideBuilder() {
            return new ProductNavigator.Factory(createNetworkBuilder());
        }

        private ProductShareNavigator.Factory createPushBuilder() {
            return new ProductShareNavigator.Factory(createNetworkBuilder());
        }

        @Override
        public HighlightsOutNavigator.Factory getPresenterFactory3() {
            // No dependencies are needed; a TagDetailNavigator.Factory serves the
            // HighlightsOutNavigator.Factory type.
            return new TagDetailNavigator.Factory();
        }

        @Override
        public PostCreateNavigator.Factory postCreateNavigatorFactory() {
            // Post creation is served by a CroppingNavigator.Factory.
            return createCacheBuilder();
        }

        @Override
        public DiscoverPresenterView.Factory discoverPresenterViewFactory() {
            // A DiscoverNavigator.Factory, built with an extra permissions() read.
            return createDatabaseBuilder();
        }

        @Override
        public app.feature.contract.Navigator.Factory getNavigatorFactory() {
            // A FilterNavigator.Factory answers the feature contract's navigator type.
            return createFeedBuilder();
        }

        @Override
        public ControlPanelNavigator.ControlPanelNavigatorFactory controlPanelNavigatorFactory() {
            // The control panel gets a PostNavigator.Factory.
            return createSoundBuilder();
        }

        @Override
        public TagDetailView.Factory tagDetailViewFactory() {
            // Tag detail views get a ProductNavigator.Factory.
            return createGlideBuilder();
        }

        @Override
        public EditProfileNavigator.EditProfileNavigatorFactory editProfileNavigatorFactory() {
            // Profile editing gets a CropNavigator.Factory.
            return createSearchBuilder();
        }

        @Override
        public FacebookFriendsNavigator.Factory getFacebookFriendsNavigatorFactory() {
            // Facebook friends get a ProfileNavigator.Factory.
            return createShareBuilder();
        }

        @Override
        public app.share4.ShareOutNavigator.Factory getShareOutNavigatorFactory() {
            // ShareNavigator.Factory is built with no dependencies.
            return new ShareNavigator.Factory();
        }

        @Override
        public InAppNotificationOutNavigator.Factory getInAppNotificationOutNavigatorFactory() {
            // An InAppNotificationNavigator.Factory over a fresh NavigatorFactory.
            return createInAppNotificationBuilder();
        }

        @Override
        public CyvoRaNavigator.Factory getFactory() {
            // CyvoRaNavigator.Factory is served by a MainScreenNavigator.Factory.
            return createImageBuilder();
        }

        @Override
        public ProductShareOutNavigator.Factory productShareComponentFactory() {
            return createPushBuilder();
        }

        @Override
        public RewardsOutNavigator.NavigatorBuilder getBuilder() {
            // Rewards get a SettingsNavigator.Factory.
            return createStorageBuilder();
        }

        @Override
        public SignUpNavigator.Factory feedComponentBuilder() {
            // Sign-up gets a FeedNavigator.Factory.
            return createTutorialBuilder();
        }

        @Override
        public MainNavigation.NavigatorFactory mainNavigatorFactory() {
            // Unlike the other navigator factories, this path uses clientProvider rather than
            // createNetworkBuilder.
            return createModule();
        }

        @Override
        public LoggedOutNavigator loggedOutNavigator() {
            // A new WelcomeTutorialNavigator, built from the Application, on every call.
            return createEventsStore();
        }

        @Override
        public FbBannerNavigator.Factory fbBannerNavigatorFactory() {
            // FriendsNavigator.Factory takes no dependencies.
            return new FriendsNavigator.Factory();
        }

        @Override
        public OutNavigator getOutNavigator() {
            // A new MainNavigator over context() on each call.
            return createAnalyticsModule();
        }

        @Override
        public RecordingNavigator.Factory factory() {
            // Recording gets a SimpleNavigator.Factory.
            return createNotificationBuilder();
        }

        /**
         * Product events of the simple product detail screen are tracked as in-app shopping.
         */
        @Override
        public app.analytics2.EventSource eventSource() {
            return app.analytics2.EventSource.Sku;
        }

        /**
         * Looks up permissions() from the AppComponent on every get(). The result is not
         * kept.
         */
        private static final class ClientProvider implements javax.inject.Provider<NavigationTracker> {
            /**
             * Held so that permissions() is read when get() is called, not when the provider is
             * built.
             */
            private final AppComponent appModule;

            ClientProvider(AppComponent appModule) {
                this.appModule = appModule;
            }

            @Override
            public NavigationTracker get() {
                // A null result throws NullPointerException on this get() call, not when the
                // component is built.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appModule.permissions());
            }
        }
    }
}
