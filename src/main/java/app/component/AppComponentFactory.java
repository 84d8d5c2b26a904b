package app.component;

import app.auth.ChangePassword;
import app.auth.LinkExternalAccount;
import app.auth.LinkFacebookAccount;
import app.auth.LoginWithInstagram;
import app.auth.RecoverPassword;

import app.profile.ClosetEditUseCase;
import app.profile.CommentUseCase;
import app.profile.ContestParticipation;
import app.profile.DeleteCommentUseCase;
import app.profile.DeleteUserUseCase;
import app.profile.EmailSubscribedUseCase;
import app.profile.SelfUseCase;
import app.profile.SetEmailSubscriptionUseCase;
import app.profile.SetSoundEnabledUseCase;
import app.profile.SoundEnabledUseCase;
import app.profile.UnlinkFacebookUseCase;
import app.profile.UpdateProfileUseCase;

import app.model.RepositoryContainer;

import app.component.AppComponent.Builder;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import userline.data.ClosetDeleteUseCase;
import userline.data.UserlineRepository;

import app.feed2.ClosetPostsSource.ClosetPostsSourceFactory;
import app.feed2.ClosetSource;
import app.feed2.ClosetsSource;
import app.feed2.CombinePostsSource.CombinePostsSourceFactory;
import app.feed2.CommentsSource;
import app.feed2.CommentsUrlRefresher;
import app.feed2.FilteredPostsSource.FilteredPostsSourceFactory;
import app.feed2.HashtagPostsSource.HashtagPostsSourceFactory;
import app.feed2.PostActions;
import app.feed2.PostSource.PostSourceFactory;
import app.feed2.UserlinePostsSourceFactory;
import app.feed2.UserlineUrlRefresher;

import app.closet2.ClosetsUseCase;
import app.closet2.CreateClosetUseCase;
import app.closet2.RemoveClosetTagUseCase;

import app.user.settings.BillingInfoUseCase;
import app.user.settings.BrandFlow;
import app.user.settings.EmailUseCase;
import app.user.settings.PreviousUserInfoUseCase;
import app.user.settings.UpdateGenderAgeUseCase;
import app.user.settings.UnreadNotificationsUseCase;
import app.user.settings.UserInfoRetriever;
import app.user.settings.UserInfoUseCase;
import app.user.settings.FacebookInfoUseCase;
import app.user.settings.UsernameFlow;
import app.user.settings.NotificationOptionsFlow;
import app.user.settings.PhoneNumberFlow;

import app.profiles.DiscoverUsersInteractor;
import app.profiles.FollowHandlerFactoryImpl;
import app.profiles.UserService;

import app.user.ProfileUseCase;
import app.user.ReportUserUseCase;

import app.items2.MyItemsStore;

import app.balance.BalanceInteractor;

import product.BrandProductInteractor;
import product.ProductInteractor;
import product.RecentlySeenProductsInteractor;
import product.SimilarProductsInteractor;

import app.oauth.OauthInteractor;

import wishlist2.WishlistActions;
import wishlist2.WishlistLoader;

import app.system.SystemInfoReader;
import app.system.SystemInfoUpdater;

import app.filter.FilterPriceRepository;

import app.editorial.EditorialInteractor;

import app.popup.BrandsCollaborationPopUpHelper;

import brand.recent.RecentBrandAdder;
import brand.recent.JalteRexLoader;

import app.products2.DatedProductsSource;
import app.products2.SortedProductsSource;

import discover.FollowUsersInteractor;
import discover.SearchUsersInteractor;
import discover.TrendingUsersInteractor;

import campaign.UserCampaignsLoader;

import app.products.ProductListLoader;

/**
 * Wires the app's use cases and sources from a RepositoryContainer plus an app.di3.AppComponent;
 * the only public entry point is createBuilder().
 */
public final class AppComponentFactory {
  /**
   * Each call returns a new builder with neither module set, so builders never share state.
   */
  public static Builder createBuilder() {
    return new AppComponentBuilder();
  }

