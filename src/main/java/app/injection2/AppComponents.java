package app.injection2;

import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenrizo.clean.presentation.login.auth.instagram.ActivityComponent;
import app.di2.ActivityContextFactory;
import app.di2.BinderFactory;
import app.di2.FragmentManagerFactory;
import app.di2.LayoutInflaterFactory;
import app.di2.LifecycleFactory;
import app.di2.ResourcesFactory;
import base.BaseActivity;
import app.closets.ClosetListScreen;
import app.profile.closet.ClosetScreen;
import app.combine.CombineGridLayout;
import app.comments.CommentsScreen;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.core.LibraryComponent;
import deeplink.LinkDispatcherInjector;
import facebooklogin.FacebookLoginHelper;
import app.feed.home.FeedTabsView;
import app.linkedaccounts.LinkedAccountsLayout;
import app.login.auth.ExternAuthActivityInjector;
import app.login.auth.FacebookLinkActivityInjector;
import app.core.LogoutWorkerInjector;
import app.model.RepositoryContainer;
import app.navigation.ActivityNavigator;
import app.navigation.AppNavigator;
import app.navigation.Navigator;
import app.network.NetworkProvider;
import app.changepassword.ChangePasswordFragment;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;
import app.people.adapter.UserListScreen;
import app.comments.PostReactionView;
import app.base.ReportPostActivityInjector;
import app.profile2.ProfileSettingsEditFragment;
import app.profile2.ProfileSettingsEditFragmentInjector;
import app.imageload.ShareFragmentComponent;
import app.tutorial.TutorialComponent;
import app.ui.ActivityDelegate;
import com.zenrizo.activities.ReportPostActivity;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.dependency.OldDataModule_PostsRetrofitServiceProviderFactory;
import com.zenrizo.clean.data.base.dependency.OldDataModule_UserRetrofitServiceProviderFactory;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.base.LogoutWorker;
import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.ClosetActivity;
import com.zenrizo.clean.presentation.deeplinking.LinkDispatcherActivity;
import com.zenrizo.clean.presentation.feed.FeedView;
import com.zenrizo.clean.presentation.login.auth.ExternAuthActivity;
import com.zenrizo.clean.presentation.login.auth.FacebookLinkActivity;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActivity;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActivity;
import com.zenrizo.clean.presentation.login.register.RegistrationActivity;
import com.zenrizo.clean.presentation.login.signin.SignInActivity;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity;
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity;
import com.zenrizo.clean.presentation.post.UserlinesView2;
import com.zenrizo.clean.presentation.product.SimilarProductsActivity;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper;
import com.zenrizo.clean.presentation.self.GenderAgeFormActivity;
import com.zenrizo.clean.presentation.self.policy.UserPolicyFragment;
import com.zenrizo.clean.presentation.self.policy.UserPolicyPresenter;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment;
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity;
import com.zenrizo.clean.presentation.tagging.RecentItemsView;
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;
import com.zenrizo.clean.presentation.tagging.SelectProductActivity;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity;
import app.people.adapter.UserListToolbarView;
import com.zenrizo.clean.presentation.webview.WebViewComponent;
import com.zenrizo.clean.presentation.webview.WebViewSubcomponent;
import com.zenrizo.net.posts.PostsRetrofitService;
import com.zenrizo.net.users.UserRetrofitService;
import com.appsflyer.AppsFlyerLib;
import hashtags.HashtagView;
import java.util.List;
import tagging.presentation.RecentItemsViewInjector;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Component builders and injectors that wire the application and activity dependency graphs.
public final class AppComponents {

  /**
   * Builder for the policy fragment graph. It takes the policy view and the activity, and build()
   * hands both to UserPolicyComponentImpl.
   */
  private static final class SelfPolicyComponentBuilder implements UserPolicyFragment.Component.Builder {
    private app.policy.SelfPolicyView policyModule;

