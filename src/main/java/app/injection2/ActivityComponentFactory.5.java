package app.injection2;

import android.view.ViewGroup;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.MainPresenter;
import com.zenrizo.clean.presentation.base.AppVersionChecker;
import com.zenrizo.clean.presentation.base.BalanceChecker;
import com.zenrizo.clean.presentation.base.UnreadNotificationsChecker;
import com.zenrizo.clean.presentation.feed.HomePresenter;
import com.zenrizo.clean.presentation.post.TagsPreviewPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ClosetPresenter;
import com.zenrizo.clean.presentation.self.GenderAgeChecker;
import com.zenrizo.clean.presentation.self.policy.UserPolicyChecker;
import com.zenrizo.clean.presentation.webview.BuyWebViewPresenter;
import com.zenrizo.clean.presentation.webview.DefaultWebViewPresenter;
import com.zenrizo.clean.presentation.webview.WebViewActivity;
import com.zenrizo.clean.presentation.webview.faq.FaqWebViewPresenter;
import com.zenrizo.share.social.ShareAppPresenter;

import java.text.NumberFormat;
import com.bumptech.glide.RequestManager;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

// Component implementations that inject the feed, post, web view, main activity, closet and share
// screens.
public final class ActivityComponentFactory {

  /**
   * Builder for the post view component. It passes the app, activity and feed components through
   * unchanged, so a post view injected from it shares the feed's image loader provider, search
   * query source and event screen. The only value it adds is the post action.
   */
  private static final class PostViewComponentBuilder implements postview.PostView.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final FeedComponentImpl feedComponent;

    private feedparams.PostAction postAction;

