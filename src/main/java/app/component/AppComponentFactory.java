/*
 * Assembles the app's dependency graph by hand, in the shape of a Dagger component. createBuilder
 * hands out a builder that takes a RepositoryContainer and an app.di3.AppComponent, and build()
 * wraps both in a private component implementation. Each public getter asks the
 * RepositoryContainer for the repository it needs at the moment it is called. It rejects a null
 * result with Preconditions.checkNotNullFromComponent and returns a newly constructed use case,
 * source or interactor around that repository. Nothing is cached, so two calls to the same getter
 * give two separate objects. Two Provider fields put off the user and userline repository lookups
 * for the factories that take them.
 */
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
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Only createBuilder is reachable from outside, because both nested classes are private. Callers
 * therefore see the result solely through the Builder and app.component.AppComponent interfaces.
 */
public final class AppComponentFactory {
  /**
   * Returns a new, empty builder on every call. Both setNetworkModule and setCoreModule must be
   * called on it before build(); otherwise build() fails with an IllegalStateException.
   */
  public static Builder createBuilder() {
    return new AppComponentBuilder();
  }

  /**
   * Shares its simple name with the interface it implements, so inside this file that interface is
   * always written with its full package. Its fields are set during construction and not
   * reassigned afterwards.
   */
  private static final class AppComponent implements app.component.AppComponent {
    private final AppComponent self = this;

    /**
     * Looks up appModule.userRepository() as a UserService on each get(). Every
     * FollowHandlerFactoryImpl built by createSearchBuilder receives this one provider.
     */
    private Provider<UserService> userProvider;

    /**
     * Looks up appModule.userlineRepository() on each get(). The factories built from it therefore
     * get the repository lookup and its null check at each get(), not when the factory is made.
     */
    private Provider<UserlineRepository> userlineProvider;

    /**
     * Source of every repository the getters use. It is asked again on each getter call rather
     * than read once and kept.
     */
    private final RepositoryContainer appModule;

    /**
     * Read only by getLoginWithInstagram, for loginState().
     */
    private final app.di3.AppComponent dataModule;

    private AppComponent(RepositoryContainer appModuleParam,
        app.di3.AppComponent dataModuleParam) {
      this.appModule = appModuleParam;
      this.dataModule = dataModuleParam;
      // Must run after both fields are assigned. initialize builds the providers from the
      // appModule field, not from its parameters, so calling it first would leave providers
      // holding null that throw a NullPointerException on their first get().
      initialize(appModuleParam, dataModuleParam);
    }

    /**
     * Builds a new FollowHandlerFactoryImpl per call, and all of them share the single
     * userProvider. It backs getFollowUserUseCaseFactory.
     */
    private FollowHandlerFactoryImpl createSearchBuilder() {
      return new FollowHandlerFactoryImpl(userProvider);
    }

    /**
     * Creates the two providers once per component instance. Each keeps a reference to the
     * RepositoryContainer and fetches from it on demand.
     */
    private void initialize(final RepositoryContainer appModuleParam,
        final app.di3.AppComponent dataModuleParam) {
      this.userProvider = new UserProvider(appModule);
      this.userlineProvider = new UserlineProvider(appModule);
    }

    /**
     * Each call builds a fresh UserInfoRetriever, a fresh ExceptionLogger and, through
     * getUserInfoUseCase(), a fresh UserInfoUseCase. Each of the four interactors that takes one
     * therefore gets its own.
     */
    private UserInfoRetriever createErrorHandler() {
      return new UserInfoRetriever(getUserInfoUseCase(), new ExceptionLogger());
    }

    /**
     * getHashtagPostsSourceFactory() returns this as a HashtagPostsSourceFactory, so
     * UserlinePostsSourceFactory has to stay assignable to that type.
     */
    private UserlinePostsSourceFactory createCommentBuilder() {
      return new UserlinePostsSourceFactory(userlineProvider);
    }

    /**
     * Backs getPostSourceFactory(); like createCommentBuilder(), it gets the userline provider,
     * so the repository is read lazily.
     */
    private app.feed2.PostSourceFactoryImpl createPostBuilder() {
      return new app.feed2.PostSourceFactoryImpl(userlineProvider);
    }

