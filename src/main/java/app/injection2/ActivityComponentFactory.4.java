package app.injection2;

import app.di2.GlideRequestManagerFactory;
import base.BaseActivity;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.base.ContestChecker;
import com.zenrizo.clean.presentation.base.UnreadNotificationsChecker;
import com.zenrizo.clean.presentation.post.WhatIShareUseCase;
import com.zenrizo.clean.presentation.post.reaction.CommentsPresenter;
import com.zenrizo.clean.presentation.post.reaction.PostReactionPresenter;
import com.zenrizo.clean.presentation.profile.grid.AbstractGridPresenter;
import com.zenrizo.clean.presentation.profile.grid.CombineGridPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.CampaignChecker;
import com.zenrizo.clean.presentation.profile.user.profile.CampaignCheckerFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ContestCheckerFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileBrandButtonersPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileFlagFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileFragmentMembersInjector;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLayoutFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileListenerFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLoaderFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfilePresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileUserFactory;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileUserIdFactory;
import com.zenrizo.clean.presentation.settings.SettingsPresenter;
import com.zenrizo.clean.presentation.settings.SettingsProvider;
import com.zenrizo.clean.presentation.settings.linked.LinkedAccountsPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import facebooklogin.FacebookLoginHelper;
import feed.FeedTabsMembersInjector;
import app.feed.home.FeedTabsView;
import app.profiles.FollowHandler;
import app.combine.CombineGridLayout;
import app.combine.GridNameFactory;
import app.combine.GridPresenterFactory;
import app.combine.ProfileGridInjector;
import app.combine.ProfileGridViewFactory;
import javax.inject.Provider;
import app.linkedaccounts.LinkedAccountsLayout;
import linked.LinkedAccountsMembersInjector;
import linked.LinkedAccountsModuleFactory;
import app.component.SearchComponentFactory;
import app.component.StringArgComponentFactory;
import userline.data.Post;
import app.profile.closet.ClosetsInjector;
import app.profile.closet.LooksInjector;
import app.profile.closet.ProfileBrandInjector;
import app.core.CartProvidesFactory;
import app.core.KeyboardController;
import app.core.ShopProvidesFactory;
import reaction.CommentsMembersInjector;
import app.comments.CommentsPresenterFactory;
import app.comments.CommentsScreen;
import reaction.PostReactionMembersInjector;
import app.comments.PostReactionView;
import app.comments.ReactionsView;
import app.settings.di.SettingsFieldInjector;
import app.analytics2.FollowEventLogger;
import app.analytics2.LoadingTracker;
import app.analytics2.ProductEventLogger;
import app.feed2.BrandButtonerPostsSource;
import app.feed2.PostSource;
import app.profile.SubscribeUseCase;
import com.bumptech.glide.RequestManager;

// Nested injectors that fill the profile, brand buttoners, closets, looks, comments, post
// reaction, settings, combine grid, linked accounts and feed tab views.
public final class ActivityComponentFactory {

  /**
   * Fills one ProfileLayout from ProfileArgs. User id, loader, layout, listener and first-load
   * flag are all read from the same args object.
   */
  private static final class ProfileInjector
      implements com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final ProfileInjector self = this;

    private Provider<RequestManager> glideRequestManager;

    private final com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileArgs view;

    /**
     * This uses the same ProfileUserIdFactory.provideUserId(view) as the contest checker and the
     * presenter, so all three work on the same profile id.
     */
    private CampaignChecker createCampaignChecker() {
      // Besides the user id, the campaign checker reads its callback from the same view args
      // through CampaignCheckerFactory, and it gets its own ExceptionLogger.
      return new CampaignChecker(Preconditions.checkNotNull(component.dependencyComponent.campaignRepository()), Preconditions.checkNotNull(component.dependencyComponent.currentUserRepository()), Preconditions.checkNotNull(component.dependencyComponent.profileRepository()), Preconditions.checkNotNull(component.appsFlyerModule.campaignTracker()), ProfileUserIdFactory.provideUserId(view), Preconditions.checkNotNull(component.dataModule.uiScheduler()), new ExceptionLogger(), module.provideUrlSpecRepository(), CampaignCheckerFactory.provideCampaignChecker(view));
    }

