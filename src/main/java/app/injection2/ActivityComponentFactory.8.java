package app.injection2;

import abtest.AbTestComponent;
import altero.AccountDependencies;
import com.zenrizo.clean.presentation.login.auth.instagram.ActivityComponent;
import android.view.ViewGroup;
import base.BaseActivity;
import app.brand2.BrandDependencies;
import app.changepassword.ChangePasswordFragment;
import changepassword.ChangePasswordInjector;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.ChangePasswordView;
import closet.ClosetFragment;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.feed.FeedView;
import com.zenrizo.clean.presentation.settings.SettingsFragment;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity;
import com.zenrizo.clean.presentation.webview.BuyWebViewPresenter;
import com.zenrizo.clean.presentation.webview.DefaultWebViewPresenter;
import com.zenrizo.clean.presentation.webview.WebViewActivity;
import com.zenrizo.clean.presentation.webview.WebViewComponent;
import com.zenrizo.clean.presentation.webview.WebViewSubcomponent;
import com.zenrizo.clean.presentation.webview.faq.FaqWebViewPresenter;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import dagger.internal.Preconditions;
import userline.data.Post;
import editprofile.EditProfileFragment;
import explore.ExploreFragment;
import faqwebview.FaqWebViewComponent;
import webview.WebViewView;
import feedevents.FeedEventListener;
import feeditem.FeedItemView;
import feedtabs.FeedItem;
import feedtabs.FeedTabsCallback;
import feedtabs.FeedTabsMembersInjector;
import app.feed.home.FeedTabsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.navigation.NavigationComponent;
import app.network.NetworkProvider;
import posts.PostDetailConfig;
import posts.PostDetailView;
import posts.PostGridView;
import app.product.search.DomainProductCreate;
import productshare.ProductImage;
import app.pushnotification.PushNotificationDependencies;
import app.model.RepositoryContainer;
import app.imageload.ImageCallback;
import app.imageload.ShareAppFragment;
import app.tutorial.TutorialComponent;
import app.injection.webview.TagEvent;
import app.injection.webview.WebViewActivityInjector;
import app.injection.webview.WebViewBridgeFactory;
import app.injection.webview.WebViewUrlFactory;
import app.injection.webview.WebViewUserAgentFactory;

// Component wiring: builders and subcomponents that inject the app's screens.
public final class ActivityComponentFactory {

  /**
   * Injects FeedTabsView with the app-wide event tracker and the enclosing activity component.
   * Instances come only from InjectorBuilderImpl, which requires an activity.
   */
  private static final class FeedTabsInjectorImpl implements FeedTabsView.Injector {
    private final FeedTabsInjectorImpl feedTabsInjectorImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FeedTabsView injectFeedTabsView(FeedTabsView instance) {
      // checkNotNullFromComponent turns a null from the tracking component into an immediate
      // exception here, rather than leaving a null field in the view.
      FeedTabsMembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(appComponentImpl.trackingComponent.eventTracker()));
      // The view receives the enclosing activity component itself, not a new one, so whatever it
      // builds from it shares this activity's graph.
      FeedTabsMembersInjector.injectActivityComponent(instance, activityComponentImpl);
      return instance;
    }

    @Override
    public void inject(FeedTabsView view) {
      injectFeedTabsView(view);
    }

    private FeedTabsInjectorImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, BaseActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Serves the FAQ web view. The WebViewView given to its builder is passed to every presenter
   * this component creates.
   */
  private static final class FaqWebViewComponentImpl implements FaqWebViewComponent {
    private final FaqWebViewComponentImpl faqWebViewComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final WebViewView view;