  /**
   * Except for the two providers made in initialize(), nothing is cached here: every getter builds
   * a new object on each call, so two calls never return the same instance.
   */
  private static final class AppComponent implements app.component.AppComponent {
    private final AppComponent self = this;

    /**
     * Created once per component; lookups through it are deferred until get() is called.
     */
    private rn.a_2<UserService> userProvider;

    private rn.a_2<UserlineRepository> userlineProvider;

    private final RepositoryContainer appModule;

    private final app.di3.AppComponent dataModule;

    /**
     * Both modules are kept for the component's lifetime; getters read them on every call.
     */
    private AppComponent(RepositoryContainer appModuleParam,
        app.di3.AppComponent dataModuleParam) {
      // The fields must be assigned before initialize(), because initialize() reads the appModule
      // field rather than its parameter; calling it first would hand both providers a null
      // container.
      this.appModule = appModuleParam;
      this.dataModule = dataModuleParam;
      initialize(appModuleParam, dataModuleParam);
    }

    /**
     * Passes the provider, not a UserService, so userRepository() is read when the factory calls
     * get(), not when this method runs.
     */
    private FollowHandlerFactoryImpl createSearchBuilder() {
      return new FollowHandlerFactoryImpl(userProvider);
    }

    /**
     * Both parameters go unused here; the providers are built from the field already set by the
     * constructor.
     */
    private void initialize(final RepositoryContainer appModuleParam,
        final app.di3.AppComponent dataModuleParam) {
      this.userProvider = new UserProvider(appModule);
      this.userlineProvider = new UserlineProvider(appModule);
    }

    /**
     * Each call builds a fresh UserInfoRetriever, a fresh ExceptionLogger and, through
     * getSearchRepository(), a fresh UserInfoUseCase. Each of the four interactors that takes one
     * therefore gets its own.
     */
    private UserInfoRetriever createErrorHandler() {
      return new UserInfoRetriever(getSearchRepository(), new ExceptionLogger());
    }

    /**
     * getWishlistFactory() returns this as a HashtagPostsSourceFactory, so
     * UserlinePostsSourceFactory has to stay assignable to that type.
     */
    private UserlinePostsSourceFactory createCommentBuilder() {
      return new UserlinePostsSourceFactory(userlineProvider);
    }

    /**
     * Backs getPostUseCaseFactory(); like createCommentBuilder(), it gets the userline provider,
     * so the repository is read lazily.
     */
    private app.feed2.PostSourceFactoryImpl createPostBuilder() {
      return new app.feed2.PostSourceFactoryImpl(userlineProvider);
    }

    /**
     * Getter names here do not describe what they return; go by the declared return type. Like the
     * getters below, this one wraps the repository fetched from appModule at call time in a new
     * object.
     */
    @Override
    public ReportUserUseCase getAccountManager() {
      return new ReportUserUseCase(lm.e_2.d(appModule.profileRepository()));
    }

    @Override
    public ClosetsSource getAnalyticsTracker() {
      return new ClosetsSource(lm.e_2.d(appModule.closetRepository()));
    }

    @Override
    public MyItemsStore getAdsProvider() {
      return new MyItemsStore(lm.e_2.d(appModule.myItemRepository()));
    }

    @Override
    public BalanceInteractor getChatManager() {
      return new BalanceInteractor(lm.e_2.d(appModule.balanceRepository()));
    }