    private BaseActivity factoryModule;

    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private SelfPolicyComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Calling a setter again replaces the earlier value, so the last value set before build() is
     * the one used. Setters return this for chaining.
     */
    @Override
    public SelfPolicyComponentBuilder view(app.policy.SelfPolicyView module) {
      this.policyModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SelfPolicyComponentBuilder activity(BaseActivity module) {
      this.factoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Every call creates a new component from the current field values. One builder can therefore
     * yield several components with the same inputs.
     */
    @Override
    public UserPolicyFragment.Component build() {
      Preconditions.checkBuilderRequirement(policyModule, app.policy.SelfPolicyView.class);
      Preconditions.checkBuilderRequirement(factoryModule, BaseActivity.class);
      return new UserPolicyComponentImpl(appComponent, activityComponent, policyModule, factoryModule);
    }
  }

  /**
   * Builder for the follow-trending screen. The applicationComponent field holds the
   * activity-level component this screen's component is built under.
   */
  private static final class NewFollowTrendingComponentBuilder implements NewFollowTrendingActivity.Component.Builder {
    private app.follow.SuggestionsView followTrendingModule;

    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl applicationComponent;

    private NewFollowTrendingComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl applicationComponent) {
      this.appComponent = appComponent;
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewFollowTrendingComponentBuilder setView(
        app.follow.SuggestionsView module) {
      this.followTrendingModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public NewFollowTrendingActivity.Component build() {
      Preconditions.checkBuilderRequirement(followTrendingModule, app.follow.SuggestionsView.class);
      return new NewFollowTrendingComponent(
          appComponent, applicationComponent, followTrendingModule);
    }
  }

  /**
   * Builder for the forgot-password graph. Besides the view it carries the parent ViewGroup, and
   * both are forwarded to the subcomponent.
   */
  private static final class ForgotPasswordComponentBuilder implements ForgotPasswordActivity.ForgotPasswordComponent.ForgotPasswordComponentBuilder {
    private com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView forgotPasswordModule;

    private ViewGroup rootView;

    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl applicationComponent;

    private ForgotPasswordComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl applicationComponent) {
      this.appComponent = appComponent;
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ForgotPasswordComponentBuilder setView(
        com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView module) {
      this.forgotPasswordModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ForgotPasswordComponentBuilder setParentView(android.view.ViewGroup rootView) {
      this.rootView = Preconditions.checkNotNull(rootView);
      return this;
    }

    @Override
    public ForgotPasswordActivity.ForgotPasswordComponent build() {
      Preconditions.checkBuilderRequirement(forgotPasswordModule, com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView.class);
      Preconditions.checkBuilderRequirement(rootView, android.view.ViewGroup.class);
      return new ForgotPasswordSubcomponent(appComponent, applicationComponent, forgotPasswordModule, rootView);
    }
  }

  /**
   * Follows the forgot-password builder: the sign-in view and the root ViewGroup are forwarded
   * together.
   */
  private static final class InstagramLoginComponentBuilder implements InstagramLoginActivity.ActivityComponent.ComponentBuilder {
    private com.zenrizo.clean.presentation.login.auth.instagram.SignInView instagramLoginModule;

    private ViewGroup rootView;

    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl applicationComponent;

    private InstagramLoginComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl applicationComponent) {
      this.appComponent = appComponent;
      this.applicationComponent = applicationComponent;
    }

    @Override
    public InstagramLoginComponentBuilder setInstagramLoginModule(
        com.zenrizo.clean.presentation.login.auth.instagram.SignInView module) {
      this.instagramLoginModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public InstagramLoginComponentBuilder setRootView(android.view.ViewGroup rootView) {
      this.rootView = Preconditions.checkNotNull(rootView);
      return this;
    }

    @Override
    public InstagramLoginActivity.ActivityComponent build() {
      Preconditions.checkBuilderRequirement(instagramLoginModule, com.zenrizo.clean.presentation.login.auth.instagram.SignInView.class);
      Preconditions.checkBuilderRequirement(rootView, android.view.ViewGroup.class);
      return new InstagramLoginSubcomponent(appComponent, applicationComponent, instagramLoginModule, rootView);
    }
  }

  /**
   * Builder for the hashtag filter screen. It takes the view, the hashtag list and a title.
   */
  private static final class HashtagsComponentBuilder implements com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen.Component.Builder {
    private HashtagView hashtagsModule;

    private List<String> hashtags;

    private String query;

    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl applicationComponent;

    private HashtagsComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl applicationComponent) {
      this.appComponent = appComponent;
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HashtagsComponentBuilder view(HashtagView module) {
      this.hashtagsModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public HashtagsComponentBuilder hashtags(List<String> module) {
      this.hashtags = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public HashtagsComponentBuilder title(String module) {
      // The value given as the title is kept in query and passed last to
      // HashtagFilterSubcomponent.
      this.query = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen.Component build() {
      Preconditions.checkBuilderRequirement(hashtagsModule, HashtagView.class);
      // Generic types are erased at runtime, so only the raw List class can be named here, not
      // List<String>.
      Preconditions.checkBuilderRequirement(hashtags, List.class);
      Preconditions.checkBuilderRequirement(query, String.class);
      return new HashtagFilterSubcomponent(appComponent, applicationComponent, hashtagsModule, hashtags, query);
    }
  }

  /**
   * Needs no inputs of its own; the main component draws everything from the app and activity
   * components.
   */
  private static final class MainActivityBuilder implements MainActivity.MainComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private MainActivityBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public MainActivity.MainComponent build() {
      return new MainActivityComponentImpl(appComponent, activityComponent);
    }
  }

  /**
   * Builder for the per-activity component. The activity given to activity() becomes the parent of
   * every object built in that component.
   */
  private static final class ChildComponentBuilder implements ActivityComponent.Builder {
    private BaseActivity component;

    private final AppComponentImpl appComponent;

    private ChildComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChildComponentBuilder activity(BaseActivity component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(component, BaseActivity.class);
      return new ActivityComponentImpl(appComponent, component);
    }
  }

  /**
   * Entry point to the graph. Each call returns a new, unconfigured builder.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder() ;
  }

  /**
   * The top-level graph. It holds the dependency components supplied by the builder and serves
   * each request by calling into them, with no caching here.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final app.component.FeatureComponent dependencyComponent;

    private final app.pushnotification.PushNotificationDependencies appModule;

    private final app.model.RepositoryContainer authModule;

    private final NetworkProvider networkModule;

    private final app.navigation.NavigationComponent userModule;

    private final ApplicationComponent dataModule;

    private final LibraryComponent appsFlyerModule;

    private final CoreComponent navigationModule;

    private final abtest.AbTestComponent analyticsModule;

    private final TutorialComponent pushModule;

    private final DatabaseComponent databaseComponent;

    private final app.brand2.BrandDependencies accountModule;

    private final altero.AccountDependencies domainEventsModule;

    private Provider<AppsFlyerLib> appsFlyerLibProvider;

    /**
     * Handed to child builders so that every activity component refers back to this same app
     * component.
     */
    private final AppComponentImpl self = this;

    /**
     * Fills the worker's fields in place and returns the same instance. Each worker gets a newly
     * created ExceptionLogger.
     */
    private LogoutWorker injectLogoutWorker2(LogoutWorker instance) {
      LogoutWorkerInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appModule.pushTokenComponent()));
      LogoutWorkerInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(authModule.authRepository()));
      LogoutWorkerInjector.injectExceptionLogger(instance, new ExceptionLogger());
      return instance;
    }

    /**
     * The Retrofit instance is fetched and handed to the factory on every call. This class keeps
     * no service instance of its own.
     */
    private PostsRetrofitService postsRetrofitService() {
      return OldDataModule_PostsRetrofitServiceProviderFactory.postsRetrofitServiceProvider(Preconditions.checkNotNullFromComponent(networkModule.retrofit()));
    }

    private UserRetrofitService userRetrofitService() {
      return OldDataModule_UserRetrofitServiceProviderFactory.userRetrofitServiceProvider(Preconditions.checkNotNullFromComponent(networkModule.retrofit()));
    }

    /**
     * Fields are assigned before initialize runs. Initialize works from the parameters rather than
     * from the fields.
     */
    private AppComponentImpl(
        CoreComponent navigationModuleParam, ApplicationComponent dataModuleParam,
        RepositoryContainer authModuleParam, DatabaseComponent databaseComponentParam,
        NetworkProvider networkModuleParam, LibraryComponent appsFlyerModuleParam,
        DomainEventsComponent domainEventsComponentParam,
        app.component.FeatureComponent dependencyComponentParam,
        app.pushnotification.PushNotificationDependencies appModuleParam,
        app.navigation.NavigationComponent userModuleParam,
        abtest.AbTestComponent analyticsModuleParam,
        app.tutorial.TutorialComponent pushModuleParam,
        altero.AccountDependencies domainEventsModuleParam,
        app.brand2.BrandDependencies accountModuleParam, Boolean newRelicParam) {

      this.dependencyComponent = dependencyComponentParam;
      this.appModule = appModuleParam;
      this.authModule = authModuleParam;
      this.networkModule = networkModuleParam;
      this.userModule = userModuleParam;
      this.dataModule = dataModuleParam;
      this.appsFlyerModule = appsFlyerModuleParam;
      this.navigationModule = navigationModuleParam;
      this.analyticsModule = analyticsModuleParam;
      this.pushModule = pushModuleParam;
      this.databaseComponent = databaseComponentParam;
      this.accountModule = accountModuleParam;
      this.domainEventsModule = domainEventsModuleParam;

      initialize(navigationModuleParam, dataModuleParam, authModuleParam, databaseComponentParam, networkModuleParam, appsFlyerModuleParam, domainEventsComponentParam, dependencyComponentParam, appModuleParam, userModuleParam, analyticsModuleParam, pushModuleParam, domainEventsModuleParam, accountModuleParam, newRelicParam);
    }

    private void initialize(final CoreComponent navigationModuleParam,
        final ApplicationComponent dataModuleParam, final RepositoryContainer authModuleParam,
        final DatabaseComponent databaseComponentParam, final NetworkProvider networkModuleParam,
        final LibraryComponent appsFlyerModuleParam, final DomainEventsComponent domainEventsComponentParam,
        final app.component.FeatureComponent dependencyComponentParam,
        final app.pushnotification.PushNotificationDependencies appModuleParam,
        final app.navigation.NavigationComponent userModuleParam,
        final abtest.AbTestComponent analyticsModuleParam,
        final app.tutorial.TutorialComponent pushModuleParam,
        final altero.AccountDependencies domainEventsModuleParam,
        final app.brand2.BrandDependencies accountModuleParam,
        final Boolean newRelicParam) {

      // This only wraps the library component. AppsFlyerLib is looked up on each get(), not when
      // the app component is created.
      this.appsFlyerLibProvider = new AppsFlyerLibProvider(appsFlyerModuleParam);

    }

    @Override
    public ActivityComponent.Builder getSubcomponentBuilder() {
      return new ChildComponentBuilder(self);
    }

    @Override
    public void injectLogoutWorker(LogoutWorker instance) {
      injectLogoutWorker2(instance);
    }

    @Override
    public app.system.SystemInfoUpdater getStartupComponent() {
      return Preconditions.checkNotNullFromComponent(dependencyComponent.getTagRepository());
    }

    /**
     * A provider with no stored value that defers to LibraryComponent.appsFlyer() on every get().
     */
    private static final class AppsFlyerLibProvider implements Provider<AppsFlyerLib> {
      private final LibraryComponent appComponent;

      AppsFlyerLibProvider(LibraryComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppsFlyerLib get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appsFlyer());
      }
    }
  }

