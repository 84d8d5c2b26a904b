package app.injection2;

import app.di2.NumberFormatFactory;
import activity.RequestManagerFactory;
import addtocloset.AddToClosetFragmentInjector;
import addtocloset.AddToClosetView;
import app.closet.injection.ClosetTagCombiner;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.AddToClosetPresenter;
import com.zenrizo.clean.presentation.post.PostDataFactory;
import com.zenrizo.clean.presentation.post.PostMediaFactory;
import com.zenrizo.clean.presentation.post.PostModule;
import com.zenrizo.clean.presentation.post.PostSourceFactory;
import com.zenrizo.clean.presentation.post.TagsPreviewPresenter;
import com.zenrizo.clean.presentation.post.TagsPreviewViewInjector;
import com.zenrizo.clean.presentation.post.UserlinesPresenter;
import com.zenrizo.clean.presentation.post.UserlinesQueryFactory;
import com.zenrizo.clean.presentation.post.UserlinesView;
import com.zenrizo.clean.presentation.post.UserlinesViewInjector;
import com.zenrizo.clean.presentation.self.GenderAgeFormActivity;
import com.zenrizo.clean.presentation.self.GenderAgeFormPresenter;
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity;
import com.zenrizo.clean.presentation.share.SearchProductOnWebPresenter;
import com.zenrizo.clean.presentation.user.UserListPresenter;
import com.zenrizo.clean.presentation.user.following.FollowingEventSourceFactory;
import com.zenrizo.clean.presentation.user.following.FollowingPresenter;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;
import com.bumptech.glide.RequestManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.zenrizo.clean.presentation.post.FeedRequest;
import app.feed.home.PostActionListener;
import follow.FollowAction;
import followingscreen.FollowingScreenInjector;
import followmodule.FollowActionFactory;
import genderage.GenderAgeFormActivityInjector;
import genderage.GenderAgeFormView;
import launcher.IntentLauncher;
import app.text.format.PostActionsPresenter;
import postactions.PostView;
import postactions.PostViewInjector;
import postfooter.PostFooterPresenter;
import postfooter.PostFooterView;
import postfooter.PostFooterViewInjector;
import postheader.PostHeaderPresenter;
import app.feed.postmenu.PostHeaderView;
import postheader.PostHeaderViewInjector;
import postinfo.PostInfoView;
import postinfo.PostTagsView;
import postinfo.PostTagsViewInjector;
import postlist.PostAdapter;
import postme.UserlinePostMePresenter;
import postme.UserlinePostMeView;
import postme.UserlinePostMeViewInjector;
import posts.PostSource;
import searchweb.SearchProductOnWebActivityInjector;
import searchweb.SearchProductOnWebView;
import app.analytics2.EventSource;
import tracking.FollowTracker;
import tracking.PostListTracker;
import tracking.PostTagsTracker;
import tracking.SearchTracker;
import tracking.TagTracker;
import tracking.UserlineTracker;
import trackingmodule.FollowTrackerFactory;
import app.core.StringResolver;
import trackingmodule.TagTrackerFactory;
import trackingmodule.UserlineTrackerFactory;
import user.FollowUserUseCase;
import user.GetFollowersUseCase;
import user.GetFollowingUseCase;
import user.GetUsersByFlagUseCase;
import user.GetUsersUseCase;
import user.SubscribeUserUseCase;
import userline.GetUserlineUseCase;
import userlinepreview.UserlinePreviewPresenter;
import userlinepreview.UserlinePreviewView;
import userlinepreview.UserlinePreviewViewInjector;
import userlinesbuttons.UserlinesButtonsHeaderView;
import userlinesbuttons.UserlinesButtonsHeaderViewInjector;
import userlinesbuttons.UserlinesButtonsPresenter;
import userlist.FlaggedUsersEventSourceFactory;
import userlist.FollowersEventSourceFactory;
import userlist.UserListFragment;
import userlist.UserListFragmentInjector;
import app.people.adapter.UserListScreen;
import userlist.UserListScreenInjector;
import userlist.UsersEventSourceFactory;

import java.text.NumberFormat;
import javax.inject.Provider;
import io.reactivex.Observable;

/**
 * Holds the per-screen dependency graphs that hang off one activity component. Each nested class
 * wires one screen and reads shared singletons from AppComponentImpl and activity-wide objects
 * from ActivityComponentImpl. Any member here not wrapped in DoubleCheck is built fresh on every
 * call, so two calls to the same method give two separate objects.
 */