    @Override
    public FacebookInfoUseCase getCommentRepository() {
      return new FacebookInfoUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public UserlineUrlRefresher getDeviceInfo() {
      return new UserlineUrlRefresher(lm.e_2.d(appModule.userlineRepository()));
    }

    @Override
    public app.closet2.AddClosetTagUseCase getExperimentStore() {
      // Takes selfRepository first and closetRepository2 second, matching the constructor's
      // parameter order.
      return new app.closet2.AddClosetTagUseCase(lm.e_2.d(appModule.selfRepository()), lm.e_2.d(appModule.closetRepository2()));
    }

    @Override
    public DeleteCommentUseCase getFeatureFlags() {
      return new DeleteCommentUseCase(lm.e_2.d(appModule.commentRepository()));
    }

    @Override
    public ContestParticipation getImageLoader() {
      return new ContestParticipation(lm.e_2.d(appModule.profileRepository()), lm.e_2.d(appModule.profileRepositoryParticipate()));
    }

    @Override
    public UsernameFlow getLocationProvider() {
      return new UsernameFlow(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public RecoverPassword getMediaPicker() {
      return new RecoverPassword(lm.e_2.d(appModule.forgotPasswordRepository()));
    }

    @Override
    public ProductInteractor getNavigator() {
      return new ProductInteractor(lm.e_2.d(appModule.productRepository()));
    }

    @Override
    public FilteredPostsSourceFactory getOnboardingFlow() {
      return new FilteredPostsSourceFactory(lm.e_2.d(appModule.userlineRepository()));
    }

    @Override
    public OauthInteractor getPaymentGateway() {
      return new OauthInteractor(lm.e_2.d(appModule.oauthRepository()));
    }

    @Override
    public WishlistActions getPermissionsHandler() {
      return new WishlistActions(lm.e_2.d(appModule.wishListRepository()));
    }

    @Override
    public SystemInfoReader getPhotoUploader() {
      return new SystemInfoReader(lm.e_2.d(appModule.systemInfoRepository()));
    }

    /**
     * The only getter that returns a repository as it comes from appModule instead of wrapping it
     * in a new use case.
     */
    @Override
    public FilterPriceRepository getPostRepository() {
      return lm.e_2.d(appModule.filterPriceRepository());
    }

    @Override
    public RemoveClosetTagUseCase getRemoveClosetTagUseCase() {
      return new RemoveClosetTagUseCase(lm.e_2.d(appModule.selfRepository()), lm.e_2.d(appModule.closetRepository2()));
    }

    @Override
    public EditorialInteractor getProfileRepository() {
      return new EditorialInteractor(lm.e_2.d(appModule.editorialRepository()), createErrorHandler());
    }

    @Override
    public LinkExternalAccount getPushNotifications() {
      return new LinkExternalAccount(lm.e_2.d(appModule.oldUserRepository()));
    }

    @Override
    public SimilarProductsInteractor getRouter() {
      return new SimilarProductsInteractor(lm.e_2.d(appModule.similarProductRepository()), createErrorHandler());
    }

    @Override
    public UserInfoUseCase getSearchRepository() {
      return new UserInfoUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public BrandsCollaborationPopUpHelper getSettingsStore() {
      return new BrandsCollaborationPopUpHelper(lm.e_2.d(appModule.publishLocalRepository()));
    }

    @Override
    public EmailSubscribedUseCase getSharingService() {
      return new EmailSubscribedUseCase(lm.e_2.d(appModule.notificationSettingsRepository()));
    }

    @Override
    public WishlistLoader getStorageManager() {
      return new WishlistLoader(lm.e_2.d(appModule.wishListRepository()));
    }

    @Override
    public SetSoundEnabledUseCase getSubscriptionManager() {
      return new SetSoundEnabledUseCase(lm.e_2.d(appModule.configRepository()));
    }

    @Override
    public SystemInfoUpdater getTagRepository() {
      return new SystemInfoUpdater(lm.e_2.d(appModule.systemInfoRepository()));
    }

    @Override
    public RecentlySeenProductsInteractor getTimelineRepository() {
      return new RecentlySeenProductsInteractor(lm.e_2.d(appModule.recentSeenProductRepository()));
    }

    @Override
    public ClosetPostsSourceFactory getUploadFactory() {
      return new ClosetPostsSourceFactory(lm.e_2.d(appModule.userlineRepository()));
    }

    @Override
    public CommentsUrlRefresher getUserCache() {
      return new CommentsUrlRefresher(lm.e_2.d(appModule.commentRepository()));
    }

    @Override
    public PreviousUserInfoUseCase getUserRepository() {
      return new PreviousUserInfoUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public RecentBrandAdder getVideoPlayer() {
      return new RecentBrandAdder(lm.e_2.d(appModule.recentBrandRepository()));
    }

    @Override
    public SortedProductsSource getViewModelFactory() {
      return new SortedProductsSource(lm.e_2.d(appModule.searchProductRepository()), createErrorHandler());
    }

    @Override
    public UnlinkFacebookUseCase getWalletRepository() {
      return new UnlinkFacebookUseCase(lm.e_2.d(appModule.oldUserRepository()));
    }

    @Override
    public NotificationOptionsFlow getWebClient() {
      return new NotificationOptionsFlow(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public HashtagPostsSourceFactory getWishlistFactory() {
      return createCommentBuilder();
    }

    @Override
    public CombinePostsSourceFactory getFollowUseCaseFactory() {
      return new CombinePostsSourceFactory(lm.e_2.d(appModule.userlineRepository()));
    }

    @Override
    public ClosetDeleteUseCase getDraftStore() {
      return new ClosetDeleteUseCase(lm.e_2.d(appModule.closetRepositoryDelete()));
    }

    @Override
    public CommentUseCase getLogger() {
      return new CommentUseCase(lm.e_2.d(appModule.commentRepository()));
    }

    @Override
    public ClosetEditUseCase getLoginManager() {
      return new ClosetEditUseCase(lm.e_2.d(appModule.closetRepositoryEdit()));
    }

    @Override
    public PostSourceFactory getPostUseCaseFactory() {
      return createPostBuilder();
    }

    @Override
    public JalteRexLoader getReportManager() {
      return new JalteRexLoader(lm.e_2.d(appModule.recentBrandRepository()));
    }

    @Override
    public BillingInfoUseCase hasBillingInfo() {
      return new BillingInfoUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public ClosetsUseCase getConfigProvider() {
      return new ClosetsUseCase(lm.e_2.d(appModule.closetRepository2()));
    }

    @Override
    public BrandFlow getSafetyChecker() {
      return new BrandFlow(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public LinkFacebookAccount getNotificationsGateway() {
      return new LinkFacebookAccount(lm.e_2.d(appModule.oldUserRepository()));
    }

    @Override
    public DatedProductsSource getSocialGraph() {
      return new DatedProductsSource(lm.e_2.d(appModule.searchProductRepository()), createErrorHandler());
    }

    @Override
    public SetEmailSubscriptionUseCase getCrashReporter() {
      return new SetEmailSubscriptionUseCase(lm.e_2.d(appModule.notificationSettingsRepository()));
    }

    @Override
    public UpdateProfileUseCase getTrackingService() {
      return new UpdateProfileUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public BrandProductInteractor getUrlResolver() {
      // Needs both the plain and the search product repositories; the order matches the
      // constructor.
      return new BrandProductInteractor(lm.e_2.d(appModule.productRepository()), lm.e_2.d(appModule.searchProductRepository()));
    }

    @Override
    public ChangePassword getUserNotifications() {
      return new ChangePassword(lm.e_2.d(appModule.oldUserRepository()));
    }

    @Override
    public FollowUsersInteractor getAvatarLoader() {
      return new FollowUsersInteractor(lm.e_2.d(appModule.discoverRepository()));
    }

    @Override
    public CreateClosetUseCase getVersionChecker() {
      // Takes closetRepository2 before selfRepository, the reverse of the two closet-tag use
      // cases; the constructor's parameter order decides this, so the arguments cannot be swapped
      // to match those.
      return new CreateClosetUseCase(lm.e_2.d(appModule.closetRepository2()), lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public SoundEnabledUseCase getNetworkMonitor() {
      return new SoundEnabledUseCase(lm.e_2.d(appModule.configRepository()));
    }

    @Override
    public EmailUseCase getRemoteConfig() {
      return new EmailUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public DiscoverUsersInteractor getFollowRepository() {
      return new DiscoverUsersInteractor(lm.e_2.d(appModule.userRepository()));
    }

    @Override
    public SearchUsersInteractor getImageCache() {
      return new SearchUsersInteractor(lm.e_2.d(appModule.discoverRepository()));
    }

    /**
     * The only getter that reads dataModule. Five arguments in constructor order, with a new
     * ExceptionLogger on each call.
     */
    @Override
    public LoginWithInstagram getNotificationsSync() {
      return new LoginWithInstagram(lm.e_2.d(appModule.authRepository()), lm.e_2.d(appModule.oauthRepository()), lm.e_2.d(appModule.selfRepository()), lm.e_2.d(dataModule.loginState()), new ExceptionLogger());
    }

    @Override
    public UserCampaignsLoader getLocaleProvider() {
      return new UserCampaignsLoader(lm.e_2.d(appModule.campaignsRepository()));
    }

    @Override
    public ProductListLoader getMessagingClient() {
      return new ProductListLoader(lm.e_2.d(appModule.searchProductRepository()));
    }

    @Override
    public ProfileUseCase getMessageRepository() {
      return new ProfileUseCase(lm.e_2.d(appModule.profileRepository()));
    }

    @Override
    public CommentsSource getCameraLauncher() {
      return new CommentsSource(lm.e_2.d(appModule.commentRepository()));
    }

    @Override
    public UnreadNotificationsUseCase getSessionStore() {
      return new UnreadNotificationsUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public DeleteUserUseCase getClipboard() {
      return new DeleteUserUseCase(lm.e_2.d(appModule.profileRepository()));
    }

    @Override
    public PhoneNumberFlow getContactsRepository() {
      return new PhoneNumberFlow(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public app.profiles.FollowHandler.FollowHandlerFactory getFollowUserUseCaseFactory() {
      return createSearchBuilder();
    }

    @Override
    public UpdateGenderAgeUseCase getClosetRepository() {
      return new UpdateGenderAgeUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    @Override
    public ClosetSource getBrowserLauncher() {
      return new ClosetSource(lm.e_2.d(appModule.closetRepository()));
    }

    @Override
    public PostActions getAppLinks() {
      return new PostActions(lm.e_2.d(appModule.postRepository()));
    }

    @Override
    public TrendingUsersInteractor getAppVersion() {
      return new TrendingUsersInteractor(lm.e_2.d(appModule.discoverRepository()));
    }

    @Override
    public SelfUseCase getDeepLinkHandler() {
      return new SelfUseCase(lm.e_2.d(appModule.selfRepository()));
    }

    /**
     * Holds the container, not the service, so each get() asks appModule for userRepository()
     * again and returns whatever it yields at that moment.
     */
    private static final class UserProvider implements rn.a_2<UserService> {
      private final RepositoryContainer appModule;

      UserProvider(RepositoryContainer appModuleParam) {
        this.appModule = appModuleParam;
      }

      @Override
      public UserService get() {
        return lm.e_2.d(appModule.userRepository());
      }
    }

    /**
     * Same deferred lookup as UserProvider, but for userlineRepository(). Shared by both post
     * source factories made in this component.
     */
    private static final class UserlineProvider implements rn.a_2<UserlineRepository> {
      private final RepositoryContainer appModule;

      UserlineProvider(RepositoryContainer appModuleParam) {
        this.appModule = appModuleParam;
      }

      @Override
      public UserlineRepository get() {
        return lm.e_2.d(appModule.userlineRepository());
      }
    }
  }

  /**
   * Setter names do not match the fields they fill. Setters return this for chaining, and a
   * repeated call replaces the earlier value.
   */
  private static final class AppComponentBuilder implements Builder {
    private RepositoryContainer appModule;

    private app.di3.AppComponent dataModule;

    @Override
    public AppComponentBuilder setNetworkModule(RepositoryContainer AppModule) {
      this.appModule = lm.e_2.b(AppModule);
      return this;
    }

    @Override
    public app.component.AppComponent build() {
      // Both modules pass through lm.e_2.a along with their class before construction. Every
      // build() makes a separate component over the same two modules.
      lm.e_2.a(appModule, RepositoryContainer.class);
      lm.e_2.a(dataModule, app.di3.AppComponent.class);
      return new AppComponent(appModule, dataModule);
    }

    @Override
    public AppComponentBuilder setCoreModule(app.di3.AppComponent CoreModule) {
      this.dataModule = lm.e_2.b(CoreModule);
      return this;
    }
  }
}