    /**
     * Each getter is named as app.component.AppComponent declares it. Like the
     * getters below, this one wraps the repository fetched from appModule at call time in a new
     * object.
     */
    @Override
    public ReportUserUseCase getReportUserUseCase() {
      // checkNotNullFromComponent throws a NullPointerException if profileRepository() returns
      // null. A missing repository therefore surfaces at the first call of a getter that needs it,
      // not at build().
      return new ReportUserUseCase(Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
    }

    @Override
    public ClosetsSource getClosetsSource() {
      // Uses closetRepository(), as getClosetSource does. The closet tag, create and list use
      // cases use closetRepository2() instead.
      return new ClosetsSource(Preconditions.checkNotNullFromComponent(appModule.closetRepository()));
    }

    @Override
    public MyItemsStore getMyItemsStore() {
      return new MyItemsStore(Preconditions.checkNotNullFromComponent(appModule.myItemRepository()));
    }

    @Override
    public BalanceInteractor getBalanceInteractor() {
      return new BalanceInteractor(Preconditions.checkNotNullFromComponent(appModule.balanceRepository()));
    }

    @Override
    public FacebookInfoUseCase getFacebookInfoUseCase() {
      return new FacebookInfoUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public UserlineUrlRefresher getUserlineUrlRefresher() {
      return new UserlineUrlRefresher(Preconditions.checkNotNullFromComponent(appModule.userlineRepository()));
    }

    @Override
    public app.closet2.AddClosetTagUseCase getAddClosetTagUseCase() {
      // Passes selfRepository() first and closetRepository2() second. CreateClosetUseCase takes
      // the same two repositories in the opposite order, so each call must match its own
      // constructor.
      return new app.closet2.AddClosetTagUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()), Preconditions.checkNotNullFromComponent(appModule.closetRepository2()));
    }

    @Override
    public DeleteCommentUseCase getDeleteCommentUseCase() {
      return new DeleteCommentUseCase(Preconditions.checkNotNullFromComponent(appModule.commentRepository()));
    }

    @Override
    public ContestParticipation getContestParticipation() {
      // Takes two distinct lookups, profileRepository() and profileRepositoryParticipate(), and
      // null-checks each one separately.
      return new ContestParticipation(Preconditions.checkNotNullFromComponent(appModule.profileRepository()), Preconditions.checkNotNullFromComponent(appModule.profileRepositoryParticipate()));
    }

    @Override
    public UsernameFlow getUsernameFlow() {
      return new UsernameFlow(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public RecoverPassword getRecoverPassword() {
      return new RecoverPassword(Preconditions.checkNotNullFromComponent(appModule.forgotPasswordRepository()));
    }

    @Override
    public ProductInteractor getProductInteractor() {
      return new ProductInteractor(Preconditions.checkNotNullFromComponent(appModule.productRepository()));
    }

    @Override
    public FilteredPostsSourceFactory getFilteredPostsSourceFactory() {
      // Unlike the hashtag and post factories, this factory receives the userline repository
      // itself, fetched and checked right now.
      return new FilteredPostsSourceFactory(Preconditions.checkNotNullFromComponent(appModule.userlineRepository()));
    }

    @Override
    public OauthInteractor getAuthTokenReader() {
      // Returns an OauthInteractor over oauthRepository(). The same lookup is one of the inputs to
      // LoginWithInstagram.
      return new OauthInteractor(Preconditions.checkNotNullFromComponent(appModule.oauthRepository()));
    }

    @Override
    public WishlistActions getWishlistActions() {
      return new WishlistActions(Preconditions.checkNotNullFromComponent(appModule.wishListRepository()));
    }

    @Override
    public SystemInfoReader getSystemInfoReader() {
      return new SystemInfoReader(Preconditions.checkNotNullFromComponent(appModule.systemInfoRepository()));
    }

    @Override
    public FilterPriceRepository getFilterPriceRepository() {
      // The one getter that returns a repository itself rather than wrapping it in a new object.
      // It passes on whatever filterPriceRepository() returns, after the null check.
      return Preconditions.checkNotNullFromComponent(appModule.filterPriceRepository());
    }

    @Override
    public RemoveClosetTagUseCase getRemoveClosetTagUseCase() {
      return new RemoveClosetTagUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()), Preconditions.checkNotNullFromComponent(appModule.closetRepository2()));
    }

    @Override
    public EditorialInteractor getProfileRepository() {
      // Arguments are evaluated left to right. editorialRepository() is fetched and checked first,
      // then createErrorHandler() fetches selfRepository() through getUserInfoUseCase(). A null
      // editorial repository therefore throws before the second lookup happens.
      return new EditorialInteractor(Preconditions.checkNotNullFromComponent(appModule.editorialRepository()), createErrorHandler());
    }

    @Override
    public LinkExternalAccount getLinkExternalAccount() {
      return new LinkExternalAccount(Preconditions.checkNotNullFromComponent(appModule.oldUserRepository()));
    }