  /**
   * The graph for one activity. Every Android object provided below is derived from
   * parentComponent, so anything built here belongs to that activity.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final AppComponentImpl appComponent;

    private final BaseActivity parentComponent;

    private Provider<BaseActivity> parentComponentProvider;

    private Provider<IBinder> binderProvider;

    private final ActivityComponentImpl self = this;

    private ActivityComponentImpl(final AppComponentImpl appComponent,
        BaseActivity parentComponentParam) {
      this.appComponent = appComponent;
      this.parentComponent = parentComponentParam;

      initialize(parentComponentParam);
    }

    private void initialize(BaseActivity parentComponentParam) {
      // The activity provider has to be assigned before BinderFactory.create runs, because the
      // binder provider is built from it. Swapping these two lines would hand the factory a null
      // field.
      this.parentComponentProvider = InstanceFactory.create(parentComponentParam);
      this.binderProvider = BinderFactory.create(parentComponentProvider);
    }

    /**
     * Pairs this activity with the navigation state taken from the app component's navigation
     * component.
     */
    private app.navigation.MainNavigation provideMiscModule() {
      return app.navigation.MainNavigationFactory.provideMainNavigation(parentComponent, Preconditions.checkNotNullFromComponent(appComponent.userModule.navigationState()));
    }

    /**
     * Every call assembles a new Navigator.Factory from two new navigator factories. Nothing is
     * reused between callers at this level.
     */
    private app.navigation.Navigator provideUrlSpecRepository() {
      return app.navigation.NavigatorProvider.provideNavigator(parentComponent, provideUrlSpecFactory());
    }