public final class ActivityComponentFactory {

  /**
   * Builder for the child component of a single post. Every build() returns a new PostSubcomponent
   * that shares the parent PostInjector's scoped providers, so all posts in one userlines screen
   * share one RequestManager.
   */
  private static final class PostComponentBuilder implements PostView.Component.Builder {
    private PostActionListener post;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final PostInjector postInjector;

    private PostComponentBuilder(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        PostInjector postInjector) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.postInjector = postInjector;
    }

    @Override
    public PostComponentBuilder postActionListener(
        PostActionListener p) {
      // Rejects null right away with a NullPointerException, so the failure points at the caller
      // that passed it and not at build().
      this.post = Preconditions.checkNotNull(p);
      return this;
    }

    @Override
    public PostView.Component build() {
      // Throws IllegalStateException if postActionListener() was never called. A builder is
      // reusable: calling build() again gives another subcomponent with the last listener set.
      Preconditions.checkBuilderRequirement(post, PostActionListener.class);
      return new PostSubcomponent(appComponent, activityComponent, postInjector, post);
    }
  }

  /**
   * Wires AddToClosetFragment for one tag and tags pair and one event source. Nothing here is
   * scoped, so each injection builds a new presenter and new collaborators.
   */
  private static final class AddToClosetInjector implements AddToClosetFragment.Component {
    private final AddToClosetInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final AddToClosetView view;
    private final EventSource eventSource;
    private final String tags;
    private final String tag;

    private AddToClosetInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        AddToClosetView view,
        String tag,
        String tags,
        EventSource eventSource) {
      // The self reference is not read anywhere in this class.
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
      this.eventSource = eventSource;
      this.tags = tags;
      this.tag = tag;
    }

    private ClosetTagCombiner closetTagCombiner() {
      // checkNotNullFromComponent throws NullPointerException if the data component hands back
      // null. This turns a missing binding into an immediate failure instead of a later one inside
      // the combiner.
      return new ClosetTagCombiner(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.closetRepository()), stringResolver());
    }

    private AddToClosetPresenter presenter() {
      // The presenter takes tags before tag, which is the reverse of this class's constructor
      // order. Both are Strings, so swapping them still compiles but passes the wrong values.
      return new AddToClosetPresenter(view, closetTagCombiner(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.closetItemRepository()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.productRepository()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.userClosetsRepository()), tagTracker(), tags, tag, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    /**
     * The presenter and the fragment each call tagTracker(), so they get two distinct TagTracker
     * instances built from the same event source and tracking backend.
     */
    private AddToClosetFragment injectAddToClosetFragment(AddToClosetFragment instance) {
      AddToClosetFragmentInjector.injectPresenter(instance, presenter());
      AddToClosetFragmentInjector.injectNavigator(instance, activityComponent.navigator());
      AddToClosetFragmentInjector.injectRouter(instance, activityComponent.router());
      AddToClosetFragmentInjector.injectIntentLauncher(instance, intentLauncher());
      AddToClosetFragmentInjector.injectTagTracker(instance, tagTracker());
      return instance;
    }

    private StringResolver stringResolver() {
      return new StringResolver(Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.resources()));
    }

    private IntentLauncher intentLauncher() {
      // Built around the activity held by the activity component, so it lives only as long as that
      // activity.
      return new IntentLauncher(activityComponent.activity);
    }

    private TagTracker tagTracker() {
      // The event source given at construction decides where tag events are attributed, so the
      // same fragment can report under different origins.
      return TagTrackerFactory.provide(eventSource, Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.tagTracking()));
    }

    @Override
    public void inject(AddToClosetFragment p) {
      injectAddToClosetFragment(p);
    }
  }

  /**
   * Wires SearchProductOnWebActivity for one product. The constructor takes productName before
   * productUrl, but the presenter takes productUrl first; all three values are Strings, so a swap
   * still compiles.
   */
  private static final class SearchProductOnWebInjector implements SearchProductOnWebActivity.Component {
    private final SearchProductOnWebInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final String productUrl;
    private final String productName;
    private final String brandName;
    private final SearchProductOnWebView view;

    private SearchProductOnWebInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        SearchProductOnWebView view,
        String productName,
        String productUrl,
        String brandName) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.productUrl = productUrl;
      this.productName = productName;
      this.brandName = brandName;
      this.view = view;
    }

    private SearchProductOnWebActivity injectSearchProductOnWebActivity(SearchProductOnWebActivity instance) {
      SearchProductOnWebActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private SearchProductOnWebPresenter presenter() {
      return new SearchProductOnWebPresenter(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.searchRepository()), productUrl, productName, brandName, searchTracker(), view, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    private SearchTracker searchTracker() {
      // A new SearchTracker per presenter, sharing the app-wide analytics instance.
      return new SearchTracker(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.analytics()));
    }

    @Override
    public void inject(SearchProductOnWebActivity p) {
      injectSearchProductOnWebActivity(p);
    }
  }

  /**
   * Component for one userlines screen, built from a PostModule, the screen's view, a user id and
   * a FeedRequest. It also acts as parent for per-post subcomponents through
   * postComponentBuilder(). The two providers are the only members shared across injections;
   * everything else is rebuilt on each call.
   */
  private static final class PostInjector implements UserlinesView.Component {
    private Provider<RequestManager> requestManagerProvider;
    private Provider<NumberFormat> numberFormatProvider;
    private final PostInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final PostModule postModule;
    private final UserlinesView view;
    private final String userId;
    private final FeedRequest feedRequest;

    private PostInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        PostModule postModule,
        UserlinesView view,
        String userId,
        FeedRequest feedRequest) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.postModule = postModule;
      this.view = view;
      this.userId = userId;
      this.feedRequest = feedRequest;
      // initialize() reads this.activityComponent, so it must run after that field is assigned.
      // Moving it earlier would make it throw a NullPointerException.
      initialize(postModule, view, userId, feedRequest);
    }

    private UserlinesView injectUserlinesView(UserlinesView instance) {
      // Members are injected first for the TagsPreviewViewInjector part of the view, then for the
      // UserlinesViewInjector part. Both parts get their own presenter and tracker instances.
      TagsPreviewViewInjector.injectTagsPreviewPresenter(instance, tagsPreviewPresenter());
      TagsPreviewViewInjector.injectNavigator(instance, activityComponent.navigator());
      TagsPreviewViewInjector.injectEventBus(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      TagsPreviewViewInjector.injectTagTracker(instance, tagTracker());
      TagsPreviewViewInjector.injectEventSource(instance, PostDataFactory.provide(postModule));
      // Comes from the scoped provider, so this is the same RequestManager later handed to
      // UserlinePreviewView and to every PostView built under this component.
      TagsPreviewViewInjector.injectRequestManager(instance, requestManagerProvider.get());
      UserlinesViewInjector.injectUserlinesPresenter(instance, userlinesPresenter());
      // Hands the view this component so it can inject its child views and create post
      // subcomponents later.
      UserlinesViewInjector.injectComponent(instance, this);
      UserlinesViewInjector.injectPostAdapter(instance, postAdapter());
      UserlinesViewInjector.injectRouter(instance, activityComponent.router());
      return instance;
    }

    private Observable<String> queryStream() {
      // Query stream taken from the userlines view itself. Each call asks UserlinesQueryFactory
      // again, and PostSubcomponent calls it once per post presenter.
      return UserlinesQueryFactory.provide(view);
    }

    private PostSource postSource() {
      // Post source built from the module together with the post and post-interaction
      // repositories.
      return PostSourceFactory.provide(postModule, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postRepository()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()));
    }

    private PostFooterPresenter postFooterPresenter() {
      return new PostFooterPresenter(activityComponent.router(), activityComponent.feedbackDisplayer(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.shareTracking()), PostDataFactory.provide(postModule), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.priceFormatter()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.shareRepository()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.locale()));
    }

    private UserlinePostMePresenter userlinePostMePresenter() {
      return new UserlinePostMePresenter(activityComponent.router(), activityComponent.feedbackDisplayer(), PostDataFactory.provide(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.shareTracking()));
    }

    private PostHeaderPresenter postHeaderPresenter() {
      return new PostHeaderPresenter(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()), PostDataFactory.provide(postModule));
    }

    private UserlinePreviewPresenter userlinePreviewPresenter() {
      return new UserlinePreviewPresenter(activityComponent.router(), activityComponent.feedbackDisplayer(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()), subscribeUserUseCase(), followAction(), followUserUseCase(), PostDataFactory.provide(postModule));
    }

    private UserlinesButtonsPresenter userlinesButtonsPresenter() {
      return new UserlinesButtonsPresenter(activityComponent.feedbackDisplayer(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.buttonsTracking()));
    }

    private IntentLauncher intentLauncher() {
      return new IntentLauncher(activityComponent.activity);
    }

    private PostTagsTracker postTagsTracker() {
      return new PostTagsTracker(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.analytics()));
    }

    private SubscribeUserUseCase subscribeUserUseCase() {
      // Uses the subscribe-specific user repository, unlike followUserUseCase(), which uses the
      // general userRepository.
      return new SubscribeUserUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepositorySubscribe()), followTracker());
    }

    private TagTracker tagTracker() {
      // Tags are attributed to the event source the PostModule supplies. AddToClosetInjector takes
      // that source as an explicit argument instead.
      return TagTrackerFactory.provide(PostDataFactory.provide(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.tagTracking()));
    }

    private TagsPreviewPresenter tagsPreviewPresenter() {
      return new TagsPreviewPresenter(view, activityComponent.router(), activityComponent.feedbackDisplayer(), tagTracker(), PostDataFactory.provide(postModule), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.tagRepository()), Preconditions.checkNotNullFromComponent(appComponent.experimentsComponent.featureToggles()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.priceFormatter()), intentLauncher(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()));
    }

    private FollowTracker followTracker() {
      // Shared shape for follow tracking. Subscribe, follow-action and follow-user all build their
      // own FollowTracker from the same module event source.
      return FollowTrackerFactory.provide(PostDataFactory.provide(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private GetUserlineUseCase getUserlineUseCase() {
      // Despite the factory name, this yields the GetUserlineUseCase for the module's userline.
      return PostMediaFactory.provide(postModule, Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userlineRepository()));
    }

    private UserlineTracker userlineTracker() {
      return UserlineTrackerFactory.provide(PostDataFactory.provide(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.userlineTracking()));
    }

    private UserlinesPresenter userlinesPresenter() {
      // userId is passed through as given. This component does not check it.
      return new UserlinesPresenter(view, getUserlineUseCase(), postSource(), userId, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.feedRepository()), userlineTracker(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.configRepository()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.locale()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.country()));
    }

    private PostListTracker postListTracker() {
      return new PostListTracker(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.analytics()));
    }

    private FollowAction followAction() {
      return FollowActionFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private FollowUserUseCase followUserUseCase() {
      return new FollowUserUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), followTracker());
    }

    private PostAdapter postAdapter() {
      // Gives the adapter this component so it can inject the post views it creates. The
      // feedRequest comes from construction.
      return new PostAdapter(this, postListTracker(), feedRequest);
    }

    // Creates the scoped providers shared by every injection of this component.
    private void initialize(
        final PostModule postModule, final UserlinesView userlinesView,
        final String userId, final FeedRequest feedRequest) {
      // DoubleCheck memoizes the first result, so every get() on this component returns one
      // RequestManager bound to the activity module. Each injector instance has its own, so
      // separate screens do not share one.
      this.requestManagerProvider = DoubleCheck.provider(RequestManagerFactory.create(this.activityComponent.activityModule));
      // One NumberFormat per component, shared by the footer and post-me views injected through
      // it.
      this.numberFormatProvider = DoubleCheck.provider(NumberFormatFactory.create());
    }

    private PostFooterView injectPostFooterView(PostFooterView instance) {
      PostFooterViewInjector.injectPresenter(instance, postFooterPresenter());
      // The same NumberFormat instance as injectUserlinePostMeView gets, because it comes from the
      // memoized provider.
      PostFooterViewInjector.injectNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    private UserlinePostMeView injectUserlinePostMeView(UserlinePostMeView instance) {
      UserlinePostMeViewInjector.injectPresenter(instance, userlinePostMePresenter());
      UserlinePostMeViewInjector.injectNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    private UserlinePreviewView injectUserlinePreviewView(UserlinePreviewView instance) {
      UserlinePreviewViewInjector.injectPresenter(instance, userlinePreviewPresenter());
      UserlinePreviewViewInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private PostHeaderView injectPostHeaderView(PostHeaderView instance) {
      PostHeaderViewInjector.injectPresenter(instance, postHeaderPresenter());
      // The view and its presenter both get the app-wide post tracking directly.
      PostHeaderViewInjector.injectPostTracking(instance, Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()));
      return instance;
    }

    private PostTagsView injectPostTagsView(PostTagsView instance) {
      // The event source comes from the module, so tag events from this view are attributed like
      // the rest of the screen.
      PostTagsViewInjector.injectEventSource(instance, PostDataFactory.provide(postModule));
      PostTagsViewInjector.injectPostTagsTracker(instance, postTagsTracker());
      return instance;
    }

    private UserlinesButtonsHeaderView injectUserlinesButtonsHeaderView(UserlinesButtonsHeaderView instance) {
      UserlinesButtonsHeaderViewInjector.injectPresenter(instance, userlinesButtonsPresenter());
      return instance;
    }

    @Override
    public void inject(PostFooterView postFooterView) {
      injectPostFooterView(postFooterView);
    }

    @Override
    public void inject(UserlinePostMeView userlinePostMeView) {
      injectUserlinePostMeView(userlinePostMeView);
    }

    /**
     * PostInfoView gets no members from this component. The method only satisfies the interface.
     */
    @Override
    public void inject(PostInfoView postInfoView) {}

    @Override
    public void inject(UserlinePreviewView userlinePreviewView) {
      injectUserlinePreviewView(userlinePreviewView);
    }

    @Override
    public PostView.Component.Builder postComponentBuilder() {
      // Passes this injector as parent so each post subcomponent can reach its providers, view,
      // module and helper methods.
      return new PostComponentBuilder(appComponent, activityComponent, self);
    }

    @Override
    public void inject(PostHeaderView postHeaderView) {
      injectPostHeaderView(postHeaderView);
    }

    @Override
    public void inject(UserlinesButtonsHeaderView userlinesButtonsHeaderView) {
      injectUserlinesButtonsHeaderView(userlinesButtonsHeaderView);
    }

    @Override
    public void inject(UserlinesView userlinesView) {
      injectUserlinesView(userlinesView);
    }

    @Override
    public void inject(PostTagsView postTagsView) {
      injectPostTagsView(postTagsView);
    }
  }

  /**
   * Per-post child of PostInjector, carrying the one PostActionListener it was built with. It
   * reads the parent's fields and methods directly, so it stays tied to the parent that created
   * it.
   */
  private static final class PostSubcomponent implements PostView.Component {
    private final PostSubcomponent self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final PostInjector postInjector;
    private final PostActionListener postActionListener;

    private PostSubcomponent(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        PostInjector postInjector,
        PostActionListener postActionListener) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.postInjector = postInjector;
      this.postActionListener = postActionListener;
    }

    private PostView injectPostView(PostView instance) {
      // The parent's memoized provider, so every post shares the screen's RequestManager.
      PostViewInjector.injectRequestManager(instance, postInjector.requestManagerProvider.get());
      PostViewInjector.injectPresenter(instance, postActionsPresenter());
      PostViewInjector.injectShareManager(instance, appComponent.platformComponent.shareManager());
      // Every post gets the parent's userlines view, not a view of its own.
      PostViewInjector.injectUserlinesView(instance, postInjector.view);
      return instance;
    }

    private PostActionsPresenter postActionsPresenter() {
      // Each post gets its own presenter, ExceptionLogger, TagTracker and query stream. The post
      // data passed last comes from the parent's module.
      return new PostActionsPresenter(postActionListener, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()), postInjector.tagTracker(), new ExceptionLogger(), postInjector.queryStream(), Preconditions.checkNotNullFromComponent(appComponent.experimentsComponent.experiments()), Preconditions.checkNotNullFromComponent(appComponent.experimentsComponent.featureToggles()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.priceFormatter()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.locale()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.shareRepository()), activityComponent.feedbackDisplayer(), PostDataFactory.provide(postInjector.postModule), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    @Override
    public void inject(PostView postView) {
      injectPostView(postView);
    }
  }

  /**
   * User-list component backed by GetFollowersUseCase. The three user-list injectors are identical
   * except for their use case and event source factory.
   */
  private static final class UserListInjector implements UserListScreen.Component {
    private Provider<RequestManager> requestManagerProvider;
    private final UserListInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final UserListScreen view;
    private final String userId;

    private UserListInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        UserListScreen view,
        String userId) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
      this.userId = userId;
      // Same ordering rule as PostInjector: activityComponent must be set before initialize()
      // reads it.
      initialize(view, userId);
    }

    private FollowAction followAction() {
      return FollowActionFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private GetFollowersUseCase getFollowersUseCase() {
      // userId is passed through without a check, so a null reaches the use case as is.
      return new GetFollowersUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private void initialize(
        final UserListScreen userListScreen, final String userId) {
      // Memoized per injector, so repeated inject() calls on one instance reuse one
      // RequestManager.
      this.requestManagerProvider = DoubleCheck.provider(RequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private UserListScreen injectUserListScreen(UserListScreen instance) {
      UserListScreenInjector.injectPresenter(instance, presenter());
      UserListScreenInjector.injectNavigator(instance, activityComponent.navigator());
      UserListScreenInjector.injectEventBus(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      UserListScreenInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowTracker followTracker() {
      // The follow tracker and the presenter both take their source from
      // FollowersEventSourceFactory, so follow events and list events report the same origin.
      // Change both together.
      return FollowTrackerFactory.provide(FollowersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserListPresenter presenter() {
      return new UserListPresenter(view, getFollowersUseCase(), followAction(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), FollowersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), activityComponent.router());
    }

    @Override
    public void inject(UserListScreen p) {
      injectUserListScreen(p);
    }
  }

  /**
   * User-list component backed by GetUsersUseCase, reporting under UsersEventSourceFactory in both
   * the tracker and the presenter.
   */
  private static final class UserListAltInjector implements UserListScreen.ComponentAlt {
    private Provider<RequestManager> requestManagerProvider;
    private final UserListAltInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final UserListScreen view;
    private final String userId;

    private UserListAltInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        UserListScreen view,
        String userId) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
      this.userId = userId;
      // activityComponent is assigned above because initialize() reads it.
      initialize(view, userId);
    }

    private FollowAction followAction() {
      return FollowActionFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private GetUsersUseCase getUsersUseCase() {
      return new GetUsersUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private void initialize(
        final UserListScreen userListScreen, final String userId) {
      this.requestManagerProvider = DoubleCheck.provider(RequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private UserListScreen injectUserListScreen(UserListScreen instance) {
      UserListScreenInjector.injectPresenter(instance, presenter());
      UserListScreenInjector.injectNavigator(instance, activityComponent.navigator());
      UserListScreenInjector.injectEventBus(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      UserListScreenInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowTracker followTracker() {
      // Must match the source given to the presenter below, or follow events would be attributed
      // differently from list events.
      return FollowTrackerFactory.provide(UsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserListPresenter presenter() {
      return new UserListPresenter(view, getUsersUseCase(), followAction(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), UsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), activityComponent.router());
    }

    @Override
    public void inject(UserListScreen p) {
      injectUserListScreen(p);
    }
  }

  /**
   * User-list component backed by GetUsersByFlagUseCase, filtered by userId and the recent flag,
   * reporting under FlaggedUsersEventSourceFactory.
   */
  private static final class UserListFlaggedInjector implements UserListScreen.ComponentFlagged {
    private Provider<RequestManager> requestManagerProvider;
    private final UserListFlaggedInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final UserListScreen view;
    private final String userId;
    /**
     * Boxed Boolean, passed to the use case unchanged. This class never unboxes it, so a null is
     * forwarded and not rejected here.
     */
    private final Boolean recent;

    private UserListFlaggedInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        UserListScreen view,
        String userId,
        Boolean recent) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
      this.userId = userId;
      this.recent = recent;
      // Runs after activityComponent is set, which initialize() depends on.
      initialize(view, userId, recent);
    }

    private FollowAction followAction() {
      return FollowActionFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private GetUsersByFlagUseCase getUsersByFlagUseCase() {
      return new GetUsersByFlagUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId, recent);
    }

    private void initialize(
        final UserListScreen userListScreen, final String userId, final Boolean recent) {
      this.requestManagerProvider = DoubleCheck.provider(RequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private UserListScreen injectUserListScreen(UserListScreen instance) {
      UserListScreenInjector.injectPresenter(instance, presenter());
      UserListScreenInjector.injectNavigator(instance, activityComponent.navigator());
      UserListScreenInjector.injectEventBus(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      UserListScreenInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowTracker followTracker() {
      // Keep this in step with the source given to the presenter below, so the two report the same
      // origin.
      return FollowTrackerFactory.provide(FlaggedUsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserListPresenter presenter() {
      return new UserListPresenter(view, getUsersByFlagUseCase(), followAction(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), FlaggedUsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), activityComponent.router());
    }

    @Override
    public void inject(UserListScreen p) {
      injectUserListScreen(p);
    }
  }

  /**
   * Component for the following screen. Its presenter receives both the following and the
   * followers use case for the same userId.
   */
  private static final class FollowingInjector implements FollowingScreen.Component {
    private Provider<RequestManager> requestManagerProvider;
    private final FollowingInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final FollowingScreen view;
    private final String userId;
    /**
     * Boxed Boolean, forwarded to the presenter without unboxing here, so a null reaches it
     * unchanged.
     */
    private final Boolean needsRegistration;

    private FollowingInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        FollowingScreen view,
        String userId,
        Boolean needsRegistration) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
      this.userId = userId;
      this.needsRegistration = needsRegistration;
      // activityComponent must already be set, because initialize() reads it.
      initialize(view, userId, needsRegistration);
    }

    private FollowAction followAction() {
      return FollowActionFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private FollowingPresenter presenter() {
      // The follow-user use case and the follow action each build their own FollowTracker, both
      // from FollowingEventSourceFactory.
      return new FollowingPresenter(view, getFollowingUseCase(), getFollowersUseCase(), followUserUseCase(), followAction(), userId, activityComponent.router(), needsRegistration, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    private GetFollowingUseCase getFollowingUseCase() {
      return new GetFollowingUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private GetFollowersUseCase getFollowersUseCase() {
      return new GetFollowersUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private FollowUserUseCase followUserUseCase() {
      return new FollowUserUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), followTracker());
    }

    private void initialize(
        final FollowingScreen followingScreen, final String userId, final Boolean needsRegistration) {
      this.requestManagerProvider = DoubleCheck.provider(RequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private FollowingScreen injectFollowingScreen(FollowingScreen instance) {
      FollowingScreenInjector.injectPresenter(instance, presenter());
      FollowingScreenInjector.injectNavigator(instance, activityComponent.navigator());
      FollowingScreenInjector.injectEventBus(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      FollowingScreenInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowTracker followTracker() {
      return FollowTrackerFactory.provide(FollowingEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    @Override
    public void inject(FollowingScreen p) {
      injectFollowingScreen(p);
    }
  }

  /**
   * Injects UserListFragment with plain values and no presenter. The fragment gets the activity
   * component so it can build its own child components. The constructor takes userId before type.
   */
  private static final class ProfileInjectorImpl implements UserListFragment.Injector {
    private final ProfileInjectorImpl self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final UserListFragment.UserListType type;
    private final String userId;

    private ProfileInjectorImpl(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        String userId,
        UserListFragment.UserListType type) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.type = type;
      this.userId = userId;
    }

    private UserListFragment injectUserListFragment(UserListFragment instance) {
      UserListFragmentInjector.injectEventBus(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      UserListFragmentInjector.injectType(instance, type);
      UserListFragmentInjector.injectActivity(instance, activityComponent.activity);
      UserListFragmentInjector.injectUserId(instance, userId);
      // Hands over the whole activity component, so the fragment can reach every factory in
      // ActivityComponentImpl.
      UserListFragmentInjector.injectActivityComponent(instance, activityComponent);
      return instance;
    }

    @Override
    public void inject(UserListFragment p) {
      injectUserListFragment(p);
    }
  }

  /**
   * Wires GenderAgeFormActivity. Each injection builds a new presenter with its own
   * ExceptionLogger.
   */
  private static final class GenderAgeFormComponentImpl implements GenderAgeFormActivity.Component {
    private final GenderAgeFormComponentImpl self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final GenderAgeFormView view;

    private GenderAgeFormComponentImpl(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        GenderAgeFormView view) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
    }

    private GenderAgeFormPresenter presenter() {
      return new GenderAgeFormPresenter(view, activityComponent.router(), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.profileRepository()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    private GenderAgeFormActivity injectGenderAgeFormActivity(GenderAgeFormActivity instance) {
      GenderAgeFormActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }

    @Override
    public void inject(GenderAgeFormActivity p) {
      injectGenderAgeFormActivity(p);
    }
  }
}