    /**
     * A new presenter is built on every call. Two activities injected through one component each
     * get their own presenter, and both presenters are bound to the same view.
     */
    private FaqWebViewPresenter faqWebViewPresenter() {
      // Each parent getter is checked, so a null application, self-events source or URL regulator
      // fails here instead of inside the presenter.
      return new FaqWebViewPresenter(view, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.application()), Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.selfEvents()), Preconditions.checkNotNullFromComponent(appComponentImpl.urlComponent.urlRegulator()));
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivityInjector.injectPresenter(instance, faqWebViewPresenter());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    private FaqWebViewComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, WebViewView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }
  }

  /**
   * The default web view takes nothing from the parent components, and its presenter has no
   * constructor arguments.
   */
  private static final class DefaultWebViewComponentImpl implements WebViewSubcomponent {
    private final DefaultWebViewComponentImpl defaultWebViewComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      // A new presenter is created for each injected activity.
      WebViewActivityInjector.injectPresenter(instance, new DefaultWebViewPresenter());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    private DefaultWebViewComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Backs WebViewComponent. A single TagEvent feeds the user agent, bridge, URL and tag given to
   * the presenter, so all four always come from the same event.
   */
  private static final class BuyWebViewComponentImpl implements WebViewComponent {
    private final BuyWebViewComponentImpl buyWebViewComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final TagEvent tagEvent;

    /**
     * Every call builds a fresh presenter and a fresh ExceptionLogger, so nothing is shared
     * between injections.
     */
    private BuyWebViewPresenter buyWebViewPresenter() {
      return new BuyWebViewPresenter(Preconditions.checkNotNullFromComponent(appComponentImpl.userComponent.selfRepository()), Preconditions.checkNotNullFromComponent(appComponentImpl.daoComponent.buyEventDao()), new ExceptionLogger(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.utilsComponent.dateFormatter()), WebViewUserAgentFactory.create(tagEvent), WebViewBridgeFactory.create(tagEvent), WebViewUrlFactory.create(tagEvent), tagEvent.tag());
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivityInjector.injectPresenter(instance, buyWebViewPresenter());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    private BuyWebViewComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, TagEvent tagEvent) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.tagEvent = tagEvent;
    }
  }

  /**
   * Binds the change-password screen to the view given to its builder. The presenter is rebuilt on
   * every inject.
   */
  private static final class ChangePasswordComponentImpl implements ChangePasswordFragment.Component {
    private final ChangePasswordComponentImpl changePasswordComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ChangePasswordView view;

    private ChangePasswordPresenter changePasswordPresenter() {
      // The self repository comes from selfComponent here, while the buy web view reads it from
      // userComponent. Changing one source leaves the other untouched.
      return new ChangePasswordPresenter(view, Preconditions.checkNotNullFromComponent(appComponentImpl.selfComponent.selfRepository()), Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.accountPersistence()), Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.session()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.accountManagementActivityListener()), Preconditions.checkNotNullFromComponent(appComponentImpl.trackingComponent.appsFlyerWrapper()), Preconditions.checkNotNullFromComponent(appComponentImpl.utilsComponent.productLocalSource()));
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      ChangePasswordInjector.injectPresenter(instance, changePasswordPresenter());
      // The URL spec repository is requested from the activity component, not the app component,
      // on every injection.
      ChangePasswordInjector.injectUrlSpecRepository(instance, activityComponentImpl.provideUrlSpecRepository());
      return instance;
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
      injectChangePasswordFragment(fragment);
    }

    private ChangePasswordComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, ChangePasswordView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }
  }

  /**
   * Collects config, post and enabled for PostGridView.Component. All three are required.
   */
  private static final class PostGridComponentBuilderImpl implements PostGridView.Component.Builder {
    private PostGridView.Config config;

    private Post post;

    /**
     * Boxed so that null means "not set yet". A primitive would default to false, and build()
     * could not tell a missing flag from a real false.
     */
    private Boolean enabled;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public PostGridComponentBuilderImpl config(PostGridView.Config config) {
      // Null is rejected here at the call, and the value is checked again for presence in build().
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public PostGridView.Component build() {
      // A missing input fails with an exception naming its type. Checks run in this order, so only
      // the first gap is reported.
      Preconditions.checkBuilderRequirement(config, PostGridView.Config.class);
      Preconditions.checkBuilderRequirement(post, Post.class);
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      // The builder is not reset, so calling build() twice gives two components that share the
      // same inputs.
      return new PostGridComponentImpl(appComponentImpl, activityComponentImpl, config, post, enabled);
    }

    @Override
    public PostGridComponentBuilderImpl post(Post post) {
      this.post = Preconditions.checkNotNull(post);
      return this;
    }

    @Override
    public PostGridComponentBuilderImpl enabled(boolean enabled) {
      // The boolean is boxed before the check, so this call never fails. The null check only has
      // effect in the setters that take object types.
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    private PostGridComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Requires enabled, visible, postId and config. Only post may be left unset, in which case it
   * reaches the component as null.
   */
  private static final class PostDetailComponentBuilderImpl implements PostDetailView.Component.Builder {
    private Post post;

    private Boolean enabled;

    private Boolean visible;

    private String postId;

    private PostDetailConfig config;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public PostDetailView.Component build() {
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      Preconditions.checkBuilderRequirement(visible, Boolean.class);
      Preconditions.checkBuilderRequirement(postId, String.class);
      Preconditions.checkBuilderRequirement(config, PostDetailConfig.class);
      // PostDetailComponentImpl must accept a null post, because build() lets one through.
      return new PostDetailComponentImpl(appComponentImpl, activityComponentImpl, post, enabled, visible, postId, config);
    }

    @Override
    public PostDetailComponentBuilderImpl config(PostDetailConfig config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public PostDetailComponentBuilderImpl enabled(boolean enabled) {
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    // The post is optional here, so it is neither null-checked nor required by build().
    @Override
    public PostDetailComponentBuilderImpl post(Post post) {
      this.post = post;
      return this;
    }

    @Override
    public PostDetailComponentBuilderImpl postId(String postId) {
      this.postId = Preconditions.checkNotNull(postId);
      return this;
    }

    @Override
    public PostDetailComponentBuilderImpl visible(boolean visible) {
      this.visible = Preconditions.checkNotNull(visible);
      return this;
    }

    private PostDetailComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Needs only its Module. The settings, closet and in-app notification builders below follow the
   * same pattern.
   */
  private static final class EditProfileComponentBuilderImpl implements EditProfileFragment.Component.Builder {
    private EditProfileFragment.Module module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public EditProfileComponentBuilderImpl module(EditProfileFragment.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public EditProfileFragment.Component build() {
      Preconditions.checkBuilderRequirement(module, EditProfileFragment.Module.class);
      return new EditProfileComponentImpl(appComponentImpl, activityComponentImpl, module);
    }

    private EditProfileComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class SettingsComponentBuilderImpl implements SettingsFragment.Component.Builder {
    private SettingsFragment.Module module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public SettingsComponentBuilderImpl module(SettingsFragment.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SettingsFragment.Component build() {
      Preconditions.checkBuilderRequirement(module, SettingsFragment.Module.class);
      return new SettingsComponentImpl(appComponentImpl, activityComponentImpl, module);
    }

    private SettingsComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Explore needs both a Module and Callbacks before build() succeeds.
   */
  private static final class ExploreComponentBuilderImpl implements ExploreFragment.Component.Builder {
    private ExploreFragment.Module module;

    private ExploreFragment.Callbacks callbacks;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public ExploreFragment.Component build() {
      Preconditions.checkBuilderRequirement(module, ExploreFragment.Module.class);
      Preconditions.checkBuilderRequirement(callbacks, ExploreFragment.Callbacks.class);
      // Callbacks come before module here, unlike the check order. The arguments follow
      // ExploreComponentImpl's constructor.
      return new ExploreComponentImpl(appComponentImpl, activityComponentImpl, callbacks, module);
    }

    @Override
    public ExploreComponentBuilderImpl module(ExploreFragment.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ExploreComponentBuilderImpl callbacks(ExploreFragment.Callbacks callbacks) {
      this.callbacks = Preconditions.checkNotNull(callbacks);
      return this;
    }

    private ExploreComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Builds the FeedTabsView injector. An activity must be set before build().
   */
  private static final class InjectorBuilderImpl implements FeedTabsView.Injector.Builder {
    private BaseActivity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public InjectorBuilderImpl activity(BaseActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FeedTabsView.Injector build() {
      Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
      return new FeedTabsInjectorImpl(appComponentImpl, activityComponentImpl, activity);
    }

    private InjectorBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Feed items sit under a feed component, so this builder carries the FeedComponentImpl along
   * with the app and activity components.
   */
  private static final class FeedItemComponentBuilderImpl implements FeedItemView.Component.Builder {
    private FeedItem item;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FeedComponentImpl feedComponentImpl;

    @Override
    public FeedItemComponentBuilderImpl item(FeedItem item) {
      this.item = Preconditions.checkNotNull(item);
      return this;
    }

    @Override
    public FeedItemView.Component build() {
      Preconditions.checkBuilderRequirement(item, FeedItem.class);
      return new FeedItemComponentImpl(appComponentImpl, activityComponentImpl, feedComponentImpl, item);
    }

    private FeedItemComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, FeedComponentImpl feedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.feedComponentImpl = feedComponentImpl;
    }
  }

  /**
   * All six inputs are required, and build() reports the first unset one in field order.
   */
  private static final class FeedComponentBuilderImpl implements FeedView.Component.Builder {
    private FeedView feedView;

    private ViewGroup parent;

    private Boolean enabled;

    private FeedTabsCallback tabsCallback;

    private FeedEventListener eventListener;

    /**
     * Kotlin's no-argument function type. Java callers run it with invoke(), which returns Unit.
     */
    private Function0<Unit> callback;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public FeedComponentBuilderImpl feedView(FeedView feedView) {
      this.feedView = Preconditions.checkNotNull(feedView);
      return this;
    }

    @Override
    public FeedView.Component build() {
      Preconditions.checkBuilderRequirement(feedView, FeedView.class);
      Preconditions.checkBuilderRequirement(parent, ViewGroup.class);
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      Preconditions.checkBuilderRequirement(tabsCallback, FeedTabsCallback.class);
      Preconditions.checkBuilderRequirement(eventListener, FeedEventListener.class);
      Preconditions.checkBuilderRequirement(callback, Function0.class);
      return new FeedComponentImpl(appComponentImpl, activityComponentImpl, feedView, parent, enabled, tabsCallback, eventListener, callback);
    }

    @Override
    public FeedComponentBuilderImpl eventListener(FeedEventListener eventListener) {
      this.eventListener = Preconditions.checkNotNull(eventListener);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl tabsCallback(FeedTabsCallback tabsCallback) {
      this.tabsCallback = Preconditions.checkNotNull(tabsCallback);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl callback(Function0<Unit> callback) {
      this.callback = Preconditions.checkNotNull(callback);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl parent(ViewGroup parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl enabled(boolean enabled) {
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    private FeedComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class FaqWebViewComponentBuilderImpl implements FaqWebViewComponent.Builder {
    private WebViewView view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public FaqWebViewComponentBuilderImpl view(WebViewView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FaqWebViewComponent build() {
      Preconditions.checkBuilderRequirement(view, WebViewView.class);
      return new FaqWebViewComponentImpl(appComponentImpl, activityComponentImpl, view);
    }

    private FaqWebViewComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Takes no inputs, so build() cannot fail and returns a new component on each call.
   */
  private static final class DefaultWebViewSubcomponentBuilderImpl implements WebViewSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public WebViewSubcomponent build() {
      return new DefaultWebViewComponentImpl(appComponentImpl, activityComponentImpl);
    }

    private DefaultWebViewSubcomponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Despite its name, this builder yields BuyWebViewComponentImpl. A TagEvent is required.
   */
  private static final class WebViewComponentBuilderImpl implements WebViewComponent.Builder {
    private TagEvent tagEvent;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public WebViewComponentBuilderImpl tagEvent(TagEvent tagEvent) {
      this.tagEvent = Preconditions.checkNotNull(tagEvent);
      return this;
    }

    @Override
    public WebViewComponent build() {
      Preconditions.checkBuilderRequirement(tagEvent, TagEvent.class);
      return new BuyWebViewComponentImpl(appComponentImpl, activityComponentImpl, tagEvent);
    }

    private WebViewComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * MainComponent takes no inputs, so build() cannot fail and each call returns a new instance.
   */
  private static final class MainComponentBuilderImpl implements MainActivity.MainComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public MainActivity.MainComponent build() {
      return new MainComponentImpl(appComponentImpl, activityComponentImpl);
    }

    private MainComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class ClosetComponentBuilderImpl implements ClosetFragment.Component.Builder {
    private ClosetFragment.Module module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public ClosetComponentBuilderImpl module(ClosetFragment.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ClosetFragment.Component build() {
      Preconditions.checkBuilderRequirement(module, ClosetFragment.Module.class);
      return new ClosetComponentImpl(appComponentImpl, activityComponentImpl, module);
    }

    private ClosetComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * The share fragment component needs an ImageCallback before it can be built.
   */
  private static final class ShareFragmentComponentBuilderImpl implements ShareAppFragment.ShareFragmentComponent.Builder {
    private ImageCallback imageCallback;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public ShareFragmentComponentBuilderImpl imageCallback(ImageCallback imageCallback) {
      this.imageCallback = Preconditions.checkNotNull(imageCallback);
      return this;
    }

    @Override
    public ShareAppFragment.ShareFragmentComponent build() {
      Preconditions.checkBuilderRequirement(imageCallback, ImageCallback.class);
      return new ShareFragmentComponentImpl(appComponentImpl, activityComponentImpl, imageCallback);
    }

    private ShareFragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class InAppNotificationComponentBuilderImpl
      implements InAppNotificationFragment.FragmentComponent.Builder {
    private InAppNotificationFragment.FragmentModule module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public InAppNotificationComponentBuilderImpl module(InAppNotificationFragment.FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public InAppNotificationFragment.FragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, InAppNotificationFragment.FragmentModule.class);
      return new InAppNotificationFragmentComponentImpl(appComponentImpl, activityComponentImpl, module);
    }

    private InAppNotificationComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class ChangePasswordComponentBuilderImpl implements ChangePasswordFragment.Component.Builder {
    private ChangePasswordView view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public ChangePasswordComponentBuilderImpl view(ChangePasswordView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ChangePasswordFragment.Component build() {
      Preconditions.checkBuilderRequirement(view, ChangePasswordView.class);
      return new ChangePasswordComponentImpl(appComponentImpl, activityComponentImpl, view);
    }

    private ChangePasswordComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Both the product image and the product to create must be set.
   */
  private static final class DoItYourselfComponentBuilderImpl implements DoItYourselfActivity.Component.Builder {
    private ProductImage productImage;

    private DomainProductCreate product;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public DoItYourselfActivity.Component build() {
      Preconditions.checkBuilderRequirement(productImage, ProductImage.class);
      Preconditions.checkBuilderRequirement(product, DomainProductCreate.class);
      return new DoItYourselfComponentImpl(appComponentImpl, activityComponentImpl, productImage, product);
    }

    @Override
    public DoItYourselfComponentBuilderImpl product(DomainProductCreate product) {
      this.product = Preconditions.checkNotNull(product);
      return this;
    }

    @Override
    public DoItYourselfComponentBuilderImpl productImage(ProductImage productImage) {
      this.productImage = Preconditions.checkNotNull(productImage);
      return this;
    }

    private DoItYourselfComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Creates the ActivityComponentImpl that the other builders here take as their parent. An
   * activity must be set first.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponent.Builder {
    private BaseActivity activity;

    private final AppComponentImpl appComponentImpl;

    @Override
    public ActivityComponentBuilderImpl activity(BaseActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
      return new ActivityComponentImpl(appComponentImpl, activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Top-level builder. All fifteen inputs must be set, otherwise build() fails.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private DomainEventsComponent domainEventsComponent;

    private CoreComponent coreComponent;

    private RepositoryContainer repositoryContainer;

    private DatabaseComponent databaseComponent;

    private NetworkProvider networkProvider;

    private core.AppComponent appComponent;

    private ApplicationComponent applicationComponent;

    private shared.AppComponent sharedAppComponent;

    private PushNotificationDependencies pushDependencies;

    private NavigationComponent navigationComponent;

    private AbTestComponent abTestComponent;

    private TutorialComponent tutorialComponent;

    private BrandDependencies brandDependencies;

    private AccountDependencies accountDependencies;

    /**
     * Boxed like the other builders' flags: null marks the value as unset, so false remains a
     * valid setting.
     */
    private Boolean loggingEnabled;

    /**
     * Setters reject null at the call, so a bad input surfaces where it is passed in rather than
     * later in build().
     */
    @Override
    public AppComponentBuilder networkProvider(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public AppComponentBuilder navigationComponent(NavigationComponent navigationComponent) {
      this.navigationComponent = Preconditions.checkNotNull(navigationComponent);
      return this;
    }

    @Override
    public AppComponentBuilder sharedAppComponent(shared.AppComponent sharedAppComponent) {
      this.sharedAppComponent = Preconditions.checkNotNull(sharedAppComponent);
      return this;
    }

    @Override
    public AppComponentBuilder abTestComponent(AbTestComponent abTestComponent) {
      this.abTestComponent = Preconditions.checkNotNull(abTestComponent);
      return this;
    }

    @Override
    public AppComponentBuilder loggingEnabled(boolean loggingEnabled) {
      this.loggingEnabled = Preconditions.checkNotNull(loggingEnabled);
      return this;
    }

    @Override
    public AppComponentBuilder repositoryContainer(RepositoryContainer repositoryContainer) {
      this.repositoryContainer = Preconditions.checkNotNull(repositoryContainer);
      return this;
    }

    @Override
    public AppComponent build() {
      // Only the first missing input is named. Whatever follows it in this list stays unchecked
      // until that one is set.
      Preconditions.checkBuilderRequirement(domainEventsComponent, DomainEventsComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(repositoryContainer, RepositoryContainer.class);
      Preconditions.checkBuilderRequirement(databaseComponent, DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, core.AppComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(sharedAppComponent, shared.AppComponent.class);
      Preconditions.checkBuilderRequirement(pushDependencies, PushNotificationDependencies.class);
      Preconditions.checkBuilderRequirement(navigationComponent, NavigationComponent.class);
      Preconditions.checkBuilderRequirement(abTestComponent, AbTestComponent.class);
      Preconditions.checkBuilderRequirement(tutorialComponent, TutorialComponent.class);
      Preconditions.checkBuilderRequirement(brandDependencies, BrandDependencies.class);
      Preconditions.checkBuilderRequirement(accountDependencies, AccountDependencies.class);
      Preconditions.checkBuilderRequirement(loggingEnabled, Boolean.class);
      // Arguments are positional and follow AppComponentImpl's constructor, not the order of the
      // checks above. Each argument has its own type, so a misordered call fails to compile rather
      // than wiring the wrong dependency.
      return new AppComponentImpl(coreComponent, applicationComponent, repositoryContainer,
          databaseComponent, networkProvider, appComponent, domainEventsComponent,
          sharedAppComponent, pushDependencies, navigationComponent, abTestComponent,
          tutorialComponent, brandDependencies, accountDependencies, loggingEnabled);
    }

    @Override
    public AppComponentBuilder databaseComponent(DatabaseComponent component) {
      this.databaseComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AppComponentBuilder domainEventsComponent(DomainEventsComponent component) {
      this.domainEventsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AppComponentBuilder accountDependencies(AccountDependencies accountDependencies) {
      this.accountDependencies = Preconditions.checkNotNull(accountDependencies);
      return this;
    }

    @Override
    public AppComponentBuilder appComponent(core.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AppComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AppComponentBuilder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public AppComponentBuilder tutorialComponent(TutorialComponent tutorialComponent) {
      this.tutorialComponent = Preconditions.checkNotNull(tutorialComponent);
      return this;
    }

    @Override
    public AppComponentBuilder pushDependencies(PushNotificationDependencies pushDependencies) {
      this.pushDependencies = Preconditions.checkNotNull(pushDependencies);
      return this;
    }

    @Override
    public AppComponentBuilder brandDependencies(BrandDependencies brandDependencies) {
      this.brandDependencies = Preconditions.checkNotNull(brandDependencies);
      return this;
    }
  }
}