    /**
     * The argument order follows the Navigator.Factory constructor: the AppNavigator factory
     * first, the ActivityNavigator factory second.
     */
    private Navigator.Factory provideUrlSpecFactory() {
      return new Navigator.Factory(
          provideUrlSpecFactoryV1(),
          provideUrlSpecFactoryV2()
      );
    }

    /**
     * Takes the same two inputs as the V1 factory: permissions from the library component and the
     * version name from the core component.
     */
    private ActivityNavigator.Factory provideUrlSpecFactoryV2() {
      return new ActivityNavigator.Factory(
          Preconditions.checkNotNullFromComponent(appComponent.appsFlyerModule.permissions()),
          Preconditions.checkNotNullFromComponent(appComponent.navigationModule.versionName())
      );
    }

    private AppNavigator.Factory provideUrlSpecFactoryV1() {
      return new AppNavigator.Factory(
          Preconditions.checkNotNullFromComponent(appComponent.appsFlyerModule.permissions()),
          Preconditions.checkNotNullFromComponent(appComponent.navigationModule.versionName())
      );
    }

    /**
     * Each router gets its own navigator and main navigation, built on the spot.
     */
    private tagging.presentation.TaggingRouter provideRecentItemsPresenter() {
      return new tagging.presentation.TaggingRouter(provideUrlSpecRepository(), provideMiscModule(), Preconditions.checkNotNullFromComponent(appComponent.appsFlyerModule.tagRepository()));
    }