    private ContestChecker createContestChecker() {
      // The contest checker takes both schedulers, UI first and then IO, and reads its callback
      // from the view args through ContestCheckerFactory.
      return new ContestChecker(module.provideUrlSpecRepository(), ProfileUserIdFactory.provideUserId(view), Preconditions.checkNotNull(component.dependencyComponent.contestRepository()), new ExceptionLogger(), Preconditions.checkNotNull(component.dataModule.uiScheduler()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), ContestCheckerFactory.provideContestChecker(view));
    }

    /**
     * SearchComponentFactory combines the follow repository with a fresh follow logger into the
     * FollowHandler the presenter receives.
     */
    private FollowHandler createFollowStatus() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNull(component.dependencyComponent.followRepository()), createLikesSource());
    }

    private void initGlide(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileArgs view) {
      // The request manager depends only on the activity's parentComponentProvider. It is wrapped
      // once here, so every inject call on this component reads the same provider.
      this.glideRequestManager = DoubleCheck.provider(GlideRequestManagerFactory.create(module.parentComponentProvider));
    }

    /**
     * Each call builds a fresh set of checkers, presenter and loggers. Only the Glide provider,
     * the view args and what module hands out are shared between calls. The checkers and presenter
     * are created in setter order, so the presenter is built after the three checkers.
     */
    private com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout injectMembers(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout instance) {
      ProfileFragmentMembersInjector.setUnreadNotificationsChecker(instance, createUnreadNotificationsChecker());
      ProfileFragmentMembersInjector.setContestChecker(instance, createContestChecker());
      ProfileFragmentMembersInjector.setCampaignChecker(instance, createCampaignChecker());
      ProfileFragmentMembersInjector.setPresenter(instance, createProfilePresenter());
      // The activity component itself is set as the tracker.
      ProfileFragmentMembersInjector.setTracker(instance, module);
      ProfileFragmentMembersInjector.setLifecycle(instance, module.provideLifecycleOwner());
      ProfileFragmentMembersInjector.setFirstLoad(instance, ProfileFlagFactory.provideFlag(view));
      ProfileFragmentMembersInjector.setNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      ProfileFragmentMembersInjector.setFragmentManager(instance, module.provideFragmentManager());
      ProfileFragmentMembersInjector.setActivity(instance, module.parentComponent);
      ProfileFragmentMembersInjector.setListener(instance, ProfileListenerFactory.provideListener(view));
      ProfileFragmentMembersInjector.setImageLoader(instance, createProfileDataSource());
      // get() runs on every injection, and the layout receives whatever the cached provider
      // returns for this component.
      ProfileFragmentMembersInjector.setRequestManager(instance, glideRequestManager.get());
      return instance;
    }

    /**
     * The follow handler and the subscribe use case are built fresh here. Each one creates its own
     * follow logger through createLikesSource.
     */
    private ProfilePresenter createProfilePresenter() {
      return new ProfilePresenter(module.provideUrlSpecRepository(), module.provideMiscModule(), Preconditions.checkNotNull(component.dependencyComponent.profileRepository()), Preconditions.checkNotNull(component.dependencyComponent.sessionRepository()), createFollowStatus(), createUserRepository(), Preconditions.checkNotNull(component.dependencyComponent.profileActionsRepository()), Preconditions.checkNotNull(component.analyticsModule.eventTracker()), Preconditions.checkNotNull(component.dataModule.uiScheduler()), ProfileUserIdFactory.provideUserId(view), ProfileLoaderFactory.provideLoader(view));
    }

    private SubscribeUseCase createUserRepository() {
      return new SubscribeUseCase(Preconditions.checkNotNull(component.authModule.userRepositorySubscribe()), createLikesSource());
    }

    private ProductEventLogger createProfileDataSource() {
      return ShopProvidesFactory.provide(ProfileUserFactory.provideUser(), Preconditions.checkNotNull(component.appsFlyerModule.productEventLogger()));
    }

    private UnreadNotificationsChecker createUnreadNotificationsChecker() {
      // The layout comes from the view args. The checker takes the IO scheduler before the UI
      // scheduler.
      return new UnreadNotificationsChecker(ProfileLayoutFactory.provideLayout(view), Preconditions.checkNotNull(component.dependencyComponent.notificationsRepository()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), Preconditions.checkNotNull(component.dataModule.uiScheduler()));
    }

    /**
     * Both createFollowStatus and createUserRepository call this, so one profile injection asks
     * CartProvidesFactory for a follow logger twice. The presenter therefore gets two follow
     * logger values, one through each path.
     */
    private FollowEventLogger createLikesSource() {
      return CartProvidesFactory.provide(ProfileUserFactory.provideUser(), Preconditions.checkNotNull(component.appsFlyerModule.followEventLogger()));
    }

    @Override
    public void inject(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout instance) {
      injectMembers(instance);
    }

    private ProfileInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module,
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileArgs view) {
      this.component = component;
      this.module = module;
      this.view = view;

      // Called after view is assigned. The Glide provider is therefore ready before any inject
      // call.
      initGlide(view);
    }
  }

  /**
   * Fills a ProfileClosetsView for one user. userId goes both to the presenter and to the view, so
   * they stay on the same user.
   */
  private static final class ProfileClosetsInjector
      implements com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView.ProfileClosetsComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final ProfileClosetsInjector self = this;

    private Provider<RequestManager> glideRequestManager;

    private final String userId;

    private final com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView view;

    /**
     * The presenter is bound to the view given to the constructor, not to the instance being
     * injected. Injecting a different ProfileClosetsView through this component gives it a
     * presenter that talks to the constructor's view.
     */
    private ProfileClosetsPresenter createPresenter() {
      return new ProfileClosetsPresenter(module.provideUrlSpecRepository(), Preconditions.checkNotNull(component.dependencyComponent.closetsRepository()), Preconditions.checkNotNull(component.dependencyComponent.currentUserRepository()), userId, Preconditions.checkNotNull(component.dataModule.uiScheduler()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), view, Preconditions.checkNotNull(component.analyticsModule.eventTracker()));
    }

    private void initGlide(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView view,
        String userId) {
      this.glideRequestManager = DoubleCheck.provider(GlideRequestManagerFactory.create(module.parentComponentProvider));
    }

    private com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView injectMembers(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView instance) {
      ClosetsInjector.injectPresenter(instance, createPresenter());
      ClosetsInjector.injectLifecycle(instance, module.provideLifecycleOwner());
      ClosetsInjector.injectNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      ClosetsInjector.injectUserId(instance, userId);
      ClosetsInjector.injectImageLoader(instance, glideRequestManager.get());
      return instance;
    }

    @Override
    public void inject(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView instance) {
      injectMembers(instance);
    }

    private ProfileClosetsInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module,
        com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView view,
        String userId) {
      this.component = component;
      this.module = module;
      this.userId = userId;
      this.view = view;

      // Runs last, after all final fields are assigned. initGlide only reads module, which is
      // already set.
      initGlide(view, userId);
    }
  }

  /**
   * Fills a ProfileLooksView for one user. The same userId reaches the presenter, the
   * WhatIShareUseCase and the view.
   */
  private static final class ProfileLooksInjector
      implements com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView.ProfileLooksComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final ProfileLooksInjector self = this;

    private Provider<RequestManager> glideRequestManager;

    private final String userId;

    private final com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView view;

    /**
     * As with closets, the presenter receives the constructor's view, not the injected instance.
     */
    private ProfileLooksPresenter createPresenter() {
      return new ProfileLooksPresenter(module.provideUrlSpecRepository(), module.provideMiscModule(), createLooksRepository(), Preconditions.checkNotNull(component.dependencyComponent.looksRepository()), Preconditions.checkNotNull(component.dependencyComponent.currentUserRepository()), this.userId, createLookSource(), Preconditions.checkNotNull(component.dataModule.uiScheduler()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), view);
    }

    /**
     * A new LoadingTracker is built on every call, around the app-level loading tracker.
     */
    private LoadingTracker createLookSource() {
      return new LoadingTracker(Preconditions.checkNotNull(component.appsFlyerModule.loadingTracker()));
    }

    /**
     * Scoped to this.userId, the same id the presenter gets, so both load data for one user.
     */
    private WhatIShareUseCase createLooksRepository() {
      return new WhatIShareUseCase(Preconditions.checkNotNull(component.authModule.userlineRepository()), this.userId);
    }

    private void initGlide(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView view,
        String userId) {
      this.glideRequestManager = DoubleCheck.provider(GlideRequestManagerFactory.create(module.parentComponentProvider));
    }

    private com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView injectMembers(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView instance) {
      LooksInjector.injectPresenter(instance, createPresenter());
      // The display size comes from the app-level data module, not from the activity component.
      LooksInjector.injectPoint(instance, Preconditions.checkNotNull(component.dataModule.displaySize()));
      LooksInjector.injectLifecycle(instance, module.provideLifecycleOwner());
      LooksInjector.injectNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      LooksInjector.injectUserId(instance, this.userId);
      LooksInjector.injectImageLoader(instance, glideRequestManager.get());
      return instance;
    }

    @Override
    public void inject(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView instance) {
      injectMembers(instance);
    }

    private ProfileLooksInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module,
        com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView view,
        String userId) {
      this.component = component;
      this.module = module;
      this.userId = userId;
      this.view = view;

      initGlide(view, userId);
    }
  }

  /**
   * Fills a ProfileButtonersView. userId scopes both the posts source and the presenter, and it is
   * also set on the view.
   */
  private static final class ProfileBrandButtonersInjector
      implements com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView.ProfileButtonersComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final ProfileBrandButtonersInjector self = this;

    private Provider<RequestManager> glideRequestManager;

    private final String userId;

    private final com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView view;

    /**
     * The presenter receives the constructor's view, not the injected instance, so reuse this
     * component only for that view.
     */
    private ProfileBrandButtonersPresenter createPresenter() {
      return new ProfileBrandButtonersPresenter(module.provideUrlSpecRepository(), module.provideMiscModule(), createUserlineSource(), Preconditions.checkNotNull(component.dependencyComponent.likesRepository()), userId, Preconditions.checkNotNull(component.dataModule.uiScheduler()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), view);
    }

    /**
     * Built per presenter and tied to this.userId.
     */
    private BrandButtonerPostsSource createUserlineSource() {
      return new BrandButtonerPostsSource(Preconditions.checkNotNull(component.authModule.userlineRepository()), userId);
    }

    private void initGlide(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView view,
        String userId) {
      this.glideRequestManager = DoubleCheck.provider(GlideRequestManagerFactory.create(module.parentComponentProvider));
    }

    private com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView injectMembers(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView instance) {
      ProfileBrandInjector.injectPresenter(instance, createPresenter());
      ProfileBrandInjector.injectLifecycle(instance, module.provideLifecycleOwner());
      ProfileBrandInjector.injectNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      ProfileBrandInjector.injectFragmentManager(instance, module.provideFragmentManager());
      ProfileBrandInjector.injectUserId(instance, userId);
      ProfileBrandInjector.injectImageLoader(instance, glideRequestManager.get());
      return instance;
    }

    @Override
    public void inject(
        com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView instance) {
      injectMembers(instance);
    }

    private ProfileBrandButtonersInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module,
        com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView view,
        String userId) {
      this.component = component;
      this.module = module;
      this.userId = userId;
      this.view = view;

      initGlide(view, userId);
    }
  }

  /**
   * Fills one CommentsScreen for one Post. showComments is a boxed Boolean and is stored as given,
   * so a null reaches setRequestWrite unchanged.
   */
  private static final class CommentsInjector
      implements CommentsScreen.ScreenComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final CommentsInjector self = this;

    private Provider<RequestManager> glideRequestManager;

    private final CommentsScreen.ScreenModule view;

    private final Post request;

    private final Boolean showComments;

    /**
     * The Post goes in last. The screen callbacks come through CommentsPresenterFactory from the
     * constructor's ScreenModule, not from the injected instance.
     */
    private CommentsPresenter createCommentsPresenter() {
      return new CommentsPresenter(Preconditions.checkNotNull(component.dependencyComponent.currentUserRepository()), Preconditions.checkNotNull(component.dependencyComponent.commentsRepository()), Preconditions.checkNotNull(component.dependencyComponent.reportRepository()), Preconditions.checkNotNull(component.dependencyComponent.userSearchRepository()), Preconditions.checkNotNull(component.dependencyComponent.commentLikesRepository()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), Preconditions.checkNotNull(component.dataModule.uiScheduler()), CommentsPresenterFactory.createPresenter(view), request);
    }

    private void initGlide(CommentsScreen.ScreenModule e, Post post, Boolean flag) {
      this.glideRequestManager = DoubleCheck.provider(GlideRequestManagerFactory.create(module.parentComponentProvider));
    }

    private CommentsScreen injectMembers(CommentsScreen instance) {
      CommentsMembersInjector.setCommentsPresenter(instance, createCommentsPresenter());
      CommentsMembersInjector.setQueueComments(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      CommentsMembersInjector.setLifecycleOwnerComments(instance, module.provideLifecycleOwner());
      // The loader slot receives the activity's URL spec repository, as it does in the post
      // reaction and settings injectors.
      CommentsMembersInjector.setLoaderComments(instance, module.provideUrlSpecRepository());
      CommentsMembersInjector.setFragmentManager(instance, module.provideFragmentManager());
      CommentsMembersInjector.setKeyHolderComments(instance, createReactionSource());
      CommentsMembersInjector.setImageLoader(instance, glideRequestManager.get());
      CommentsMembersInjector.setRequestWrite(instance, showComments);
      return instance;
    }

    /**
     * binderProvider is passed through Lazies.of rather than resolved with get() here. Each
     * injection gets its own KeyboardController.
     */
    private KeyboardController createReactionSource() {
      return new KeyboardController(Preconditions.checkNotNull(component.dataModule.inputMethodManager()), DoubleCheck.lazy(module.binderProvider));
    }

    @Override
    public void inject(CommentsScreen instance) {
      injectMembers(instance);
    }

    private CommentsInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module, CommentsScreen.ScreenModule e,
        Post post, Boolean flag) {
      this.component = component;
      this.module = module;
      this.view = e;
      this.request = post;
      this.showComments = flag;

      // Called after all fields are assigned, so the provider exists before the first inject call.
      initGlide(e, post, flag);
    }
  }

  /**
   * Fills FeedTabsView with the app-level navigator and the activity component.
   */
  private static final class CommonInjector implements FeedTabsView.Injector {
    private final ActivityComponentFactory.AppComponentImpl appComponent;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final CommonInjector self = this;

    private FeedTabsView injectMembers(FeedTabsView instance) {
      FeedTabsMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.dataModule.navigator()));
      // The view receives the activity component itself rather than individual dependencies.
      FeedTabsMembersInjector.injectActivityComponent(instance, module);
      return instance;
    }

    @Override
    public void inject(FeedTabsView instance) {
      injectMembers(instance);
    }

    private CommonInjector(ActivityComponentFactory.AppComponentImpl appComponent,
        ActivityComponentFactory.ActivityComponentImpl module, BaseActivity activity) {
      this.appComponent = appComponent;
      this.module = module;
    }
  }

  /**
   * Fills a PostReactionView. Unlike most injectors here, it builds no Glide provider.
   */
  private static final class PostReactionInjector
      implements PostReactionView.Component {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final PostReactionInjector self = this;

    private final ReactionsView reactionSource;

    private final String postId;

    private final Post reactionArgs;

    private final Boolean isEditable;

    private final Boolean isReacting;

    private PostReactionPresenter createPostReactionPresenter() {
      return new PostReactionPresenter(this.reactionSource, createPostSource(), this.reactionArgs, Preconditions.checkNotNull(component.dataModule.uiScheduler()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), Preconditions.checkNotNull(component.analyticsModule.eventTracker()));
    }

    private KeyboardController createReactionSource() {
      return new KeyboardController(Preconditions.checkNotNull(component.dataModule.inputMethodManager()), DoubleCheck.lazy(module.binderProvider));
    }

    /**
     * The post source is keyed by postId, which is separate from the Post in reactionArgs.
     */
    private PostSource createPostSource() {
      return StringArgComponentFactory.createPostComponent(Preconditions.checkNotNull(component.dependencyComponent.postRepository()), this.postId);
    }

    /**
     * The presenter is created and set last, after the keyboard controller, flags, queue and
     * lifecycle owner are set on the view.
     */
    private PostReactionView injectMembers(PostReactionView instance) {
      PostReactionMembersInjector.setKeyHolder(instance, createReactionSource());
      PostReactionMembersInjector.setLoader(instance, module.provideUrlSpecRepository());
      // The activity component itself is set as the menu presenter.
      PostReactionMembersInjector.setMenuPresenter(instance, module);
      PostReactionMembersInjector.setNavigator(instance, this.reactionArgs);
      // isEditable and isReacting are boxed and passed as given, so null values reach the setters
      // unchanged.
      PostReactionMembersInjector.setEditable(instance, this.isEditable);
      PostReactionMembersInjector.setReacting(instance, this.isReacting);
      PostReactionMembersInjector.setQueue(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      PostReactionMembersInjector.setLifecycleOwner(instance, module.provideLifecycleOwner());
      PostReactionMembersInjector.setPresenter(instance, createPostReactionPresenter());
      return instance;
    }

    @Override
    public void inject(PostReactionView instance) {
      injectMembers(instance);
    }

    /**
     * The argument order differs from how the values are used. reactionArgs, the Post, goes both
     * to the presenter and to setNavigator; postId feeds only createPostSource; reactionSource is
     * handed straight to the presenter.
     */
    private PostReactionInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module, Post reactionArgs, Boolean isEditable,
        Boolean isReacting, String postId, ReactionsView reactionSource) {
      this.component = component;
      this.module = module;
      this.reactionArgs = reactionArgs;
      this.isEditable = isEditable;
      this.isReacting = isReacting;
      this.reactionSource = reactionSource;
      this.postId = postId;
    }
  }

  /**
   * Fills a CombineGridLayout. The grid's title, view settings and presenter all come from the two
   * modules given to the constructor.
   */
  private static final class CombineGridInjector
      implements CombineGridLayout.CombineComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final CombineGridInjector self = this;

    private Provider<RequestManager> glideRequestManager;

    private final CombineGridLayout.CombineModule view;

    private final CombineGridLayout.ViewModule args;

    /**
     * Each call builds a new CombineGridPresenter. GridPresenterFactory combines it with the
     * CombineModule, and its AbstractGridPresenter result is what the layout receives.
     */
    private AbstractGridPresenter createGridPresenter() {
      return GridPresenterFactory.provide(view, createCombineGridPresenter());
    }

    private CombineGridPresenter createCombineGridPresenter(
        ) {
      // The IO scheduler is passed before the UI scheduler here, the reverse of the order used by
      // most presenters in this file.
      return new CombineGridPresenter(module.provideUrlSpecRepository(), ProfileGridViewFactory.provide(args), GridNameFactory.provideName(view), Preconditions.checkNotNull(component.dependencyComponent.combineRepository()), Preconditions.checkNotNull(component.dependencyComponent.likesRepository()), createGridSource(), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), Preconditions.checkNotNull(component.dataModule.uiScheduler()));
    }

    private void initGlide(CombineGridLayout.ViewModule e, CombineGridLayout.CombineModule view) {
      this.glideRequestManager = DoubleCheck.provider(GlideRequestManagerFactory.create(module.parentComponentProvider));
    }

    private CombineGridLayout injectMembers(CombineGridLayout instance) {
      ProfileGridInjector.injectPresenter(instance, createGridPresenter());
      ProfileGridInjector.injectLifecycleOwner(instance, module.provideLifecycleOwner());
      ProfileGridInjector.injectNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      ProfileGridInjector.injectAdapter(instance, module.provideUrlSpecRepository());
      // The span count is read from the app-level data module on every injection.
      ProfileGridInjector.injectSpanCount(instance, component.dataModule.spanCount());
      ProfileGridInjector.injectGlide(instance, glideRequestManager.get());
      return instance;
    }

    private LoadingTracker createGridSource(
        ) {
      return new LoadingTracker(Preconditions.checkNotNull(component.appsFlyerModule.loadingTracker()));
    }

    @Override
    public void inject(CombineGridLayout instance) {
      injectMembers(instance);
    }

    /**
     * The first argument, the ViewModule, is stored as args and feeds ProfileGridViewFactory. The
     * second, the CombineModule, is stored as view and feeds GridNameFactory and
     * GridPresenterFactory. Keep call sites in this order.
     */
    private CombineGridInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module, CombineGridLayout.ViewModule e,
        CombineGridLayout.CombineModule view) {
      this.component = component;
      this.module = module;
      this.view = view;
      this.args = e;

      // Called after all fields are assigned. The Glide provider reads only module.
      initGlide(e, view);
    }
  }

  /**
   * Fills a SettingsView. It builds no Glide provider, and the layout inflater comes from the
   * activity component.
   */
  private static final class SettingsInjector
      implements com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final SettingsInjector self = this;

    private final com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewModule view;

    private SettingsPresenter createSettingsPresenter() {
      // This pulls from the dependency, network and analytics modules as well as the activity
      // component. A new presenter is created on every inject call.
      return new SettingsPresenter(module.provideUrlSpecRepository(), SettingsProvider.provide(view), Preconditions.checkNotNull(component.dependencyComponent.sessionRepository()), Preconditions.checkNotNull(component.dependencyComponent.currentUserRepository()), Preconditions.checkNotNull(component.dependencyComponent.settingsRepository()), Preconditions.checkNotNull(component.networkModule.apiClient()), Preconditions.checkNotNull(component.dependencyComponent.accountRepository()), module.provideMiscModule(), Preconditions.checkNotNull(component.analyticsModule.settingsTracker()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), Preconditions.checkNotNull(component.dataModule.uiScheduler()));
    }

    private com.zenrizo.clean.presentation.settings.SettingsView injectMembers(
        com.zenrizo.clean.presentation.settings.SettingsView instance) {
      SettingsFieldInjector.injectPresenter(instance, createSettingsPresenter());
      // The view-model factory slot receives the activity's lifecycle owner.
      SettingsFieldInjector.injectViewModelFactory(instance, module.provideLifecycleOwner());
      SettingsFieldInjector.injectRouter(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      SettingsFieldInjector.injectLayoutInflater(instance, module.provideLayoutInflater());
      return instance;
    }

    @Override
    public void inject(com.zenrizo.clean.presentation.settings.SettingsView instance) {
      injectMembers(instance);
    }

    private SettingsInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module,
        com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewModule view) {
      this.component = component;
      this.module = module;
      this.view = view;
    }
  }

  /**
   * Fills a LinkedAccountsLayout. The presenter's view callbacks come from the constructor's
   * module via LinkedAccountsModuleFactory.
   */
  private static final class LinkedAccountsInjector
      implements LinkedAccountsLayout.LinkedAccountsComponent {
    private final ActivityComponentFactory.AppComponentImpl component;

    private final ActivityComponentFactory.ActivityComponentImpl module;

    private final LinkedAccountsInjector self = this;

    private final LinkedAccountsLayout.LinkedAccountsModule view;

    private LinkedAccountsLayout injectMembers(LinkedAccountsLayout instance) {
      LinkedAccountsMembersInjector.injectPresenter(instance, createLinkedAccountsPresenter());
      LinkedAccountsMembersInjector.injectRepository(instance, module.provideUrlSpecRepository());
      LinkedAccountsMembersInjector.injectViewModelFactory(instance, module.provideLifecycleOwner());
      LinkedAccountsMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      // A new FacebookLoginHelper is created per injection and set as the tracker.
      LinkedAccountsMembersInjector.injectTracker(instance, new FacebookLoginHelper());
      return instance;
    }

    private LinkedAccountsPresenter createLinkedAccountsPresenter() {
      // Each presenter gets its own ExceptionLogger, as the profile checkers do.
      return new LinkedAccountsPresenter(module.provideUrlSpecRepository(), LinkedAccountsModuleFactory.provide(view), Preconditions.checkNotNull(component.dependencyComponent.linkedAccountsRepository()), Preconditions.checkNotNull(component.dependencyComponent.socialLoginRepository()), new ExceptionLogger(), Preconditions.checkNotNull(component.dataModule.uiScheduler()));
    }

    @Override
    public void inject(LinkedAccountsLayout instance) {
      injectMembers(instance);
    }

    /**
     * The LinkedAccountsModule argument is kept as view and is read only when a presenter is
     * built.
     */
    private LinkedAccountsInjector(ActivityComponentFactory.AppComponentImpl component,
        ActivityComponentFactory.ActivityComponentImpl module,
        LinkedAccountsLayout.LinkedAccountsModule e) {
      this.component = component;
      this.module = module;
      this.view = e;
    }
  }
}