    @Override
    public SimilarProductsInteractor getSimilarProductsInteractor() {
      // Built in the same two steps as getProfileRepository, with similarProductRepository() as
      // the first lookup.
      return new SimilarProductsInteractor(Preconditions.checkNotNullFromComponent(appModule.similarProductRepository()), createErrorHandler());
    }

    @Override
    public UserInfoUseCase getUserInfoUseCase() {
      // createErrorHandler also calls this getter. A null selfRepository() therefore breaks the
      // four interactors that take a UserInfoRetriever, as well as this getter.
      return new UserInfoUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public BrandsCollaborationPopUpHelper getBrandsCollaborationPopUpHelper() {
      return new BrandsCollaborationPopUpHelper(Preconditions.checkNotNullFromComponent(appModule.publishLocalRepository()));
    }

    @Override
    public EmailSubscribedUseCase getEmailSubscribedUseCase() {
      return new EmailSubscribedUseCase(Preconditions.checkNotNullFromComponent(appModule.notificationSettingsRepository()));
    }

    @Override
    public WishlistLoader getWishlistLoader() {
      return new WishlistLoader(Preconditions.checkNotNullFromComponent(appModule.wishListRepository()));
    }

    @Override
    public SetSoundEnabledUseCase getSetSoundEnabledUseCase() {
      return new SetSoundEnabledUseCase(Preconditions.checkNotNullFromComponent(appModule.configRepository()));
    }

    @Override
    public SystemInfoUpdater getSystemInfoUpdater() {
      return new SystemInfoUpdater(Preconditions.checkNotNullFromComponent(appModule.systemInfoRepository()));
    }

    @Override
    public RecentlySeenProductsInteractor getRecentlySeenProductsInteractor() {
      return new RecentlySeenProductsInteractor(Preconditions.checkNotNullFromComponent(appModule.recentSeenProductRepository()));
    }

    @Override
    public ClosetPostsSourceFactory getClosetPostsSourceFactory() {
      // Receives the userline repository directly, checked at call time, as the filtered and
      // combined factories do.
      return new ClosetPostsSourceFactory(Preconditions.checkNotNullFromComponent(appModule.userlineRepository()));
    }

    @Override
    public CommentsUrlRefresher getCommentsUrlRefresher() {
      return new CommentsUrlRefresher(Preconditions.checkNotNullFromComponent(appModule.commentRepository()));
    }

    @Override
    public PreviousUserInfoUseCase getPreviousUserInfoUseCase() {
      return new PreviousUserInfoUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public RecentBrandAdder getRecentBrandAdder() {
      return new RecentBrandAdder(Preconditions.checkNotNullFromComponent(appModule.recentBrandRepository()));
    }

    @Override
    public SortedProductsSource getSortedProductsSource() {
      // One call reads two repositories. searchProductRepository() is fetched first, then
      // createErrorHandler() reaches selfRepository() through getUserInfoUseCase(). That yields
      // four new objects per call: the SortedProductsSource, a UserInfoRetriever, a
      // UserInfoUseCase and an ExceptionLogger.
      return new SortedProductsSource(Preconditions.checkNotNullFromComponent(appModule.searchProductRepository()), createErrorHandler());
    }

    @Override
    public UnlinkFacebookUseCase getUnlinkFacebookUseCase() {
      return new UnlinkFacebookUseCase(Preconditions.checkNotNullFromComponent(appModule.oldUserRepository()));
    }

    @Override
    public NotificationOptionsFlow getNotificationOptionsFlow() {
      return new NotificationOptionsFlow(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public HashtagPostsSourceFactory getHashtagPostsSourceFactory() {
      // No null check happens here. The returned factory holds userlineProvider, so
      // appModule.userlineRepository() is checked only when that provider's get() runs, unlike
      // getClosetPostsSourceFactory, which checks at call time.
      return createCommentBuilder();
    }

    @Override
    public CombinePostsSourceFactory getCombinePostsSourceFactory() {
      return new CombinePostsSourceFactory(Preconditions.checkNotNullFromComponent(appModule.userlineRepository()));
    }

    @Override
    public ClosetDeleteUseCase getClosetDeleteUseCase() {
      return new ClosetDeleteUseCase(Preconditions.checkNotNullFromComponent(appModule.closetRepositoryDelete()));
    }

    @Override
    public CommentUseCase getCommentUseCase() {
      return new CommentUseCase(Preconditions.checkNotNullFromComponent(appModule.commentRepository()));
    }

    @Override
    public ClosetEditUseCase getClosetEditUseCase() {
      return new ClosetEditUseCase(Preconditions.checkNotNullFromComponent(appModule.closetRepositoryEdit()));
    }

    @Override
    public PostSourceFactory getPostSourceFactory() {
      // Same deferred lookup as getHashtagPostsSourceFactory: the null check on the userline
      // repository runs inside userlineProvider.get().
      return createPostBuilder();
    }

    @Override
    public JalteRexLoader getJalteRexLoader() {
      return new JalteRexLoader(Preconditions.checkNotNullFromComponent(appModule.recentBrandRepository()));
    }

    @Override
    public BillingInfoUseCase hasBillingInfo() {
      // Returns a BillingInfoUseCase built on selfRepository(), not a boolean answer.
      return new BillingInfoUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public ClosetsUseCase getClosetsUseCase() {
      return new ClosetsUseCase(Preconditions.checkNotNullFromComponent(appModule.closetRepository2()));
    }

    @Override
    public BrandFlow getBrandFlow() {
      return new BrandFlow(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public LinkFacebookAccount getLinkFacebookAccount() {
      return new LinkFacebookAccount(Preconditions.checkNotNullFromComponent(appModule.oldUserRepository()));
    }

    @Override
    public DatedProductsSource getDatedProductsSource() {
      // Built exactly like getSortedProductsSource, including the same searchProductRepository()
      // lookup and a fresh UserInfoRetriever; only the constructed class differs.
      return new DatedProductsSource(Preconditions.checkNotNullFromComponent(appModule.searchProductRepository()), createErrorHandler());
    }

    @Override
    public SetEmailSubscriptionUseCase getSetEmailSubscriptionUseCase() {
      return new SetEmailSubscriptionUseCase(Preconditions.checkNotNullFromComponent(appModule.notificationSettingsRepository()));
    }

    @Override
    public UpdateProfileUseCase getUpdateProfileUseCase() {
      return new UpdateProfileUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public BrandProductInteractor getBrandProductInteractor() {
      // Argument order follows the BrandProductInteractor constructor: productRepository() first,
      // searchProductRepository() second.
      return new BrandProductInteractor(Preconditions.checkNotNullFromComponent(appModule.productRepository()), Preconditions.checkNotNullFromComponent(appModule.searchProductRepository()));
    }

    @Override
    public ChangePassword getChangePassword() {
      return new ChangePassword(Preconditions.checkNotNullFromComponent(appModule.oldUserRepository()));
    }

    @Override
    public FollowUsersInteractor getFollowUsersInteractor() {
      // discoverRepository() also backs getSearchUsersInteractor and getTrendingUsersInteractor,
      // and each of them makes its own lookup.
      return new FollowUsersInteractor(Preconditions.checkNotNullFromComponent(appModule.discoverRepository()));
    }

    @Override
    public CreateClosetUseCase getCreateClosetUseCase() {
      // closetRepository2() comes before selfRepository() here, the reverse of the tag add and
      // remove use cases.
      return new CreateClosetUseCase(Preconditions.checkNotNullFromComponent(appModule.closetRepository2()), Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public SoundEnabledUseCase getSoundEnabledUseCase() {
      return new SoundEnabledUseCase(Preconditions.checkNotNullFromComponent(appModule.configRepository()));
    }

    @Override
    public EmailUseCase getEmailUseCase() {
      return new EmailUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public DiscoverUsersInteractor getDiscoverUsersInteractor() {
      // Performs the same userRepository() lookup that userProvider does, but eagerly, at call
      // time.
      return new DiscoverUsersInteractor(Preconditions.checkNotNullFromComponent(appModule.userRepository()));
    }

    @Override
    public SearchUsersInteractor getSearchUsersInteractor() {
      return new SearchUsersInteractor(Preconditions.checkNotNullFromComponent(appModule.discoverRepository()));
    }

    @Override
    public LoginWithInstagram getLoginWithInstagram() {
      // The only getter that reads dataModule, and the only one with five arguments. The four
      // appModule repositories and loginState() are fetched and null-checked left to right before
      // the LoginWithInstagram constructor runs. It also gets its own new ExceptionLogger.
      return new LoginWithInstagram(Preconditions.checkNotNullFromComponent(appModule.authRepository()), Preconditions.checkNotNullFromComponent(appModule.oauthRepository()), Preconditions.checkNotNullFromComponent(appModule.selfRepository()), Preconditions.checkNotNullFromComponent(dataModule.loginState()), new ExceptionLogger());
    }

    @Override
    public UserCampaignsLoader getUserCampaignsLoader() {
      return new UserCampaignsLoader(Preconditions.checkNotNullFromComponent(appModule.campaignsRepository()));
    }

    @Override
    public ProductListLoader getProductListLoader() {
      return new ProductListLoader(Preconditions.checkNotNullFromComponent(appModule.searchProductRepository()));
    }

    @Override
    public ProfileUseCase getProfileUseCase() {
      return new ProfileUseCase(Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
    }

    @Override
    public CommentsSource getCommentsSource() {
      return new CommentsSource(Preconditions.checkNotNullFromComponent(appModule.commentRepository()));
    }

    @Override
    public UnreadNotificationsUseCase getUnreadNotificationsUseCase() {
      return new UnreadNotificationsUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public DeleteUserUseCase getDeleteUserUseCase() {
      return new DeleteUserUseCase(Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
    }

    @Override
    public PhoneNumberFlow getPhoneNumberFlow() {
      return new PhoneNumberFlow(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public app.profiles.FollowHandler.FollowHandlerFactory getFollowUserUseCaseFactory() {
      // Returns a new FollowHandlerFactoryImpl on each call. Its user repository is resolved later
      // through userProvider, not here.
      return createSearchBuilder();
    }

    @Override
    public UpdateGenderAgeUseCase getUpdateGenderAgeUseCase() {
      return new UpdateGenderAgeUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    @Override
    public ClosetSource getClosetSource() {
      return new ClosetSource(Preconditions.checkNotNullFromComponent(appModule.closetRepository()));
    }

    @Override
    public PostActions getPostActions() {
      return new PostActions(Preconditions.checkNotNullFromComponent(appModule.postRepository()));
    }

    @Override
    public TrendingUsersInteractor getTrendingUsersInteractor() {
      return new TrendingUsersInteractor(Preconditions.checkNotNullFromComponent(appModule.discoverRepository()));
    }

    @Override
    public SelfUseCase getSelfUseCase() {
      // selfRepository() backs more getters here than any other repository. A change to what it
      // returns reaches every settings flow, the closet tag and create use cases, login, and the
      // error handler.
      return new SelfUseCase(Preconditions.checkNotNullFromComponent(appModule.selfRepository()));
    }

    /**
     * Static nested, so it holds no reference to the component, only to the RepositoryContainer.
     * Every get() repeats the lookup and the null check rather than keeping the first result.
     */
    private static final class UserProvider implements Provider<UserService> {
      private final RepositoryContainer appModule;

      UserProvider(RepositoryContainer appModuleParam) {
        this.appModule = appModuleParam;
      }

      @Override
      public UserService get() {
        // Throws a NullPointerException when get() is called if userRepository() returns null.
        return Preconditions.checkNotNullFromComponent(appModule.userRepository());
      }
    }

    /**
     * Same pattern as UserProvider, applied to the userline repository.
     */
    private static final class UserlineProvider implements Provider<UserlineRepository> {
      private final RepositoryContainer appModule;

      UserlineProvider(RepositoryContainer appModuleParam) {
        this.appModule = appModuleParam;
      }

      @Override
      public UserlineRepository get() {
        return Preconditions.checkNotNullFromComponent(appModule.userlineRepository());
      }
    }
  }

  /**
   * Collects the two modules. Each setter returns this for chaining, and a second call to the same
   * setter replaces the earlier value.
   */
  private static final class AppComponentBuilder implements Builder {
    /**
     * Filled by setNetworkModule and null until then.
     */
    private RepositoryContainer appModule;

    /**
     * Filled by setCoreModule and null until then.
     */
    private app.di3.AppComponent dataModule;

    @Override
    public AppComponentBuilder setNetworkModule(RepositoryContainer AppModule) {
      // checkNotNull throws a NullPointerException for a null module, so the error appears here
      // rather than later at build().
      this.appModule = Preconditions.checkNotNull(AppModule);
      return this;
    }

    @Override
    public app.component.AppComponent build() {
      // Both modules pass through dagger.internal.Preconditions.checkBuilderRequirement along with their class before construction. Every
      // build() makes a separate component over the same two modules.
      Preconditions.checkBuilderRequirement(appModule, RepositoryContainer.class);
      Preconditions.checkBuilderRequirement(dataModule, app.di3.AppComponent.class);
      return new AppComponent(appModule, dataModule);
    }

    @Override
    public AppComponentBuilder setCoreModule(app.di3.AppComponent CoreModule) {
      // Fills dataModule. build() passes it second to the component constructor, and only
      // getLoginWithInstagram reads it.
      this.dataModule = Preconditions.checkNotNull(CoreModule);
      return this;
    }
  }
}