    /**
     * Creates a new helper on every call. The two Instagram presenters therefore each get their
     * own helper and never share one.
     */
    private RegisterPushTokenHelper provideNotificationTokenRepository() {
      return new RegisterPushTokenHelper(Preconditions.checkNotNullFromComponent(appComponent.navigationModule.context()));
    }

    /**
     * Resources come from context(), which is derived from the activity, not from the application.
     */
    private Resources resources() {
      return ResourcesFactory.provideResources(context());
    }

    /**
     * Wraps a newly built DeepLinkNavigator, so the handler and its navigator are created together
     * on each call.
     */
    private deeplink.DeepLinkHandler provideLinkDispatcherPresenter() {
      return new deeplink.DeepLinkHandler(provideInstagramPresenter(), Preconditions.checkNotNullFromComponent(appComponent.appsFlyerModule.permissions()));
    }

    private ActivityDelegate provideWebViewModule() {
      return new ActivityDelegate(parentComponent);
    }

    private Context context() {
      return ActivityContextFactory.provideContext(parentComponent);
    }

    private Lifecycle lifecycle() {
      return LifecycleFactory.provideLifecycle(parentComponent);
    }

    /**
     * Built like provideSignUpPresenter, except that the second argument is the push notifications
     * source rather than notifications sync.
     */
    private app.login.auth.InstagramLinkPresenter provideLoginPresenter() {
      return new app.login.auth.InstagramLinkPresenter(Preconditions.checkNotNullFromComponent(appComponent.authModule.systemInfoRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getPushNotifications()), provideNotificationTokenRepository(), Preconditions.checkNotNullFromComponent(appComponent.dataModule.mainScheduler()));
    }

    private app.login.auth.InstagramSignInPresenter provideSignUpPresenter() {
      return new app.login.auth.InstagramSignInPresenter(Preconditions.checkNotNullFromComponent(appComponent.authModule.systemInfoRepository()), Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getNotificationsSync()), provideNotificationTokenRepository(), Preconditions.checkNotNullFromComponent(appComponent.dataModule.mainScheduler()));
    }

    private FragmentManager fragmentManager() {
      return FragmentManagerFactory.provideFragmentManager(parentComponent);
    }

    /**
     * Like the tagging router, this receives a fresh navigator and main navigation on every call.
     */
    private deeplink.DeepLinkNavigator provideInstagramPresenter() {
      return new deeplink.DeepLinkNavigator(provideUrlSpecRepository(), provideMiscModule());
    }