    private PostViewComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, FeedComponentImpl feedComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.feedComponent = feedComponent;
    }

    /**
     * Rejects null as soon as it is passed, so a missing action surfaces at the call that set it
     * rather than inside the presenter.
     */
    @Override
    public PostViewComponentBuilder postAction(feedparams.PostAction postAction) {
      this.postAction = Preconditions.checkNotNull(postAction);
      return this;
    }

    /**
     * Calling build() before postAction() fails the builder requirement check instead of creating
     * a component with no action. Each call returns a new component.
     */
    @Override
    public postview.PostView.Component build() {
      Preconditions.checkBuilderRequirement(postAction, feedparams.PostAction.class);
      return new PostViewComponentImpl(appComponent, activityComponent, feedComponent, postAction);
    }
  }

  /**
   * Component for one post view. It keeps no providers of its own: anything shared comes from the
   * enclosing feed component, and the post action is fixed for its lifetime.
   */
  private static final class PostViewComponentImpl implements postview.PostView.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final FeedComponentImpl feedComponent;

    private final PostViewComponentImpl self = this;

    private final feedparams.PostAction postAction;

    private PostViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, FeedComponentImpl feedComponent,
        feedparams.PostAction postAction) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.feedComponent = feedComponent;
      this.postAction = postAction;
    }

    @Override
    public void inject(postview.PostView postView) {
      injectPostView(postView);
    }

    /**
     * The image loader comes from the feed component's provider, so post views and the feed
     * fragment use the same provider. The presenter, by contrast, is built afresh on every call.
     */
    private postview.PostView injectPostView(postview.PostView instance) {
      postview.PostViewInjector.injectImageLoader(instance, feedComponent.imageLoaderProvider.get());
      postview.PostViewInjector.injectPresenter(instance, createPostTagsPresenter());
      // Display metrics are passed as returned, without the checkNotNullFromComponent wrapper
      // applied to the other app-level values.
      postview.PostViewInjector.injectDisplayMetrics(instance, appComponent.uiComponent.displayMetrics());
      postview.PostViewInjector.injectFeedFragment(instance, feedComponent.feedFragment);
      return instance;
    }

    /**
     * Builds a new presenter per call with a new ExceptionLogger and a new product event logger.
     * Values from the app's sub-components are checked for null with checkNotNullFromComponent
     * before they reach the constructor. The search query stream is derived from the feed
     * fragment, not from the post view.
     */
    private app.injection.post.PostTagsPresenter createPostTagsPresenter() {
      return new app.injection.post.PostTagsPresenter(postAction, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractor()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()), feedComponent.createProductEventLogger(), new ExceptionLogger(), feedComponent.feedSearchQuery(), Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoCache()), Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoPlayer()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.abTests()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.likeInteractor()), activityComponent.router(), feedComponent.httpModule, Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }
  }

  /**
   * Component scoped to one feed fragment. It keeps the fragment, parent view, tablet flag, feed
   * module, event screen and data callback given at construction. Every view it injects shares one
   * image loader provider and one number format provider. All other dependencies are created new
   * on each request.
   */
  private static final class FeedComponentImpl implements com.zenrizo.clean.presentation.feed.FeedFragment.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final com.zenrizo.clean.presentation.feed.FeedFragment feedFragment;

    private final feedparams.FeedModule feedModule;

    private final events.EventScreen httpModule;

    private final functions.Callback<core.Done> feedDataProvider;

    private final Boolean isTablet;

    private final ViewGroup parentView;

    private final FeedComponentImpl self = this;

    private InstanceFactory<NumberFormat> numberFormatProvider;

    private InstanceFactory<RequestManager> imageLoaderProvider;

    /**
     * Fields are assigned before initialize() runs because initialize() reads
     * activityComponent.hostActivity; calling it first would dereference a null activity
     * component.
     */
    private FeedComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        com.zenrizo.clean.presentation.feed.FeedFragment feedFragment, ViewGroup parentView,
        Boolean isTablet, feedparams.FeedModule feedModule, events.EventScreen httpModule,
        functions.Callback<core.Done> feedDataProvider) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.httpModule = httpModule;
      this.feedFragment = feedFragment;
      this.feedModule = feedModule;
      this.feedDataProvider = feedDataProvider;
      this.isTablet = isTablet;
      this.parentView = parentView;
      initialize(feedFragment, parentView, isTablet, feedModule, httpModule, feedDataProvider);
    }

    /**
     * Both providers are created once per feed component. Every cell, caption, header and post
     * view injected through this component asks the same provider object.
     */
    private void initialize(final com.zenrizo.clean.presentation.feed.FeedFragment feedFragment,
        final ViewGroup parentView, final Boolean isTablet, final feedparams.FeedModule feedModule,
        final events.EventScreen httpModule, final functions.Callback<core.Done> feedDataProvider) {
      // The image loader is built from the activity component's host activity, so it follows that
      // activity rather than the fragment.
      this.imageLoaderProvider = di.CachedProvider.of(activitymodule.ImageLoaderFactory.create(activityComponent.hostActivity));
      this.numberFormatProvider = di.CachedProvider.of(app.di2.NumberFormatFactory.create());
    }

    /**
     * Each inject overload builds fresh presenters and controllers for the given view. Only the
     * image loader and number format come from the shared providers.
     */
    @Override
    public void inject(com.zenrizo.clean.presentation.feed.FeedFragment feedFragment) {
      injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(feed.viewholder.ProgressViewHolder progressViewHolder) {
      injectProgressViewHolder(progressViewHolder);
    }

    @Override
    public void inject(feedprogress.ErrorViewHolder errorViewHolder) {
    }

    @Override
    public void inject(postcell.PostCell postCell) {
      injectPostCell(postCell);
    }

    @Override
    public void inject(caption.PostCaptionView postCaptionView) {
      injectCaptionView(postCaptionView);
    }

    @Override
    public void inject(app.feed.postmenu.PostHeaderView postHeaderView) {
      injectPostHeaderView(postHeaderView);
    }

    @Override
    public void inject(app.injection.RecentlyViewedView recentlyViewed) {
      injectRecentlyViewed(recentlyViewed);
    }

    @Override
    public void inject(productcell.ProductCellView productCellView) {
      injectPostCellView(productCellView);
    }

    /**
     * Passes this component so post views reuse its fragment, providers and event screen instead
     * of building their own.
     */
    @Override
    public postview.PostView.Component.Builder postViewComponentBuilder() {
      return new PostViewComponentBuilder(appComponent, activityComponent, self);
    }

    /**
     * The fragment receives this component itself, so whatever it injects later goes through the
     * same shared providers. The tags preview presenter and the fragment's own logger come from
     * two separate createProductEventLogger() calls, so they are different logger instances.
     */
    private com.zenrizo.clean.presentation.feed.FeedFragment injectFeedFragment(
        com.zenrizo.clean.presentation.feed.FeedFragment instance) {
      app.injection.post.PostFragmentInjector.injectTagsPreviewPresenter(instance, createTagsPreviewPresenter());
      app.injection.post.PostFragmentInjector.injectToolbarController(instance, activityComponent.toolbarController());
      app.injection.post.PostFragmentInjector.injectMainScheduler(instance, Preconditions.checkNotNullFromComponent(appComponent.uiComponent.mainScheduler()));
      app.injection.post.PostFragmentInjector.injectProductEventLogger(instance, createProductEventLogger());
      app.injection.post.PostFragmentInjector.injectEventScreen(instance, httpModule);
      app.injection.post.PostFragmentInjector.injectImageLoader(instance, imageLoaderProvider.get());
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectDisplayMetrics(instance, appComponent.uiComponent.displayMetrics());
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectUserlinesAdapter(instance, createUserlineAdapter());
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectHomePresenter(instance, createHomePresenter());
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectComponent(instance, this);
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectVideoPlayerHelper(instance, createVideoPlayerHelper());
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectMessageBanner(instance, createMessageBanner());
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectBottomNavigation(instance, activityComponent.bottomNavigation());
      // A new FeedEventBus is created on every fragment injection, so the bus is not shared across
      // fragments.
      com.zenrizo.clean.presentation.feed.FeedFragmentInjector.injectEventBus(instance, new bus.FeedEventBus());
      return instance;
    }

    private caption.PostCaptionView injectCaptionView(caption.PostCaptionView instance) {
      caption.PostCaptionViewInjector.injectController(instance, createPostController());
      // Same provider as product cell views, so captions and product cells receive their number
      // format from one source.
      caption.PostCaptionViewInjector.injectNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    /**
     * Each progress view holder gets its own SeenEventManager instance, while the event screen is
     * the one shared by the whole component.
     */
    private feed.viewholder.ProgressViewHolder injectProgressViewHolder(feed.viewholder.ProgressViewHolder instance) {
      feedprogress.ProgressViewHolderInjector.injectEventScreen(instance, httpModule);
      feedprogress.ProgressViewHolderInjector.injectEventManager(instance, createSpinnerSeenEventManager());
      return instance;
    }

    private postcell.PostCell injectPostCell(postcell.PostCell instance) {
      postcell.PostCellInjector.injectController(instance, createPostActionsController());
      postcell.PostCellInjector.injectLikeEventManager(instance, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()));
      return instance;
    }

    private app.injection.RecentlyViewedView injectRecentlyViewed(app.injection.RecentlyViewedView instance) {
      recentlyviewed.RecentlyViewedViewInjector.injectController(instance, createRecentlyViewedController());
      return instance;
    }

    private app.feed.postmenu.PostHeaderView injectPostHeaderView(app.feed.postmenu.PostHeaderView instance) {
      postheader.PostHeaderViewInjector.injectPresenter(instance, createPostMenuPresenter());
      postheader.PostHeaderViewInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    private productcell.ProductCellView injectPostCellView(productcell.ProductCellView instance) {
      productcell.ProductCellViewInjector.injectPresenter(instance, createPostActionsPresenter());
      productcell.ProductCellViewInjector.injectNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    /**
     * The query stream is derived from the feed fragment held by this component, whichever view is
     * being injected.
     */
    private reactive.ValueStream<String> feedSearchQuery() {
      return com.zenrizo.clean.presentation.feed.SearchQueryFactory.provide(feedFragment);
    }

    /**
     * A new PagingConfig is built on every call, so each FeedFeature gets its own paginator and
     * configuration.
     */
    private feedfeature.Paginator<com.zenrizo.clean.presentation.feed.FeedPage, com.zenrizo.clean.presentation.feed.FeedPage.Cursor> feedPagingSource() {
      return com.zenrizo.clean.presentation.feed.PagingSourceFactory.provide(new feedfeature.PagingConfig());
    }

    private app.text.format.PostActionsPresenter createPostActionsPresenter() {
      return new app.text.format.PostActionsPresenter(activityComponent.navigator(), activityComponent.router(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractor()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.commentEventManager()), httpModule, Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.likeInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.abTests()));
    }

    private caption.PostCaptionController createPostController() {
      return new caption.PostCaptionController(activityComponent.navigator(), activityComponent.router(), httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.commentEventManager()));
    }

    private postcell.PostActionsController createPostActionsController() {
      return new postcell.PostActionsController(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()), httpModule);
    }

    /**
     * createSubscribeUseCase, createHideSuggestionUseCase and createHideSuggestionRepository each
     * call createUserEventManager(). One menu presenter therefore holds three separate user event
     * managers, all built from the same event screen.
     */
    private app.feed.postmenu.PostMenuPresenter createPostMenuPresenter() {
      return new app.feed.postmenu.PostMenuPresenter(activityComponent.navigator(), activityComponent.router(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractor()), createSubscribeUseCase(), createHideSuggestionUseCase(), createHideSuggestionRepository(), httpModule);
    }

    private app.profile.HideSuggestionUseCase createHideSuggestionUseCase() {
      return suggestionfactory.HideSuggestionUseCaseFactory.create(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.suggestionInteractor()), createUserEventManager());
    }

    private userusecases.HideSuggestionRepository createHideSuggestionRepository() {
      return new userusecases.HideSuggestionRepository(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), createUserEventManager());
    }

    private app.injection.RecentlyViewedController createRecentlyViewedController() {
      return new app.injection.RecentlyViewedController(activityComponent.router(), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.recentlyViewedTracker()));
    }

    private app.core.StringResolver createStringResolver() {
      return new app.core.StringResolver(Preconditions.checkNotNullFromComponent(appComponent.platformComponent.resources()));
    }

    private urls.UrlHelper createUrlHelper() {
      return new urls.UrlHelper(activityComponent.activity);
    }

    private events.SeenEventManager createSpinnerSeenEventManager() {
      return new events.SeenEventManager(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.profile.SubscribeUseCase createSubscribeUseCase() {
      return new app.profile.SubscribeUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepositorySubscribe()), createUserEventManager());
    }

    private app.analytics2.SuperlinkShareLogger createSuperlinkShareLogger() {
      return new app.analytics2.SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.analytics2.ProductEventLogger createProductEventLogger() {
      return helpers.ProductEventLoggerFactory.create(httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.productEventTracker()));
    }

    private TagsPreviewPresenter createTagsPreviewPresenter() {
      return new TagsPreviewPresenter(feedFragment, activityComponent.navigator(), activityComponent.router(), createProductEventLogger(), httpModule, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.tagsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoPlayer()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.wishlistInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()), createUrlHelper(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()));
    }

    /**
     * The banner is built on the parent view given when the component was created, not on the
     * fragment's own view.
     */
    private views.MessageBanner createMessageBanner() {
      return new views.MessageBanner(parentView);
    }

    private video.VideoPlayerHelper createVideoPlayerHelper() {
      return new video.VideoPlayerHelper(activityComponent.activity, Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoCache()), Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoPlayer()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.videoEventTracker()), new ExceptionLogger());
    }

    /**
     * createWhatsAppEventLogger() runs twice for one presenter, once here and once inside
     * createFeedFeature(). The presenter and its feed feature therefore hold separate logger
     * instances, both tied to the same event screen.
     */
    private HomePresenter createHomePresenter() {
      return new HomePresenter(feedFragment, createFeedFeature(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), isTablet, createAccountManagerUseCase(), Preconditions.checkNotNullFromComponent(appComponent.adComponent.adLoader()), Preconditions.checkNotNullFromComponent(appComponent.adComponent.adTracker()), new ExceptionLogger(), createWhatsAppEventLogger());
    }

    private events.UserEventManager createUserEventManager() {
      return helpers.UserEventManagerFactory.create(httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.userEventTracker()));
    }

    private com.zenrizo.clean.presentation.post.UserlineInteractor createUserlineInteractor() {
      return new com.zenrizo.clean.presentation.post.UserlineInteractor(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userlineRepository()));
    }

    private app.feed3.FeedFeature createFeedFeature() {
      return new app.feed3.FeedFeature(createWhatsAppEventLogger(), createFeedPresenter(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.selfInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.momentInteractor()), activityComponent.router(), createStringResolver(), feedPagingSource(), Preconditions.checkNotNullFromComponent(appComponent.configComponent.adsConfig()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.settingsInteractor()), createSuperlinkShareLogger(), Preconditions.checkNotNullFromComponent(appComponent.configComponent.abTests()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.feedConfig()), injection.FeedFeatureDefaults.provide(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }

    /**
     * feedModule and feedDataProvider are the construction-time values. Every loader made by this
     * component reads the same module and reports to the same callback.
     */
    private com.zenrizo.clean.presentation.feed.FeedLoader createFeedPresenter() {
      return new com.zenrizo.clean.presentation.feed.FeedLoader(createUserlineInteractor(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.feedInteractor()), Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoPreloader()), activityComponent.feedRefresher(), Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()), new ExceptionLogger(), feedModule, feedDataProvider);
    }

    private app.analytics2.WhatsAppEventLogger createWhatsAppEventLogger() {
      return helpers.WhatsAppEventLoggerFactory.create(httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.whatsAppEventTracker()));
    }

    private app.analytics2.AdEventLogger createAdEventLogger() {
      return new app.analytics2.AdEventLogger(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.user.settings.AccountManagerUseCase createAccountManagerUseCase() {
      return new app.user.settings.AccountManagerUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()));
    }

    private userlines.UserlinesAdapter createUserlineAdapter() {
      return new userlines.UserlinesAdapter(this, createAdEventLogger(), feedModule);
    }
  }

  /**
   * Component for the FAQ web view. The presenter is bound to the view given at construction, not
   * to the WebViewActivity passed to inject().
   */
  private static final class FaqWebViewComponentImpl implements faq.FaqWebViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final faq.FaqWebView view;

    private final FaqWebViewComponentImpl self = this;

    private FaqWebViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, faq.FaqWebView view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
    }

    @Override
    public void inject(WebViewActivity faqWebView) {
      injectFaqWebView(faqWebView);
    }

    private WebViewActivity injectFaqWebView(WebViewActivity instance) {
      app.injection.webview.WebViewActivityInjector.injectPresenter(instance, createFaqWebViewPresenter());
      return instance;
    }

    private FaqWebViewPresenter createFaqWebViewPresenter() {
      return new FaqWebViewPresenter(view, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.settingsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()));
    }
  }

  /**
   * Web view component whose presenter takes no dependencies. Each injection gets a new
   * DefaultWebViewPresenter.
   */
  private static final class DefaultWebViewComponentImpl implements com.zenrizo.clean.presentation.webview.DefaultWebViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final DefaultWebViewComponentImpl self = this;

    private DefaultWebViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public void inject(WebViewActivity defaultWebView) {
      injectDefaultWebView(defaultWebView);
    }

    private WebViewActivity injectDefaultWebView(WebViewActivity instance) {
      app.injection.webview.WebViewActivityInjector.injectPresenter(instance, new DefaultWebViewPresenter());
      return instance;
    }
  }

  /**
   * Buy web view component. The URL, product id, post id and source screen all come from the
   * module given at construction, so every presenter built by one component gets the same four
   * values.
   */
  private static final class BuyWebViewComponentImpl implements com.zenrizo.clean.presentation.webview.BuyWebViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final webviewinject.BuyWebViewModule module;

    private final BuyWebViewComponentImpl self = this;

    private BuyWebViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, webviewinject.BuyWebViewModule module) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.module = module;
    }

    @Override
    public void inject(WebViewActivity buyWebView) {
      injectBuyWebView(buyWebView);
    }

    private WebViewActivity injectBuyWebView(WebViewActivity instance) {
      app.injection.webview.WebViewActivityInjector.injectPresenter(instance, createBuyWebViewPresenter());
      return instance;
    }

    private BuyWebViewPresenter createBuyWebViewPresenter() {
      return new BuyWebViewPresenter(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()), Preconditions.checkNotNullFromComponent(appComponent.databaseComponent.buyEventDao()), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.analyticsTracker()), webviewinject.BuyUrlFactory.provide(module), webviewinject.BuyProductIdFactory.provide(module), webviewinject.BuyPostIdFactory.provide(module), module.sourceScreen());
    }
  }

  /**
   * Component for the main activity. It holds no cached providers, and every checker and use case
   * is built new on each injection.
   */
  private static final class MainActivityComponentImpl implements MainActivity.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final MainActivityComponentImpl self = this;

    private MainActivityComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      mainactivity.MainActivityInjector.injectPresenter(instance, createMainPresenter());
      mainactivity.MainActivityInjector.injectDeepLinkInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.deepLinkInteractor()));
      mainactivity.MainActivityInjector.injectAppsFlyerRegistrator(instance, createAppsFlyerRegistrator());
      mainactivity.MainActivityInjector.injectAppVersionChecker(instance, createAppVersionChecker());
      mainactivity.MainActivityInjector.injectGenderAgeChecker(instance, createGenderAgeChecker());
      mainactivity.MainActivityInjector.injectUnreadNotificationsChecker(instance, createUnreadNotificationsChecker());
      mainactivity.MainActivityInjector.injectBalanceChecker(instance, createBalanceChecker());
      mainactivity.MainActivityInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(appComponent.configComponent.remoteConfig()));
      mainactivity.MainActivityInjector.injectExceptionLogger(instance, new ExceptionLogger());
      mainactivity.MainActivityInjector.injectCommentEventManager(instance, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.commentEventManager()));
      mainactivity.MainActivityInjector.injectPushRegistrar(instance, Preconditions.checkNotNullFromComponent(appComponent.notificationComponent.pushRegistrar()));
      mainactivity.MainActivityInjector.injectMediaCleaner(instance, Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.mediaCleaner()));
      mainactivity.MainActivityInjector.injectDorraTiaLoader(instance, createDorraTiaLoader());
      mainactivity.MainActivityInjector.injectUserPolicyChecker(instance, createUserPolicyChecker());
      return instance;
    }

    /**
     * The tracker provider is passed wrapped in di.LazyValue rather than resolved with get() here,
     * unlike the other arguments.
     */
    private app.core.AppsFlyerRegistrator createAppsFlyerRegistrator() {
      return new app.core.AppsFlyerRegistrator(Preconditions.checkNotNullFromComponent(appComponent.uiComponent.computationScheduler()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.installTracker()), di.LazyValue.of(appComponent.trackerProvider), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.selfInteractor()));
    }

    private MainPresenter createMainPresenter() {
      return new MainPresenter(activityComponent.router());
    }

    private AppVersionChecker createAppVersionChecker() {
      // The version name is passed as returned, without the null check the other app values go
      // through.
      return new AppVersionChecker(activityComponent.activity, new ExceptionLogger(), appComponent.platformComponent.versionName(), Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.systemInfoRepository()), createNetworkEventManager());
    }

    private events.NetworkEventManager createNetworkEventManager() {
      return new events.NetworkEventManager(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private selfusecases.PolicyAcceptanceUseCase createPolicyAcceptance() {
      return new selfusecases.PolicyAcceptanceUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()));
    }

    private selfusecases.GenderUseCase createGenderFlow() {
      return new selfusecases.GenderUseCase(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()));
    }

    private app.user.settings.AgeGroupUseCase createAgeGroupUseCase() {
      return new app.user.settings.AgeGroupUseCase(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()));
    }

    /**
     * The gender and age use cases are new per call, and both are built from the same account
     * interactor.
     */
    private GenderAgeChecker createGenderAgeChecker() {
      return new GenderAgeChecker(activityComponent.navigator(), createGenderFlow(), createAgeGroupUseCase(), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }

    private UserPolicyChecker createUserPolicyChecker() {
      return new UserPolicyChecker(activityComponent.activity, createPolicyAcceptance(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }

    /**
     * Obtains a MainActivity from the activity component's activity through MainActivityFactory.
     * It does not use the instance passed to inject().
     */
    private MainActivity createMainActivityInstance() {
      return mainactivity.MainActivityFactory.provide(activityComponent.activity);
    }

    /**
     * The checker is given the factory-provided MainActivity from createMainActivityInstance(),
     * not the instance being injected.
     */
    private UnreadNotificationsChecker createUnreadNotificationsChecker() {
      return new UnreadNotificationsChecker(createMainActivityInstance(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.notificationInteractor()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }

    private dorratia.DorraTiaLoader createDorraTiaLoader() {
      return new dorratia.DorraTiaLoader(Preconditions.checkNotNullFromComponent(appComponent.configComponent.adsConfig()), injection.AdsLoaderDefaults.provide());
    }

    private app.user.settings.CountryCodeUseCase createCountryCodeUseCase() {
      return new app.user.settings.CountryCodeUseCase(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()));
    }

    /**
     * A new CountryCodeUseCase is built for each balance checker. The remaining arguments are
     * app-wide values, apart from the activity's navigator.
     */
    private BalanceChecker createBalanceChecker() {
      return new BalanceChecker(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.balanceInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.balanceConfig()), Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()), activityComponent.navigator(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.settingsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.systemInfoRepository()), createCountryCodeUseCase(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.analyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }
  }

  /**
   * Component for one closet fragment. It creates its own image loader provider from the host
   * activity, separate from the feed component's, so closet and feed never share that provider
   * object.
   */
  private static final class ClosetComponentImpl implements closet.ClosetFragment.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final closet.ClosetFragment.Module module;

    private final ClosetComponentImpl self = this;

    private InstanceFactory<RequestManager> imageLoaderProvider;

    private ClosetComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, closet.ClosetFragment.Module module) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.module = module;
      // initialize() runs after the fields are set because it reads activityComponent, which must
      // already be assigned.
      initialize(module);
    }

    private void initialize(final closet.ClosetFragment.Module module) {
      this.imageLoaderProvider = di.CachedProvider.of(activitymodule.ImageLoaderFactory.create(activityComponent.hostActivity));
    }

    @Override
    public void inject(closet.ClosetFragment view) {
      injectClosetView(view);
    }

    private closet.ClosetFragment injectClosetView(closet.ClosetFragment instance) {
      closet.ClosetFragmentInjector.injectKeyboardController(instance, createKeyboardController());
      closet.ClosetFragmentInjector.injectPresenter(instance, createClosetPresenter());
      closet.ClosetFragmentInjector.injectToolbarController(instance, activityComponent.toolbarController());
      closet.ClosetFragmentInjector.injectMainScheduler(instance, Preconditions.checkNotNullFromComponent(appComponent.uiComponent.mainScheduler()));
      closet.ClosetFragmentInjector.injectNavigator(instance, activityComponent.navigator());
      closet.ClosetFragmentInjector.injectDisplayMetrics(instance, appComponent.uiComponent.displayMetrics());
      closet.ClosetFragmentInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * The window provider is passed wrapped in di.LazyValue instead of being read at injection
     * time.
     */
    private app.core.KeyboardController createKeyboardController() {
      return new app.core.KeyboardController(Preconditions.checkNotNullFromComponent(appComponent.uiComponent.inputMethodManager()), di.LazyValue.of(activityComponent.windowProvider));
    }

    private events.SeenEventManager createPostCountSource() {
      return new events.SeenEventManager(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    /**
     * The user, closet type, origin and start tab all come from the module given at construction.
     * The other arguments are app-wide interactors plus a new SeenEventManager.
     */
    private ClosetPresenter createClosetPresenter() {
      return new ClosetPresenter(activityComponent.navigator(), closet.ClosetUserFactory.provide(module), module.closetType(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.selfInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.likeInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.closetInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.brandInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.collectionInteractor()), createPostCountSource(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()), closet.ClosetOriginFactory.provide(module), module.startTab());
    }
  }

  /**
   * Component for the share-app fragment. Only the callbacks are specific to one component, and
   * they go to the presenter.
   */
  private static final class ShareAppComponentImpl implements app.imageload.ShareAppFragment.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final shareapp.ShareAppCallbacks callbacks;

    private final ShareAppComponentImpl self = this;

    private ShareAppComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, shareapp.ShareAppCallbacks callbacks) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.callbacks = callbacks;
    }

    @Override
    public void inject(app.imageload.ShareAppFragment shareAppFragment) {
      injectShareAppView(shareAppFragment);
    }

    private app.imageload.ShareAppFragment injectShareAppView(app.imageload.ShareAppFragment instance) {
      shareapp.ShareAppFragmentInjector.injectShareIntentFactory(instance, activityComponent.shareIntentFactory());
      shareapp.ShareAppFragmentInjector.injectAppShareTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.appShareTracker()));
      shareapp.ShareAppFragmentInjector.injectShareLauncher(instance, createShareLauncher());
      shareapp.ShareAppFragmentInjector.injectShareImageHelper(instance, createShareImageHelper());
      shareapp.ShareAppFragmentInjector.injectPresenter(instance, createShareAppPresenter());
      return instance;
    }

    private sharing.ShareImageHelper createShareImageHelper() {
      return new sharing.ShareImageHelper(Preconditions.checkNotNullFromComponent(appComponent.platformComponent.resources()));
    }

    private ShareAppPresenter createShareAppPresenter() {
      return new ShareAppPresenter(callbacks, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.analyticsTracker()));
    }

    /**
     * Takes the appShareTracker from the same event component as the fragment, with a new chooser
     * intent factory per launcher.
     */
    private app.share3.ShareLauncher createShareLauncher() {
      return new app.share3.ShareLauncher(activityComponent.activity, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.appShareTracker()), new chooser.ChooserIntentFactory());
    }
  }
}
