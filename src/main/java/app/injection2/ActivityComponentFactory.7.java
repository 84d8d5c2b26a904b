package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkBuilderRequirement;

import app.analytics2.EventSource;
import brand.Brand;
import callbacks.PresenterBinder;
import callbacks.ScreenCallbacks;
import app.closet.injection.AddToClosetView2;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.ClosetActivity;
import com.zenrizo.clean.presentation.post.FeedRequest;
import com.zenrizo.clean.presentation.post.UserlinesView2;
import com.zenrizo.clean.presentation.product.SimilarProductsActivity;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistViewContract;
import com.zenrizo.clean.presentation.self.GenderAgeFormActivity;
import com.zenrizo.clean.presentation.self.GenderAgeFormPresenter;
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesView;
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;
import com.zenrizo.clean.presentation.tagging.SelectProductActivity;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;
import com.b21.feature.genderfilter.GenderFilterLayout;
import com.b21.feature.genderfilter.GenderFilterView;
import app.feed.home.FeedType;
import app.feed.home.PostActionListener;
import app.people.adapter.ScreenInjector;
import app.people.adapter.UserListScreen;
import app.people.adapter.UserListToolbarView;
import post.PostView;
import productimages.ProductImagesView;
import app.profiles.Gender;
import dagger.internal.Preconditions;
import app.share.model.ShareView;
import tagging.presentation.BrandPickerView;
import tagging.presentation.BrandSearchView;
import tagging.presentation.BrandSelectionListener;
import tagging.presentation.TaggingView2;

/**
 * Builders and member injectors for the activity-scoped subcomponents.
 */
public final class ActivityComponentFactory {
  /**
   * Collects the arguments for SelectItemComponent. view and brand are required; gender and
   * categoryId may be left null. Calling a setter twice keeps the last value.
   */
  private static final class SelectItemBuilderImpl implements SelectItemActivity.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private TaggingView2 view;

    private Brand brand;

    private String categoryId;

    private Gender gender;

    private SelectItemBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public SelectItemBuilderImpl setBrand(Brand brand) {
      this.brand = checkNotNull(brand);
      return this;
    }

    @Override
    public SelectItemBuilderImpl setView(TaggingView2 view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public SelectItemBuilderImpl setGender(Gender gender) {
      // Optional. There is no null check here or in build(), so null reaches SelectItemComponent
      // when this setter is not called.
      this.gender = gender;
      return this;
    }

    @Override
    public SelectItemBuilderImpl setCategoryId(String categoryId) {
      // Optional, like gender. Null is accepted here and passed on unchanged.
      // SelectCategoryBuilderImpl, by contrast, requires its categoryId.
      this.categoryId = categoryId;
      return this;
    }

    @Override
    public SelectItemActivity.Component build() {
      // Required fields are checked only here. A setter call that was skipped shows up at build()
      // rather than where the builder was filled.
      checkBuilderRequirement(view, TaggingView2.class);
      checkBuilderRequirement(brand, Brand.class);
      return new SelectItemComponent(appComponent, activityComponent, view, brand, categoryId, gender);
    }
  }

  /**
   * Child builder. It needs an already built SelectCategoryComponentImpl, so it can only exist
   * after that parent component, and the component it builds is tied to that parent.
   */
  private static final class FilterTaggingCategoriesComponentBuilder implements FilterTaggingCategoriesView.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final SelectCategoryComponentImpl component;

    private BrandPickerView request;

    private FilterTaggingCategoriesComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, SelectCategoryComponentImpl component) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.component = component;
    }

    @Override
    public FilterTaggingCategoriesComponentBuilder view(BrandPickerView view) {
      this.request = checkNotNull(view);
      return this;
    }

    @Override
    public FilterTaggingCategoriesView.Component build() {
      checkBuilderRequirement(request, BrandPickerView.class);
      return new FilterTaggingCategoriesComponent(appComponent, activityComponent, component, request);
    }
  }

  /**
   * Child builder of SelectCategoryComponentImpl, like FilterTaggingCategoriesComponentBuilder.
   * Every GenderFilterComponent it builds is tied to the parent instance given here.
   */
  private static final class FilterPostsGenderComponentBuilder implements GenderFilterLayout.GenderFilterComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final SelectCategoryComponentImpl component;

    private GenderFilterView request;

    private FilterPostsGenderComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, SelectCategoryComponentImpl component) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.component = component;
    }

    @Override
    public FilterPostsGenderComponentBuilder setRequest(GenderFilterView request) {
      this.request = checkNotNull(request);
      return this;
    }

    @Override
    public GenderFilterLayout.GenderFilterComponent build() {
      checkBuilderRequirement(request, GenderFilterView.class);
      return new FilterPostsGenderComponent(appComponent, activityComponent, component, request);
    }
  }

  /**
   * Collects the arguments for SelectCategoryComponentImpl. brand, listener and categoryId are all
   * required and must be non-null.
   */
  private static final class SelectCategoryBuilderImpl implements SelectCategoryActivity.SelectCategoryComponent.ComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private Brand brand;

    private BrandSelectionListener listener;

    private String categoryId;

    private SelectCategoryBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public SelectCategoryBuilderImpl setBrand(Brand brand) {
      this.brand = checkNotNull(brand);
      return this;
    }

    @Override
    public SelectCategoryBuilderImpl setListener(BrandSelectionListener listener) {
      this.listener = checkNotNull(listener);
      return this;
    }

    @Override
    public SelectCategoryBuilderImpl setCategoryId(String categoryId) {
      this.categoryId = checkNotNull(categoryId);
      return this;
    }

    @Override
    public SelectCategoryActivity.SelectCategoryComponent build() {
      checkBuilderRequirement(brand, Brand.class);
      checkBuilderRequirement(listener, BrandSelectionListener.class);
      checkBuilderRequirement(categoryId, String.class);
      // A new ProductResultRelay is created on every build(). Each SelectCategoryComponentImpl
      // therefore has its own relay, and none is shared between separately built components.
      return new SelectCategoryComponentImpl(appComponent, activityComponent, new SelectCategoryActivity.ProductResultRelay(), brand, listener, categoryId);
    }
  }

  /**
   * Builds SelectProductComponent. The only argument is the view, which is required.
   */
  private static final class SelectProductBuilderImpl implements SelectProductActivity.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private BrandSearchView view;

    private SelectProductBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public SelectProductBuilderImpl setView(BrandSearchView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public SelectProductActivity.Component build() {
      checkBuilderRequirement(view, BrandSearchView.class);
      return new SelectProductComponent(appComponent, activityComponent, view);
    }
  }

  /**
   * Builds WishlistComponent. Both view and eventSource are required here, whereas
   * AddToClosetFragment's builder treats eventSource as optional.
   */
  private static final class WishlistBuilderImpl implements WishlistLayout.WishlistLayoutComponent.WishlistLayoutComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private WishlistViewContract view;

    private EventSource eventSource;

    private WishlistBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public WishlistBuilderImpl setView(WishlistViewContract view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public WishlistBuilderImpl setEventSource(EventSource eventSource) {
      this.eventSource = checkNotNull(eventSource);
      return this;
    }

    @Override
    public WishlistLayout.WishlistLayoutComponent build() {
      checkBuilderRequirement(view, WishlistViewContract.class);
      checkBuilderRequirement(eventSource, EventSource.class);
      return new WishlistComponent(appComponent, activityComponent, view, eventSource);
    }
  }

  /**
   * Builds ClosetComponentImpl from two caller-supplied modules. Both must be set before build().
   */
  private static final class ClosetBuilderImpl implements ClosetActivity.ClosetComponent.ClosetComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ClosetActivity.ViewModule viewModule;

    private ClosetActivity.PostTagModule postTagModule;

    private ClosetBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ClosetBuilderImpl viewModule(ClosetActivity.ViewModule viewModule) {
      this.viewModule = checkNotNull(viewModule);
      return this;
    }

    @Override
    public ClosetBuilderImpl postTagModule(ClosetActivity.PostTagModule postTagModule) {
      this.postTagModule = checkNotNull(postTagModule);
      return this;
    }

    @Override
    public ClosetActivity.ClosetComponent build() {
      checkBuilderRequirement(viewModule, ClosetActivity.ViewModule.class);
      checkBuilderRequirement(postTagModule, ClosetActivity.PostTagModule.class);
      return new ClosetComponentImpl(appComponent, activityComponent, viewModule, postTagModule);
    }
  }

  /**
   * Builds SimilarProductsComponentImpl. productId and view are both required.
   */
  private static final class SimilarProductsBuilderImpl implements SimilarProductsActivity.SimilarProductsComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private String productId;

    private ProductImagesView view;

    private SimilarProductsBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public SimilarProductsBuilderImpl withProductId(String productId) {
      this.productId = checkNotNull(productId);
      return this;
    }

    @Override
    public SimilarProductsBuilderImpl withView(ProductImagesView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public SimilarProductsActivity.SimilarProductsComponent build() {
      checkBuilderRequirement(productId, String.class);
      checkBuilderRequirement(view, ProductImagesView.class);
      return new SimilarProductsComponentImpl(appComponent, activityComponent, productId, view);
    }
  }

  /**
   * Builds AddToClosetInjector. view, postId and tagId are required; eventSource is optional.
   */
  private static final class ClosetSubcomponentBuilderImpl implements AddToClosetFragment.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private AddToClosetView2 view;

    private String postId;

    private String tagId;

    private EventSource eventSource;

    private ClosetSubcomponentBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ClosetSubcomponentBuilderImpl setPostId(String postId) {
      this.postId = checkNotNull(postId);
      return this;
    }

    @Override
    public ClosetSubcomponentBuilderImpl setTagId(String tagId) {
      this.tagId = checkNotNull(tagId);
      return this;
    }

    @Override
    public ClosetSubcomponentBuilderImpl setEventSource(EventSource eventSource) {
      // Optional. Unlike the other setters in this builder it accepts null, and build() does not
      // require it, so AddToClosetInjector may receive null.
      this.eventSource = eventSource;
      return this;
    }

    @Override
    public ClosetSubcomponentBuilderImpl setView(AddToClosetView2 view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public AddToClosetFragment.Component build() {
      checkBuilderRequirement(view, AddToClosetView2.class);
      checkBuilderRequirement(postId, String.class);
      checkBuilderRequirement(tagId, String.class);
      return new AddToClosetInjector(appComponent, activityComponent, view, postId, tagId, eventSource);
    }
  }

  /**
   * Builds SearchProductOnWebInjector. view, productId and source are required; productUrl is
   * optional.
   */
  private static final class SearchProductOnWebBuilderImpl implements SearchProductOnWebActivity.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ShareView view;

    private String productId;

    private String productUrl;

    private String source;

    private SearchProductOnWebBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public SearchProductOnWebBuilderImpl setView(ShareView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public SearchProductOnWebBuilderImpl setProductId(String productId) {
      this.productId = checkNotNull(productId);
      return this;
    }

    @Override
    public SearchProductOnWebBuilderImpl setProductUrl(String productUrl) {
      // Optional. Null is accepted and passed to SearchProductOnWebInjector. productId and source
      // are the required identifiers.
      this.productUrl = productUrl;
      return this;
    }

    @Override
    public SearchProductOnWebBuilderImpl setSource(String source) {
      this.source = checkNotNull(source);
      return this;
    }

    @Override
    public SearchProductOnWebActivity.Component build() {
      checkBuilderRequirement(view, ShareView.class);
      checkBuilderRequirement(productId, String.class);
      checkBuilderRequirement(source, String.class);
      return new SearchProductOnWebInjector(appComponent, activityComponent, view, productId, productUrl, source);
    }
  }

  /**
   * Builds PostSubcomponent on top of an existing PostInjector. Every component it returns is tied
   * to that injector, and only the listener differs between builds.
   */
  private static final class SubcomponentBuilder implements PostView.PostComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final PostInjector postInjector;

    private PostActionListener listener;

    private SubcomponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, PostInjector postInjector) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.postInjector = postInjector;
    }

    @Override
    public SubcomponentBuilder setListener(PostActionListener listener) {
      this.listener = checkNotNull(listener);
      return this;
    }

    @Override
    public PostView.PostComponent build() {
      checkBuilderRequirement(listener, PostActionListener.class);
      return new PostSubcomponent(appComponent, activityComponent, postInjector, listener);
    }
  }

  /**
   * Builds PostInjector, which in turn is the parent given to SubcomponentBuilder. view, feedType
   * and request are required; postId is optional.
   */
  private static final class PostSubcomponentBuilderImpl implements UserlinesView2.UserlinesComponent.UserlinesComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private UserlinesView2 view;

    private String postId;

    private FeedType feedType;

    private FeedRequest request;

    private PostSubcomponentBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public PostSubcomponentBuilderImpl setView(UserlinesView2 view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl setPostId(String postId) {
      // Optional in this builder. It is not null-checked and not required by build(), so
      // PostInjector may receive a null postId.
      this.postId = postId;
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl setFeedType(FeedType feedType) {
      this.feedType = checkNotNull(feedType);
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl setRequest(FeedRequest request) {
      this.request = checkNotNull(request);
      return this;
    }

    @Override
    public UserlinesView2.UserlinesComponent build() {
      checkBuilderRequirement(view, UserlinesView2.class);
      checkBuilderRequirement(feedType, FeedType.class);
      checkBuilderRequirement(request, FeedRequest.class);
      // The constructor order (request, view, postId, feedType) differs from the order of the
      // setters. Keep this in mind when adding arguments.
      return new PostInjector(appComponent, activityComponent, request, view, postId, feedType);
    }
  }

  /**
   * Builds UserListInjector for a screen and username. Both are required.
   */
  private static final class ProfileSubcomponentBuilderImpl implements UserListScreen.ProfileScreenInjector.ProfileScreenInjectorBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private UserListScreen screen;

    private String username;

    private ProfileSubcomponentBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ProfileSubcomponentBuilderImpl withScreen(UserListScreen screen) {
      this.screen = checkNotNull(screen);
      return this;
    }

    @Override
    public ProfileSubcomponentBuilderImpl withUsername(String username) {
      this.username = checkNotNull(username);
      return this;
    }

    @Override
    public UserListScreen.ProfileScreenInjector build() {
      checkBuilderRequirement(screen, UserListScreen.class);
      checkBuilderRequirement(username, String.class);
      return new UserListInjector(appComponent, activityComponent, screen, username);
    }
  }

  /**
   * Same inputs as ProfileSubcomponentBuilderImpl, but it builds UserListAltInjector for the
   * UsernameScreenInjector variant.
   */
  private static final class FollowingSubcomponentBuilderImpl implements UserListScreen.UsernameScreenInjector.UsernameScreenInjectorBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private UserListScreen screen;

    private String username;

    private FollowingSubcomponentBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FollowingSubcomponentBuilderImpl withScreen(UserListScreen screen) {
      this.screen = checkNotNull(screen);
      return this;
    }

    @Override
    public FollowingSubcomponentBuilderImpl withUsername(String username) {
      this.username = checkNotNull(username);
      return this;
    }

    @Override
    public UserListScreen.UsernameScreenInjector build() {
      checkBuilderRequirement(screen, UserListScreen.class);
      checkBuilderRequirement(username, String.class);
      return new UserListAltInjector(appComponent, activityComponent, screen, username);
    }
  }

  /**
   * Builds UserListFlaggedInjector. screen, postId and the showSaves flag are all required.
   */
  private static final class ProfileFollowingBuilderImpl implements UserListScreen.PostScreenInjector.PostScreenInjectorBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private UserListScreen screen;

    private String postId;

    /**
     * Boxed rather than primitive so that "never set" (null) is distinct from false and can be
     * caught in build().
     */
    private Boolean showSaves;

    private ProfileFollowingBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ProfileFollowingBuilderImpl withShowSaves(boolean showSaves) {
      // The argument is a primitive, so checkNotNull can never fail here. The boxed showSaves
      // field is null only until this setter runs, and that is what checkRequirement in build()
      // detects.
      this.showSaves = checkNotNull(showSaves);
      return this;
    }

    @Override
    public ProfileFollowingBuilderImpl withScreen(UserListScreen screen) {
      this.screen = checkNotNull(screen);
      return this;
    }

    @Override
    public ProfileFollowingBuilderImpl withPostId(String postId) {
      this.postId = checkNotNull(postId);
      return this;
    }

    @Override
    public UserListScreen.PostScreenInjector build() {
      checkBuilderRequirement(screen, UserListScreen.class);
      checkBuilderRequirement(postId, String.class);
      checkBuilderRequirement(showSaves, Boolean.class);
      return new UserListFlaggedInjector(appComponent, activityComponent, screen, postId, showSaves);
    }
  }

  /**
   * Builds FollowingInjector. screen, username and the me flag are all required.
   */
  private static final class FollowingBuilderImpl implements FollowingScreen.FollowingScreenComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private FollowingScreen screen;

    private String username;

    /**
     * Boxed so that an unset flag stays null and build() can tell it apart from an explicit false.
     */
    private Boolean me;

    private FollowingBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FollowingBuilderImpl setScreen(FollowingScreen screen) {
      this.screen = checkNotNull(screen);
      return this;
    }

    @Override
    public FollowingBuilderImpl setUsername(String username) {
      this.username = checkNotNull(username);
      return this;
    }

    @Override
    public FollowingBuilderImpl setMe(boolean me) {
      // As with withShowSaves, a primitive cannot be null. The boxed me field only records whether
      // the setter was called, so build() can reject a builder that never set it.
      this.me = checkNotNull(me);
      return this;
    }

    @Override
    public FollowingScreen.FollowingScreenComponent build() {
      checkBuilderRequirement(screen, FollowingScreen.class);
      checkBuilderRequirement(username, String.class);
      checkBuilderRequirement(me, Boolean.class);
      return new FollowingInjector(appComponent, activityComponent, screen, username, me);
    }
  }

  /**
   * Builds ProfileInjectorImpl. username and type are required and end up as the toolbar title and
   * callback.
   */
  private static final class ProfileBuilderImpl implements UserListToolbarView.Injector.InjectorBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private String username;

    private UserListToolbarView.UserListType type;

    private ProfileBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ProfileBuilderImpl withUsername(String username) {
      this.username = checkNotNull(username);
      return this;
    }

    @Override
    public ProfileBuilderImpl withType(UserListToolbarView.UserListType type) {
      this.type = checkNotNull(type);
      return this;
    }

    @Override
    public UserListToolbarView.Injector build() {
      checkBuilderRequirement(username, String.class);
      checkBuilderRequirement(type, UserListToolbarView.UserListType.class);
      return new ProfileInjectorImpl(appComponent, activityComponent, username, type);
    }
  }

  /**
   * Builds GenderAgeFormComponentImpl. The single ScreenCallbacks argument is required and becomes
   * the presenter's first constructor argument.
   */
  private static final class GenderAgeBuilderImpl implements GenderAgeFormActivity.Component.ComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ScreenCallbacks genderAgeFormPresenterArg;

    private GenderAgeBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public GenderAgeBuilderImpl genderAgeFormPresenterArg(
        ScreenCallbacks genderAgeFormPresenterArg) {
      this.genderAgeFormPresenterArg = checkNotNull(genderAgeFormPresenterArg);
      return this;
    }

    @Override
    public GenderAgeFormActivity.Component build() {
      checkBuilderRequirement(genderAgeFormPresenterArg, ScreenCallbacks.class);
      return new GenderAgeFormComponentImpl(appComponent, activityComponent, genderAgeFormPresenterArg);
    }
  }

  /**
   * Builds ProfileBrandButtonersInjector. screen and userId are required.
   */
  private static final class UserProfileBuilderImpl implements ProfileButtonersView.ProfileButtonersComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ProfileButtonersView screen;

    private String userId;

    private UserProfileBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public UserProfileBuilderImpl withScreen(ProfileButtonersView screen) {
      this.screen = checkNotNull(screen);
      return this;
    }

    @Override
    public UserProfileBuilderImpl withUserId(String userId) {
      this.userId = checkNotNull(userId);
      return this;
    }

    @Override
    public ProfileButtonersView.ProfileButtonersComponent build() {
      checkBuilderRequirement(screen, ProfileButtonersView.class);
      checkBuilderRequirement(userId, String.class);
      return new ProfileBrandButtonersInjector(appComponent, activityComponent, screen, userId);
    }
  }

  /**
   * Builds ProfileClosetsInjectorImpl. view and userId are required.
   */
  private static final class UserProfileGridBuilderImpl implements ProfileClosetsView.ProfileClosetsInjector.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ProfileClosetsView view;

    private String userId;

    private UserProfileGridBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public UserProfileGridBuilderImpl withView(ProfileClosetsView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public UserProfileGridBuilderImpl withUserId(String userId) {
      this.userId = checkNotNull(userId);
      return this;
    }

    @Override
    public ProfileClosetsView.ProfileClosetsInjector build() {
      checkBuilderRequirement(view, ProfileClosetsView.class);
      checkBuilderRequirement(userId, String.class);
      return new ProfileClosetsInjectorImpl(appComponent, activityComponent, view, userId);
    }
  }

  /**
   * Builds ProfileLooksInjectorImpl. view and userId are required.
   */
  private static final class UserProfileHeaderBuilderImpl implements ProfileLooksView.ProfileLooksInjector.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ProfileLooksView view;

    private String userId;

    private UserProfileHeaderBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public UserProfileHeaderBuilderImpl withView(ProfileLooksView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public UserProfileHeaderBuilderImpl withUserId(String userId) {
      this.userId = checkNotNull(userId);
      return this;
    }

    @Override
    public ProfileLooksView.ProfileLooksInjector build() {
      checkBuilderRequirement(view, ProfileLooksView.class);
      checkBuilderRequirement(userId, String.class);
      return new ProfileLooksInjectorImpl(appComponent, activityComponent, view, userId);
    }
  }

  /**
   * Builds ProfileInjector from a single ProfileArgs value, which is required.
   */
  private static final class UserProfileTabBuilderImpl implements ProfileLayout.ProfileComponent.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private ProfileLayout.ProfileArgs args;

    private UserProfileTabBuilderImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public UserProfileTabBuilderImpl setArgs(ProfileLayout.ProfileArgs args) {
      this.args = checkNotNull(args);
      return this;
    }

    @Override
    public ProfileLayout.ProfileComponent build() {
      checkBuilderRequirement(args, ProfileLayout.ProfileArgs.class);
      return new ProfileInjector(appComponent, activityComponent, args);
    }
  }

  /**
   * Injects GenderAgeFormActivity by binding a freshly built presenter to it.
   */
  private static final class GenderAgeFormComponentImpl implements GenderAgeFormActivity.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final GenderAgeFormComponentImpl self = this;

    private final ScreenCallbacks genderAgeFormPresenterArg;

    private GenderAgeFormComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, ScreenCallbacks genderAgeFormPresenterArg) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.genderAgeFormPresenterArg = genderAgeFormPresenterArg;

    }

    @Override
    public void inject(GenderAgeFormActivity activity) {
      injectGenderAgeForm(activity);
    }

    private GenderAgeFormActivity injectGenderAgeForm(GenderAgeFormActivity instance) {
      // The presenter is bound to the activity instead of being assigned to a field. The activity
      // never sees the presenter type directly.
      PresenterBinder.bind(instance, createGenderAgePresenter());
      return instance;
    }

    /**
     * A new presenter, with a new ExceptionLogger, is built on every call. Nothing is cached
     * between injections, so each injected activity gets its own presenter.
     */
    private GenderAgeFormPresenter createGenderAgePresenter() {
      // The first argument is the ScreenCallbacks given to GenderAgeBuilderImpl. The other
      // dependencies come from activityComponent and appComponent.
      return new GenderAgeFormPresenter(genderAgeFormPresenterArg, activityComponent.provideUrlSpecRepository(), new ExceptionLogger(), Preconditions.provide(appComponent.dependencyComponent.provideUserRetrofitService()), Preconditions.provide(appComponent.dataModule.provideFormDependency()));
    }
  }

  /**
   * Injects UserListToolbarView by setting its session, callback, activity, title and router, in
   * that order.
   */
  private static final class ProfileInjectorImpl implements UserListToolbarView.Injector {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Holds the value given to ProfileBuilderImpl.withUsername. It is used as the toolbar title in
     * injectToolbar.
     */
    private final String userId;

    /**
     * Holds the list type given to ProfileBuilderImpl.withType. injectToolbar passes it to
     * ScreenInjector.setCallback.
     */
    private final UserListToolbarView.UserListType listener;

    private final ProfileInjectorImpl self = this;

    private ProfileInjectorImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, String userId, UserListToolbarView.UserListType listener) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.listener = listener;
      this.userId = userId;

    }

    @Override
    public void inject(UserListToolbarView instance) {
      injectToolbar(instance);
    }

    private UserListToolbarView injectToolbar(UserListToolbarView instance) {
      // The session is fetched from dataModule on every inject call. It is not held by this
      // component.
      ScreenInjector.setSession(instance, Preconditions.provide(appComponent.dataModule.provideSession()));
      ScreenInjector.setCallback(instance, listener);
      // The activity slot gets activityComponent.parentComponent, while setRouter below gets
      // activityComponent itself. Swapping the two changes what the toolbar sees as its activity
      // and its router.
      ScreenInjector.setActivity(instance, activityComponent.parentComponent);
      ScreenInjector.setTitle(instance, userId);
      ScreenInjector.setRouter(instance, activityComponent);
      return instance;
    }
  }
}