    private LayoutInflater layoutInflater() {
      return LayoutInflaterFactory.provideLayoutInflater(parentComponent);
    }

    private ExternAuthActivity injectExternAuthActivity(ExternAuthActivity instance) {
      ExternAuthActivityInjector.injectSignInPresenter(instance, provideSignUpPresenter());
      ExternAuthActivityInjector.injectInstagramPresenter(instance, provideLoginPresenter());
      ExternAuthActivityInjector.injectAuthRouter(instance, provideUrlSpecRepository());
      return instance;
    }

    /**
     * A new FacebookLoginHelper is created for each injected activity.
     */
    private FacebookLinkActivity injectFacebookLinkActivity(FacebookLinkActivity instance) {
      FacebookLinkActivityInjector.injectLinkStore(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getNotificationsGateway()));
      FacebookLinkActivityInjector.injectLinkPresenter(instance, new FacebookLoginHelper());
      return instance;
    }

    private LinkDispatcherActivity injectLinkDispatcherActivity(LinkDispatcherActivity instance) {
      LinkDispatcherInjector.injectRouter(instance, provideLinkDispatcherPresenter());
      return instance;
    }

    /**
     * Only the loader and the photo picker are built from this component's activity; every other
     * member comes from the app component. Injecting a fragment through another activity's
     * component ties those two members to that other activity.
     */
    private ProfileSettingsEditFragment injectFeedActivity(ProfileSettingsEditFragment instance) {
      ProfileSettingsEditFragmentInjector.injectLoader(instance, provideWebViewModule());
      ProfileSettingsEditFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getClipboard()));
      ProfileSettingsEditFragmentInjector.injectProfileUpdater(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getTrackingService()));
      ProfileSettingsEditFragmentInjector.injectUserService(instance, appComponent.userRetrofitService());
      ProfileSettingsEditFragmentInjector.injectUserCache(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getMessageRepository()));
      ProfileSettingsEditFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getRemoteConfig()));
      ProfileSettingsEditFragmentInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getContactsRepository()));
      ProfileSettingsEditFragmentInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.networkModule.sessionStore()));
      ProfileSettingsEditFragmentInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.getUserRepository()));
      ProfileSettingsEditFragmentInjector.injectPhotoPicker(instance, provideMiscModule());
      ProfileSettingsEditFragmentInjector.injectUserStore(instance, Preconditions.checkNotNullFromComponent(appComponent.dataModule.mainScheduler()));
      return instance;
    }

    private RecentItemsView injectRecentItemsView(RecentItemsView instance) {
      RecentItemsViewInjector.injectTaggingRouter(instance, provideRecentItemsPresenter());
      return instance;
    }

    private ReportPostActivity injectReportPostActivity(ReportPostActivity instance) {
      ReportPostActivityInjector.injectService(instance, appComponent.postsRetrofitService());
      ReportPostActivityInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(appComponent.appsFlyerModule.settings()));
      return instance;
    }

    /**
     * Each builder accessor returns a new builder bound to this activity component and the shared
     * app component. Builders are never handed out twice.
     */
    @Override
    public ClosetActivity.ClosetComponent.ClosetComponentBuilder closetBuilder() {
      return new ClosetBuilderImpl(appComponent, self);
    }

    @Override
    public ForgotPasswordActivity.ForgotPasswordComponent.ForgotPasswordComponentBuilder forgotPasswordBuilder() {
      return new ForgotPasswordComponentBuilder(appComponent, self);
    }

    @Override
    public GenderAgeFormActivity.Component.ComponentBuilder genderAgeFormBuilder() {
      return new GenderAgeBuilderImpl(appComponent, self);
    }

    @Override
    public FollowingScreen.FollowingScreenComponent.Builder followingBuilder() {
      return new FollowingBuilderImpl(appComponent, self);
    }

    @Override
    public PelvaVikActivity.Component.Builder pelvaVikBuilder() {
      return new PelvaVikComponentBuilder(appComponent, self);
    }

    @Override
    public PostReactionView.Component.Builder onboardingBuilder() {
      return new ShareBuilder(appComponent, self);
    }

    /**
     * The inject methods fill the given instance in place. The helper returns that same object, so
     * discarding its result loses nothing.
     */
    @Override
    public void injectExternAuth(ExternAuthActivity instance) {
      injectExternAuthActivity(instance);
    }

    @Override
    public com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen.Component.Builder hashtagsBuilder() {
      return new HashtagsComponentBuilder(appComponent, self);
    }

    @Override
    public void injectRecentItems(RecentItemsView instance) {
      injectRecentItemsView(instance);
    }

    @Override
    public void injectReportPost(ReportPostActivity instance) {
      injectReportPostActivity(instance);
    }

    @Override
    public SimilarProductsActivity.SimilarProductsComponent.Builder similarProductsBuilder() {
      return new SimilarProductsBuilderImpl(appComponent, self);
    }

    @Override
    public CommentsScreen.ScreenComponent.Builder sizeBuilder() {
      return new CheckoutBuilder(appComponent, self);
    }

    @Override
    public UserListToolbarView.Injector.InjectorBuilder tagBuilder() {
      return new ProfileBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView.ProfileLooksInjector.Builder profileBuilder() {
      return new UserProfileHeaderBuilderImpl(appComponent, self);
    }

    @Override
    public FeedView.FeedComponent.FeedComponentBuilder feedBuilder() {
      return new FeedBuilder(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileComponent.Builder profileFeedBuilder() {
      return new UserProfileTabBuilderImpl(appComponent, self);
    }

    @Override
    public SignInUserDataActivity.SignInUserDataComponent.Builder signInUserDataBuilder() {
      return new SignInUserDataComponentBuilder(appComponent, self);
    }

    @Override
    public WishlistLayout.WishlistLayoutComponent.WishlistLayoutComponentBuilder wishlistBuilder() {
      return new WishlistBuilderImpl(appComponent, self);
    }

    @Override
    public SelectCategoryActivity.SelectCategoryComponent.ComponentBuilder selectCategoryBuilder() {
      return new SelectCategoryBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView.ProfileButtonersComponent.Builder profileDetailBuilder() {
      return new UserProfileBuilderImpl(appComponent, self);
    }

    @Override
    public SearchProductOnWebActivity.Component.Builder searchProductOnWebBuilder() {
      return new SearchProductOnWebBuilderImpl(appComponent, self);
    }

    @Override
    public SelectItemActivity.Component.Builder selectItemBuilder() {
      return new SelectItemBuilderImpl(appComponent, self);
    }

    @Override
    public SignInActivity.Component.Builder signInBuilder() {
      return new SignInComponentBuilder(appComponent, self);
    }

    @Override
    public AddToClosetFragment.Component.Builder closetItemBuilder() {
      return new ClosetSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public DoItYourselfActivity.DoItYourselfComponent.Builder doItYourselfBuilder() {
      return new DoItYourselfBuilder(appComponent, self);
    }

    @Override
    public ChangePasswordFragment.Component.Builder productSelectionBuilder() {
      return new CartBuilder(appComponent, self);
    }

    @Override
    public LinkedAccountsLayout.LinkedAccountsComponent.Builder menuBuilder() {
      return new ScreenBuilder(appComponent, self);
    }

    @Override
    public InAppNotificationFragment.FragmentComponent.Builder inAppNotificationBuilder() {
      return new InAppNotificationBuilder(appComponent, self);
    }

    @Override
    public SelectItemActivity.TypeComponent.TypeBuilder selectItemViewBuilder() {
      return new SelectItemComponentBuilder(appComponent, self);
    }

    @Override
    public UserlinesView2.UserlinesComponent.UserlinesComponentBuilder postBuilder() {
      return new PostSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public RegistrationActivity.RegistrationComponent.Builder registrationBuilder() {
      return new RegistrationActivityComponentBuilder(appComponent, self);
    }

    @Override
    public ShareFragmentComponent.ShareFragmentComponentBuilder itemSearchBuilder() {
      return new HomeBuilder(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView.ProfileClosetsInjector.Builder profileHeaderBuilder() {
      return new UserProfileGridBuilderImpl(appComponent, self);
    }

    @Override
    public void injectFacebookLink(FacebookLinkActivity instance) {
      injectFacebookLinkActivity(instance);
    }

    @Override
    public com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewComponent.SettingsViewComponentBuilder settingsBuilder() {
      return new SettingsBuilder(appComponent, self);
    }

    @Override
    public MainActivity.MainComponent.Builder mainBuilder() {
      return new MainActivityBuilder(appComponent, self);
    }

    @Override
    public UserListScreen.PostScreenInjector.PostScreenInjectorBuilder cartBuilder() {
      return new ProfileFollowingBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.self.policy.UserPolicyFragment.Component.Builder policyBuilder() {
      return new SelfPolicyComponentBuilder(appComponent, self);
    }

    @Override
    public NewFollowTrendingActivity.Component.Builder followTrendingBuilder() {
      return new NewFollowTrendingComponentBuilder(appComponent, self);
    }

    @Override
    public FeedTabsView.Injector.Builder stylistBuilder() {
      return new FeedInjectorBuilder(appComponent, self);
    }

    @Override
    public void injectShareTarget(ProfileSettingsEditFragment instance) {
      injectFeedActivity(instance);
    }

    @Override
    public UserListScreen.UsernameScreenInjector.UsernameScreenInjectorBuilder productListBuilder() {
      return new FollowingSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public WebViewComponent.Builder webViewBuilder() {
      return new BuyWebViewBuilder(appComponent, self);
    }

    @Override
    public SelectProductActivity.Component.Builder selectProductBuilder() {
      return new SelectProductBuilderImpl(appComponent, self);
    }

    @Override
    public ClosetScreen.ClosetComponent.Builder profileCartBuilder() {
      return new ProfileClosetsBuilder(appComponent, self);
    }

    /**
     * Returns the exact activity this component was built with.
     */
    @Override
    public BaseActivity activity() {
      return parentComponent;
    }

    @Override
    public ClosetListScreen.Component.Builder imageUploadBuilder() {
      return new ProfileBuilder(appComponent, self);
    }

    @Override
    public UserListScreen.ProfileScreenInjector.ProfileScreenInjectorBuilder feedbackBuilder() {
      return new ProfileSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public CombineGridLayout.CombineComponent.CombineComponentBuilder commentsBuilder() {
      return new CardBuilder(appComponent, self);
    }

    @Override
    public WebViewSubcomponent.Builder webPageBuilder() {
      return new WebViewFactory(appComponent, self);
    }

    @Override
    public InstagramLoginActivity.ActivityComponent.ComponentBuilder instagramLoginBuilder() {
      return new InstagramLoginComponentBuilder(appComponent, self);
    }

    @Override
    public void injectLinkDispatcher(LinkDispatcherActivity instance) {
      injectLinkDispatcherActivity(instance);
    }
  }

  /**
   * Graph for the policy fragment. Each inject builds a new presenter bound to the view that was
   * given to the builder.
   */
  private static final class UserPolicyComponentImpl implements UserPolicyFragment.Component {
    private final app.policy.SelfPolicyView policyModule;

    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final UserPolicyComponentImpl self = this;

    private UserPolicyComponentImpl(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, app.policy.SelfPolicyView policyModuleParam,
        BaseActivity factoryModuleParam) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.policyModule = policyModuleParam;
    }

    private UserPolicyFragment injectUserPolicy(UserPolicyFragment instance) {
      app.policy.UserPolicyInjector.injectPresenter(instance, providePolicyPresenter());
      // The lifecycle comes from the hosting activity, not from the fragment, so the presenter
      // follows the activity's lifecycle.
      app.policy.UserPolicyInjector.injectLifecycleOwner(instance, activityComponent.lifecycle());
      return instance;
    }

    /**
     * A new PolicyAcceptance wrapping the self repository is built on every call.
     */
    private app.user.settings.PolicyAcceptance provideSelfRepository() {
      return new app.user.settings.PolicyAcceptance(Preconditions.checkNotNullFromComponent(appComponent.authModule.selfRepository()));
    }

    /**
     * The navigator comes from the activity component, so navigation started from the fragment
     * goes through its hosting activity.
     */
    private UserPolicyPresenter providePolicyPresenter() {
      return new UserPolicyPresenter(policyModule, activityComponent.provideUrlSpecRepository(), provideSelfRepository(), Preconditions.checkNotNullFromComponent(appComponent.dataModule.mainScheduler()));
    }

    @Override
    public void inject(UserPolicyFragment instance) {
      injectUserPolicy(instance);
    }
  }
}
