package app.injection2;

import app.di2.GlideRequestManagerFactory;
import android.view.ViewGroup;
import app.auth.SignInWithEmail;
import app.di.lifecycle.FragmentFieldInjector;
import app.di.lifecycle.ScreenFieldInjector;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterPresenter;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterViewModel;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActivity;
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginPresenter;
import com.zenrizo.clean.presentation.login.auth.instagram.SignInView;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActivity;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordPresenter;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView;
import com.zenrizo.clean.presentation.login.register.BirthdayGenderFeature;
import com.zenrizo.clean.presentation.login.register.NameFeature;
import com.zenrizo.clean.presentation.login.register.NameLayout;
import com.zenrizo.clean.presentation.login.register.PickStylesPresenter;
import com.zenrizo.clean.presentation.login.register.RegistrationView;
import com.zenrizo.clean.presentation.login.register.RegisterStore;
import com.zenrizo.clean.presentation.login.register.RegistrationActivity;
import com.zenrizo.clean.presentation.login.register.RegistrationPresenter;
import com.zenrizo.clean.presentation.login.register.SelectStylesFeature;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderView;
import com.zenrizo.clean.presentation.login.register.SignUpCountryFeature;
import com.zenrizo.clean.presentation.login.register.SignUpCountryPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpCountryView;
import com.zenrizo.clean.presentation.login.register.SignUpScreenPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature;
import com.zenrizo.clean.presentation.login.register.SignUpUserNamePresenter;
import com.zenrizo.clean.presentation.login.register.SignUpView2;
import com.zenrizo.clean.presentation.login.register.SignUpView3;
import com.zenrizo.clean.presentation.login.register.SignupUserDataPresenter;
import com.zenrizo.clean.presentation.login.register.UserNameView;
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity;
import app.core.KeyboardController;
import app.user.settings.GenderFlow;
import facebooklogin.FacebookLoginHelper;
import app.follow.FollowSuggestionsPresenter;
import follow.FollowTrendingInjector;
import app.follow.SuggestionsView;
import hashtag.HashtagFilterScreenInjector;
import hashtags.HashtagView;
import app.auth2.InstagramAuthViewModel;
import app.auth2.InstagramLoginInjector;
import java.util.Date;
import java.util.List;
import signup.SignupMethod;
import passwordreset.ForgotPasswordActivityInjector;
import login.forgotpassword.ForgotPasswordFeature;
import registration.CountryMapper;
import register.PickStylesScreenInjector;
import registration.RegisterNavigator;
import register.RegistrationActivityInjector;
import register.SignUpAgeGenderInjector;
import register.SignUpCountryInjector;
import register.SignUpScreenInjector;
import register.SignUpUserNameInjector;
import register.SignupUserDataInjector;
import app.profiles.ClustersInteractor;
import app.profiles.Country;
import app.profiles.Gender;
import app.profile.RegisterUseCase;
import app.profile.RegisterWithFacebookUseCase;
import app.analytics2.LoadingTracker;
import validation.EmailValidator;
import validation.UsernameValidator;
import views.MessageBanner;
import com.bumptech.glide.RequestManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import app.analytics2.BrandSearchTracker;
import app.analytics2.EventSource;
import app.analytics2.ProductEventLogger;
import app.analytics2.SuperlinkShareLogger;
import app.auth.LoginWithFacebook;
import brand.Brand;
import app.torrinex.PelvaVikViewModel;
import pelvavik.PelvaVikInjector;
import app.categories.CategoryLoader;
import app.closet.injection.ClosetActivityInjector;
import com.zenrizo.clean.presentation.closet.ClosetActivity;
import com.zenrizo.clean.presentation.closet.ClosetCreatePresenter;
import com.zenrizo.clean.presentation.closet.ClosetPostIdFactory;
import com.zenrizo.clean.presentation.closet.ClosetTagIdFactory;
import com.zenrizo.clean.presentation.closet.ClosetViewFactory;
import com.zenrizo.clean.presentation.login.signin.SignInActivity;
import com.zenrizo.clean.presentation.login.signin.SignInPresenter;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataPresenter;
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataView;
import com.zenrizo.clean.presentation.product.SimilarProductsActivity;
import com.zenrizo.clean.presentation.product.SimilarProductsPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistViewContract;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesPresenter;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesView;
import com.zenrizo.clean.presentation.tagging.ModernSelectMyItemPresenter;
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity;
import com.zenrizo.clean.presentation.tagging.SelectCategoryPresenter;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;
import com.zenrizo.clean.presentation.tagging.SelectItemPresenter;
import com.zenrizo.clean.presentation.tagging.SelectProductActivity;
import com.zenrizo.clean.presentation.tagging.SelectProductPresenter;
import com.zenrizo.clean.presentation.tagging.TaggingCategoriesProvider;
import com.zenrizo.clean.presentation.tagging.TaggingSelectionProvider;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikPresenter;
import com.b21.feature.genderfilter.FilterPostsGenderPresenter;
import com.b21.feature.genderfilter.GenderFilterLayout;
import com.b21.feature.genderfilter.GenderFilterView;
import app.core.ShopProvidesFactory;
import genderfilter.GenderFilterPresenterInjector;
import app.myitem.MyItemStore;
import productimages.ProductImagesView;
import productimages.SimilarProductsPresenterInjector;
import dagger.internal.InstanceFactory;
import app.search.ProductListViewModel;
import signin.SignInInteractor;
import signin.SignInMembersInjector;
import app.signin.inject.SignInUserDataInjector;
import tagging.presentation.BrandSearchView;
import tagging.presentation.BrandSelectionListener;
import tagging.FilterTaggingCategoriesMembersInjector;
import tagging.presentation.BrandPickerView;
import tagging.SelectCategoryMembersInjector;
import tagging.SelectItemMembersInjector;
import tagging.SelectProductMembersInjector;
import tagging.presentation.SelectItemView;
import app.user.settings.UserInfoRetriever;
import app.di.lifecycle.FragmentFieldInjector;
import wishlist.WishlistLayoutMembersInjector;
import wishlist3.WishlistViewModel;
import app.di2.NumberFormatFactory;
import ui.SnackbarHelper;
import app.closet.injection.ClosetTagCombiner;
import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.AddToClosetPresenter;
import com.zenrizo.clean.presentation.post.PostDataFactory;
import com.zenrizo.clean.presentation.post.PostMediaFactory;
import com.zenrizo.clean.presentation.post.PostSourceFactory;
import com.zenrizo.clean.presentation.post.TagsPreviewPresenter;
import com.zenrizo.clean.presentation.post.UserlinesPresenter;
import com.zenrizo.clean.presentation.post.UserlinesQueryFactory;
import com.zenrizo.clean.presentation.post.UserlinesView;
import com.zenrizo.clean.presentation.self.GenderAgeFormActivity;
import com.zenrizo.clean.presentation.self.GenderAgeFormPresenter;
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity;
import com.zenrizo.clean.presentation.share.SearchProductOnWebPresenter;
import com.zenrizo.clean.presentation.user.UserListPresenter;
import com.zenrizo.clean.presentation.user.following.FollowingEventSourceFactory;
import com.zenrizo.clean.presentation.user.following.FollowingPresenter;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;
import com.zenrizo.clean.presentation.post.FeedRequest;
import app.feed.home.PostActionListener;
import app.following.ui.FollowingPresenterInjector;
import genderage.GenderAgeFormActivityInjector;
import app.people.adapter.UserListToolbarView;
import app.text.format.PostActionsPresenter;
import app.feed.postmenu.PostHeaderView;
import searchweb.SearchProductOnWebActivityInjector;
import app.analytics2.DiyTracker;
import app.core.StringResolver;
import userlist.FlaggedUsersEventSourceFactory;
import userlist.FollowersEventSourceFactory;
import callbacks.ScreenCallbacks;
import app.people.adapter.UserListScreen;
import userlist.UsersEventSourceFactory;
import java.text.NumberFormat;
import io.reactivex.Observable;
import base.BaseActivity;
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
import feed.FeedTabsMembersInjector;
import app.feed.home.FeedTabsView;
import app.profiles.FollowHandler;
import app.combine.CombineGridLayout;
import app.combine.GridNameFactory;
import app.combine.GridPresenterFactory;
import app.combine.ProfileGridInjector;
import app.combine.ProfileGridViewFactory;
import app.linkedaccounts.LinkedAccountsLayout;
import app.linkedaccounts.LinkedAccountsViewFactory;
import app.component.SearchComponentFactory;
import app.component.StringArgComponentFactory;
import userline.data.Post;
import app.profile.closet.ClosetsInjector;
import app.profile.closet.LooksInjector;
import app.profile.closet.ProfileBrandInjector;
import app.core.CartProvidesFactory;
import app.comments.CommentsPresenterFactory;
import app.comments.CommentsScreen;
import app.comments.PostReactionView;
import app.comments.ReactionsView;
import app.settings.di.SettingsFieldInjector;
import app.analytics2.FollowEventLogger;
import app.feed2.BrandButtonerPostsSource;
import app.profile.SubscribeUseCase;
import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.MainPresenter;
import com.zenrizo.clean.presentation.base.AppVersionChecker;
import com.zenrizo.clean.presentation.base.BalanceChecker;
import com.zenrizo.clean.presentation.feed.HomePresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ClosetPresenter;
import com.zenrizo.clean.presentation.self.GenderAgeChecker;
import com.zenrizo.clean.presentation.self.policy.UserPolicyChecker;
import com.zenrizo.clean.presentation.webview.BuyWebViewPresenter;
import com.zenrizo.clean.presentation.webview.DefaultWebViewPresenter;
import com.zenrizo.clean.presentation.webview.WebViewActivity;
import com.zenrizo.clean.presentation.webview.faq.FaqWebViewPresenter;
import com.zenrizo.share.social.ShareAppPresenter;
import app.pelvavik.PelvaVikView;
import app.changepassword.ChangePasswordFragment;
import app.changepassword.ChangePasswordInjector;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.ChangePasswordView;
import app.notifications.InAppNotificationInjector;
import app.policy.SelfPolicyView;
import app.product.search.DomainProductCreate;
import app.tagit.DoItYourselfViewModel;
import com.zenrizo.clean.presentation.self.policy.UserPolicyFragment;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationProvider;
import com.zenrizo.clean.presentation.settings.inappnotification.SetInAppNotificationsPresenter;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfPresenter;
import currency.DoItYourselfInjector;
import currency.WishesScreen;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkBuilderRequirement;
import callbacks.ScreenCallbacks;
import app.closet.injection.AddToClosetView;
import com.zenrizo.clean.presentation.post.UserlinesView2;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView;
import app.feed.home.FeedType;
import app.people.adapter.ScreenInjector;
import app.people.adapter.UserListToolbarView;
import app.share.model.ShareView;
import tagging.presentation.BrandPickerView;
import abtest.AbTestComponent;
import altero.AccountDependencies;
import app.brand2.BrandDependencies;
import app.profile.closet.ClosetInjector;
import com.zenrizo.clean.data.base.dependency.DatabaseComponent;
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.presentation.feed.FeedView;
import com.zenrizo.clean.presentation.webview.WebViewComponent;
import com.zenrizo.clean.presentation.webview.WebViewSubcomponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import faqwebview.FaqWebViewComponent;
import webview.WebViewView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.navigation.NavigationComponent;
import app.network.NetworkProvider;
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
import android.content.Context;
import android.app.Activity;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.LayoutInflater;
import app.di2.ActivityContextFactory;
import app.di2.BinderFactory;
import app.di2.FragmentManagerFactory;
import app.di2.LayoutInflaterFactory;
import app.di2.LifecycleFactory;
import app.di2.ResourcesFactory;
import app.profile.closet.ClosetScreen;
import deeplink.LinkDispatcherInjector;
import app.login.auth.ExternAuthActivityInjector;
import app.login.auth.FacebookLinkActivityInjector;
import app.core.LogoutWorkerInjector;
import app.navigation.ActivityNavigator;
import app.navigation.AppNavigator;
import app.navigation.Navigator;
import app.base.ReportPostActivityInjector;
import app.profile2.ProfileSettingsEditFragment;
import app.profile2.ProfileSettingsEditFragmentInjector;
import app.ui.ActivityDelegate;
import com.zenrizo.activities.ReportPostActivity;
import com.zenrizo.clean.data.base.dependency.OldDataModule_PostsRetrofitServiceProviderFactory;
import com.zenrizo.clean.data.base.dependency.OldDataModule_UserRetrofitServiceProviderFactory;
import com.zenrizo.clean.presentation.base.LogoutWorker;
import com.zenrizo.clean.presentation.deeplinking.LinkDispatcherActivity;
import com.zenrizo.clean.presentation.login.auth.ExternAuthActivity;
import com.zenrizo.clean.presentation.login.auth.FacebookLinkActivity;
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper;
import com.zenrizo.clean.presentation.self.policy.UserPolicyPresenter;
import com.zenrizo.clean.presentation.tagging.RecentItemsView;
import com.zenrizo.net.posts.PostsRetrofitService;
import com.zenrizo.net.users.UserRetrofitService;
import com.appsflyer.AppsFlyerLib;
import tagging.presentation.RecentItemsViewInjector;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import com.zenrizo.clean.presentation.feed.FeedFragmentMembersInjector;
import app.crop.ClipboardHelper;
import app.profile.SuggestedUseCase;
import app.profile.FollowersUseCase;
import app.profile.LikersUseCase;
import app.profile.FollowingUseCase;
import app.model.TextCallback;
import app.feed2.UserlinePostsSource;
import app.analytics2.WhatsAppEventLogger;
import app.analytics2.AdEventLogger;
import feed.adapter.UserlineAdapter;
import app.text.format.PostCellView;
import app.post.caption.CaptionView;
import app.injection.RecentlyViewedView;
import feed.viewholder.ProgressViewHolder;
import feed.viewholder.DiscoverViewHolder;
import app.feed.postmenu.GlideInjector;
import app.text.format.TextFieldInjector;
import app.injection.ActivityFieldInjector;
import com.zenrizo.clean.presentation.post.PostFragmentMembersInjector;
import com.zenrizo.clean.presentation.post.UserlinesFragmentMembersInjector;
import app.injection.post.PostFragmentInjector;
import app.core.SearchProvidesFactory;
import io.reactivex.Scheduler;
import android.view.inputmethod.InputMethodManager;
import android.graphics.Point;
import app.di3.ObjectWatcher;
import app.analytics2.NavigationTracker;
import app.analytics2.PostEventTracker;
import app.analytics2.TaggingEventTracker;
import app.analytics2.SignUpTracker;
import app.analytics2.EventLogger;
import app.analytics2.ShareTracker;
import app.abtest.PostCellAbTest;
import app.abtest.SuperlinksRewardsStatus;
import app.user.settings.UserInfoUseCase;
import app.user.settings.UsernameFlow;
import app.user.settings.UnreadNotificationsUseCase;
import app.profile.SelfUseCase;
import app.system.SystemInfoReader;
import app.auth.RecoverPassword;
import discover.FollowUsersInteractor;
import discover.TrendingUsersInteractor;
import app.feed2.HashtagPostsSource;
import app.feed2.UserlineUrlRefresher;

// Component implementations and builders that wire up the registration, sign-in, sign-up,
// hashtag filter and follow-trending screens.
public final class ActivityComponentFactory {

  /**
   * Builder for the first registration step (the name screen). RegistrationSubcomponent hands out
   * a fresh builder on every getFirstStepBuilder call, so values set here never carry over between
   * builds.
   */
  private static final class RegisterNameComponentBuilder implements NameLayout.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final RegistrationSubcomponent parentComponent;

    /**
     * View the step's presenter is constructed with. It is stored until build and then passed
     * unchanged to the component.
     */
    private NameLayout presenterModule;

    /**
     * Name handed to NameFeature as its starting value.
     */
    private String name;

    private RegisterNameComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent parentComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.parentComponent = parentComponent;
    }

    @Override
    public RegisterNameComponentBuilder setView(NameLayout presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    @Override
    public RegisterNameComponentBuilder setName(String name) {
      this.name = Preconditions.checkNotNull(name);
      return this;
    }

    /**
     * Each call returns a new SignupUserDataSubcomponent holding the current view and name, all
     * sharing the same parent registration component.
     */
    @Override
    public NameLayout.Component build() {
      Preconditions.checkBuilderRequirement(presenterModule, NameLayout.class);
      Preconditions.checkBuilderRequirement(name, String.class);
      // The parent component is passed on so the step reuses the registration's RegisterNavigator
      // instead of getting its own.
      return new SignupUserDataSubcomponent(appComponent, activityComponent, parentComponent, presenterModule, name);
    }
  }

  /**
   * Component for the trending-follow screen. The view argument is accepted but not kept; the
   * presenter is built only from app-level dependencies.
   */
  private static final class NewFollowTrendingComponent implements NewFollowTrendingActivity.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final NewFollowTrendingComponent self = this;

    private NewFollowTrendingComponent(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, SuggestionsView view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Builds a new presenter on every call, so each inject gets its own instance.
     */
    private FollowSuggestionsPresenter createDependencies() {
      return new FollowSuggestionsPresenter(Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.followTrendingBuilder()), Preconditions.checkNotNullFromComponent(appComponent.dependencyComponent.instagramLoginBuilder()), Preconditions.checkNotNullFromComponent(appComponent.dataModule.scheduler()));
    }

    private NewFollowTrendingActivity injectActivity(NewFollowTrendingActivity instance) {
      FollowTrendingInjector.inject(instance, createDependencies());
      return instance;
    }

    @Override
    public void inject(NewFollowTrendingActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Component for the forgot-password screen, bound to the view and the root view group supplied
   * when it is created.
   */
  private static final class ForgotPasswordSubcomponent implements ForgotPasswordActivity.ForgotPasswordComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final ForgotPasswordSubcomponent self = this;

    private final ForgotPasswordView presenterComponent;

    private final ViewGroup rootView;

    private ForgotPasswordSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, ForgotPasswordView presenterComponent,
        ViewGroup rootView) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.presenterComponent = presenterComponent;
      this.rootView = rootView;
    }

    /**
     * Builds a new instance on each call; createPresenter calls it once per presenter, so
     * presenters never share one.
     */
    private ForgotPasswordFeature createServices() {
      return new ForgotPasswordFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.similarProductsBuilder()), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * The presenter receives its view at construction time, so the component must be created with
     * the view that will be injected.
     */
    private ForgotPasswordPresenter createPresenter() {
      return new ForgotPasswordPresenter(presenterComponent, createServices(), activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * The banner is attached to the root view group given at creation, not to whatever view is
     * later injected.
     */
    private MessageBanner createViewHolder() {
      return new MessageBanner(rootView);
    }

    /**
     * A new controller on every call. It is built from the app context and the activity's binder
     * provider.
     */
    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    /**
     * Presenter, banner and keyboard controller are each built anew for this injection. Injecting
     * the same activity twice replaces all three with fresh objects.
     */
    private ForgotPasswordActivity injectActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivityInjector.setPresenter(instance, createPresenter());
      ForgotPasswordActivityInjector.setMessageBanner(instance, createViewHolder());
      ForgotPasswordActivityInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Component for the Instagram sign-in screen. It follows the forgot-password component, but
   * without a keyboard controller.
   */
  private static final class InstagramLoginSubcomponent implements InstagramLoginActivity.ActivityComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final InstagramLoginSubcomponent self = this;

    private final SignInView presenterComponent;

    private final ViewGroup rootView;

    private InstagramLoginSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, SignInView presenterComponent, ViewGroup rootView) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.presenterComponent = presenterComponent;
      this.rootView = rootView;
    }

    /**
     * A new view model per call, so each presenter built by createPresenter owns a separate one.
     */
    private InstagramAuthViewModel createServices() {
      return new InstagramAuthViewModel(Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.productListBuilder()), activityComponent.provideNotificationTokenRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.systemInfoRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private InstagramLoginPresenter createPresenter() {
      return new InstagramLoginPresenter(presenterComponent, createServices(), activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private MessageBanner createViewHolder() {
      return new MessageBanner(rootView);
    }

    /**
     * Only the presenter and the banner are set here; nothing else on the activity is touched.
     */
    private InstagramLoginActivity injectActivity(InstagramLoginActivity instance) {
      InstagramLoginInjector.injectPresenter(instance, createPresenter());
      InstagramLoginInjector.injectTokenStore(instance, createViewHolder());
      return instance;
    }

    @Override
    public void inject(InstagramLoginActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Component for the hashtag filter screen. The tags and query are fixed at creation and passed
   * into every view model it builds.
   */
  private static final class HashtagFilterSubcomponent implements HashtagFilterScreen.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final HashtagFilterSubcomponent self = this;

    private final HashtagView viewComponent;

    private final List<String> tags;

    private final String query;

    /**
     * Assigned once, in the constructor, before any inject call can read it.
     */
    private Provider<RequestManager> lazyImageLoader;

    private HashtagFilterSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, HashtagView viewComponent, List<String> tags,
        String query) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.viewComponent = viewComponent;
      this.tags = tags;
      this.query = query;
      // Must run in the constructor: injectFragment reads lazyImageLoader and would fail on null
      // if it were still unset.
      initImageLoader(viewComponent, tags, query);
    }

    /**
     * The view, tags and query parameters are not read; the loader depends only on the activity
     * component.
     */
    private void initImageLoader(final HashtagView viewComponent, final List<String> tags,
        final String query) {
      this.lazyImageLoader = SingleCheck.provider(GlideRequestManagerFactory.create(activityComponent.parentComponentProvider));
    }

    private GenderFlow createDataSource() {
      return new GenderFlow(Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.selectItemBuilder()));
    }

    private LoadingTracker createAdapter() {
      return new LoadingTracker(Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.performanceMonitor()));
    }

    /**
     * Every call builds a new view model from the same tags and query, plus fresh GenderFlow and
     * LoadingTracker instances.
     */
    private HashtagFilterViewModel createInteractor() {
      return new HashtagFilterViewModel(tags, query, Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.hashtagSearchBuilder()), Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.itemSearchBuilder()), createDataSource(), activityComponent.provideUrlSpecRepository(), createAdapter(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private HashtagFilterPresenter createPresenter() {
      return new HashtagFilterPresenter(viewComponent, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * Lifecycle owner and router are set through the shared fragment injector, and the
     * screen-specific fields through HashtagFilterScreenInjector.
     */
    private HashtagFilterScreen injectFragment(HashtagFilterScreen instance) {
      ScreenFieldInjector.setScreenFactory(instance, activityComponent.provideLifecycleOwner());
      ScreenFieldInjector.setScreenRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      HashtagFilterScreenInjector.setPresenter(instance, createPresenter());
      HashtagFilterScreenInjector.setMain(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.mainThread()));
      HashtagFilterScreenInjector.setView(instance, activityComponent.parentComponent);
      // Every fragment injected by this component receives the result of the same lazyImageLoader
      // field.
      HashtagFilterScreenInjector.setGlideRequestManager(instance, lazyImageLoader.get());
      return instance;
    }

    @Override
    public void inject(HashtagFilterScreen fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Parent component of the registration flow. It holds the RegisterNavigator and root view that
   * every step component reads through the reference it is given.
   */
  private static final class RegistrationSubcomponent implements RegistrationActivity.RegistrationComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Same object as this; passed to each step builder as the parent.
     */
    private final RegistrationSubcomponent self = this;

    private final RegistrationView viewComponent;

    private final ViewGroup rootView;

    private final RegisterNavigator keyboardHelper;

    private RegistrationSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationView viewComponent, ViewGroup rootView,
        RegisterNavigator keyboardHelper) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.viewComponent = viewComponent;
      this.rootView = rootView;
      this.keyboardHelper = keyboardHelper;
    }

    /**
     * SignInWithEmail gets its own ExceptionLogger, separate from the one given to RegisterStore.
     */
    private SignInWithEmail createAuthRepositories() {
      return new SignInWithEmail(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.authRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.oauthRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.selfRepository()), new ExceptionLogger());
    }

    private RegisterUseCase createSignupUseCase() {
      return new RegisterUseCase(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.userRegistrationRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    private RegisterWithFacebookUseCase createSignupInteractor() {
      return new RegisterWithFacebookUseCase(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.userRegistrationRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.oauthRepository()), Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.selfRepository()), new ExceptionLogger());
    }

    /**
     * One call creates three ExceptionLogger instances: one passed directly and one inside each of
     * SignInWithEmail and RegisterWithFacebookUseCase.
     */
    private RegisterStore createSignUpInteractor() {
      return new RegisterStore(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), activityComponent.provideUrlSpecRepository(), createSignupUseCase(), createSignupInteractor(), createAuthRepositories(), Preconditions.checkNotNullFromComponent(daggerComponent.pushModule.getTutorialFeature()), Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.onboardingBuilder()), new ExceptionLogger());
    }

    /**
     * A new store and presenter per call. State held in a store does not survive a second
     * injection.
     */
    private RegistrationPresenter createPresenter() {
      return new RegistrationPresenter(viewComponent, createSignUpInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * Child steps also call this, so every banner they receive is a new object attached to the
     * registration's root view, not to the step's own view.
     */
    private MessageBanner createViewHolder() {
      return new MessageBanner(rootView);
    }

    /**
     * The presenter is set before the banner, and each is built fresh for this activity.
     */
    private RegistrationActivity injectActivity(RegistrationActivity instance) {
      RegistrationActivityInjector.setPresenter(instance, createPresenter());
      RegistrationActivityInjector.setMessageBanner(instance, createViewHolder());
      return instance;
    }

    @Override
    public void inject(RegistrationActivity activity) {
      injectActivity(activity);
    }

    /**
     * Steps one to six each get a new builder bound to this component, so every step shares the
     * same keyboardHelper and rootView.
     */
    @Override
    public NameLayout.Component.Builder getFirstStepBuilder() {
      return new RegisterNameComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpCountryView.Component.Builder getSecondStepBuilder() {
      return new RegisterFormComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpAgeGenderView.SignUpAgeGenderComponent.Builder getThirdStepBuilder() {
      return new RegisterDetailsComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public UserNameView.Component.Builder getFourthStepBuilder() {
      return new UserNameComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpView2.SignUpViewComponent.SignUpViewComponentBuilder getFifthStepBuilder() {
      return new RegistrationComponentBuilder(daggerComponent, activityComponent, self);
    }

    @Override
    public SignUpView3.Component.ComponentBuilder getSixthStepBuilder() {
      return new SignUpView3ComponentBuilder(daggerComponent, activityComponent, self);
    }
  }

  /**
   * Component for the style-picking step. The sign-up method and birth date are fixed at creation
   * and passed to SelectStylesFeature.
   */
  private static final class PickStylesSubcomponent implements SignUpView2.SignUpViewComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final PickStylesSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpView2 view;

    private final SignupMethod callbacks;

    private final Date birthDate;

    /**
     * Assigned once in the constructor, the same way as in HashtagFilterSubcomponent.
     */
    private Provider<RequestManager> lazyImageLoader;

    private PickStylesSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpView2 view, SignupMethod callbacks, Date birthDate, ViewGroup parentView) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.callbacks = callbacks;
      this.birthDate = birthDate;
      initImageLoader(view, callbacks, birthDate, parentView);
    }

    private void initImageLoader(final SignUpView2 view, final SignupMethod callbacks,
        final Date birthDate, final ViewGroup parentView) {
      this.lazyImageLoader = SingleCheck.provider(GlideRequestManagerFactory.create(activityComponent.parentComponentProvider));
    }

    private ClustersInteractor createStylesRepository() {
      return new ClustersInteractor(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.stylesRepository()));
    }

    /**
     * The callbacks and birthDate given at creation are passed unchanged; a different date needs a
     * new component.
     */
    private SelectStylesFeature createInteractor() {
      return new SelectStylesFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), Preconditions.checkNotNullFromComponent(daggerComponent.dependencyComponent.selectItemBuilder()), Preconditions.checkNotNullFromComponent(daggerComponent.authModule.selfRepository()), createStylesRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), callbacks, birthDate);
    }

    private PickStylesPresenter createPresenter() {
      return new PickStylesPresenter(view, createInteractor(), activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    /**
     * Like the hashtag screen, this uses the shared fragment injector for lifecycle owner and
     * router.
     */
    private SignUpView2 injectView(SignUpView2 instance) {
      FragmentFieldInjector.setViewModelFactory(instance, activityComponent.provideLifecycleOwner());
      FragmentFieldInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      PickStylesScreenInjector.setPresenter(instance, createPresenter());
      PickStylesScreenInjector.setView(instance, activityComponent.parentComponent);
      // The banner comes from the registration component, so messages show on the activity's root
      // view.
      PickStylesScreenInjector.setMessageBanner(instance, registrationComponent.createViewHolder());
      PickStylesScreenInjector.setGlideRequestManager(instance, lazyImageLoader.get());
      return instance;
    }

    @Override
    public void inject(SignUpView2 view) {
      injectView(view);
    }
  }

  /**
   * Component for the country step. The Country value and sign-up method are fixed when the
   * component is created.
   */
  private static final class SignUpCountrySubcomponent implements SignUpCountryView.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpCountrySubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpCountryView view;

    private final Country countryRepository;

    private final SignupMethod callbacks;

    private SignUpCountrySubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpCountryView view, Country countryRepository, SignupMethod callbacks) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.countryRepository = countryRepository;
      this.callbacks = callbacks;
    }

    /**
     * The feature and the presenter receive the same RegisterNavigator instance from the
     * registration component.
     */
    private SignUpCountryFeature createInteractor() {
      return new SignUpCountryFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), registrationComponent.keyboardHelper, countryRepository, callbacks, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    private SignUpCountryPresenter createPresenter() {
      // A new interactor is built for each presenter; the scheduler is fetched separately for each
      // but from the same module call.
      return new SignUpCountryPresenter(view, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), registrationComponent.keyboardHelper);
    }

    /**
     * CountryMapper is created new for each injection.
     */
    private SignUpCountryView injectView(SignUpCountryView instance) {
      SignUpCountryInjector.setPresenter(instance, createPresenter());
      SignUpCountryInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpCountryInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignUpCountryInjector.setView(instance, activityComponent.parentComponent);
      SignUpCountryInjector.setFragmentManager(instance, activityComponent.provideFragmentManager());
      SignUpCountryInjector.setMapper(instance, new CountryMapper());
      return instance;
    }

    @Override
    public void inject(SignUpCountryView view) {
      injectView(view);
    }
  }

  /**
   * Component for the birthday and gender step. Birth date, Gender value and sign-up method are
   * captured at creation.
   */
  private static final class SignUpAgeGenderSubcomponent implements SignUpAgeGenderView.SignUpAgeGenderComponent {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpAgeGenderSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpAgeGenderView view;

    private final SignupMethod callbacks;

    private final Date birthDate;

    private final Gender ageRepository;

    private SignUpAgeGenderSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpAgeGenderView view, SignupMethod callbacks, Date birthDate,
        Gender ageRepository) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.callbacks = callbacks;
      this.birthDate = birthDate;
      this.ageRepository = ageRepository;
    }

    /**
     * Birth date and Gender are passed through as given; this component does not check them.
     */
    private BirthdayGenderFeature createInteractor() {
      return new BirthdayGenderFeature(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), callbacks, birthDate, ageRepository, registrationComponent.keyboardHelper, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    /**
     * The presenter takes callbacks and the event tracker directly as well as through the feature,
     * so both hold the same instances.
     */
    private SignUpAgeGenderPresenter createPresenter() {
      return new SignUpAgeGenderPresenter(view, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), callbacks, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), registrationComponent.keyboardHelper);
    }

    /**
     * The same construction as in ForgotPasswordSubcomponent, creating a separate controller per
     * injection.
     */
    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private SignUpAgeGenderView injectView(SignUpAgeGenderView instance) {
      SignUpAgeGenderInjector.setPresenter(instance, createPresenter());
      SignUpAgeGenderInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpAgeGenderInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignUpAgeGenderInjector.setView(instance, activityComponent.parentComponent);
      SignUpAgeGenderInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(SignUpAgeGenderView view) {
      injectView(view);
    }
  }

  /**
   * Component for the user-name step. Email, password and sign-up method are fixed at creation;
   * the parentView argument is not kept.
   */
  private static final class SignUpUserNameSubcomponent implements UserNameView.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpUserNameSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final UserNameView view;

    private final String email;

    private final String password;

    private final SignupMethod signupMethod;

    private SignUpUserNameSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        UserNameView view, ViewGroup parentView, String email, String password,
        SignupMethod signupMethod) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.email = email;
      this.password = password;
      this.signupMethod = signupMethod;
    }

    private UsernameValidator createRepository() {
      return new UsernameValidator(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.systemRepository()));
    }

    /**
     * The email and password captured at creation go straight to the feature, so a component is
     * tied to one set of credentials.
     */
    private SignUpUserNameFeature createInteractor() {
      return new SignUpUserNameFeature(createRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), email, password, signupMethod, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), registrationComponent.keyboardHelper);
    }

    private SignUpUserNamePresenter createPresenter() {
      return new SignUpUserNamePresenter(view, createInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private UserNameView injectView(UserNameView instance) {
      SignUpUserNameInjector.setPresenter(instance, createPresenter());
      SignUpUserNameInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpUserNameInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignUpUserNameInjector.setView(instance, activityComponent.parentComponent);
      // Banner taken from the registration component, attached to the activity's root view.
      SignUpUserNameInjector.setMessageBanner(instance, registrationComponent.createViewHolder());
      SignUpUserNameInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(UserNameView view) {
      injectView(view);
    }
  }

  /**
   * Component for the name step, returned by RegisterNameComponentBuilder.build with the name set
   * on the builder.
   */
  private static final class SignupUserDataSubcomponent implements NameLayout.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignupUserDataSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final NameLayout view;

    private final String userData;

    private SignupUserDataSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        NameLayout view, String userData) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.userData = userData;
    }

    /**
     * userData is the name passed to the builder's setName.
     */
    private NameFeature createUserDataInteractor() {
      return new NameFeature(registrationComponent.keyboardHelper, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()), userData);
    }

    private SignupUserDataPresenter createPresenter() {
      return new SignupUserDataPresenter(view, createUserDataInteractor(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()));
    }

    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private NameLayout injectView(NameLayout instance) {
      SignupUserDataInjector.setPresenter(instance, createPresenter());
      SignupUserDataInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignupUserDataInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      SignupUserDataInjector.setView(instance, activityComponent.parentComponent);
      SignupUserDataInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(NameLayout view) {
      injectView(view);
    }
  }

  /**
   * Component for the sign-up screen step. Name, email and the two flags are fixed at creation;
   * parentView is not kept.
   */
  private static final class SignUpScreenSubcomponent implements SignUpView3.Component {
    private final AppComponentImpl daggerComponent;

    private final ActivityComponentImpl activityComponent;

    private final SignUpScreenSubcomponent self = this;

    private final RegistrationSubcomponent registrationComponent;

    private final SignUpView3 view;

    private final String name;

    private final String email;

    /**
     * Both flags are boxed Booleans and are passed on as given, so a null reaches the presenter
     * unchanged.
     */
    private final Boolean isValid;

    private final Boolean isSubscribed;

    private SignUpScreenSubcomponent(AppComponentImpl daggerComponent,
        ActivityComponentImpl activityComponent, RegistrationSubcomponent registrationComponent,
        SignUpView3 view, ViewGroup parentView, String name, String email, Boolean isValid,
        Boolean isSubscribed) {
      this.daggerComponent = daggerComponent;
      this.activityComponent = activityComponent;
      this.registrationComponent = registrationComponent;
      this.view = view;
      this.name = name;
      this.email = email;
      this.isValid = isValid;
      this.isSubscribed = isSubscribed;
    }

    private EmailValidator createRepository() {
      return new EmailValidator(Preconditions.checkNotNullFromComponent(daggerComponent.authModule.systemRepository()));
    }

    private SignUpScreenPresenter createPresenter() {
      // Email checks use a new EmailValidator per presenter, built on the auth module's system
      // repository.
      return new SignUpScreenPresenter(createRepository(), view, registrationComponent.keyboardHelper, activityComponent.provideUrlSpecRepository(), Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.scheduler()), name, email, isValid, isSubscribed, Preconditions.checkNotNullFromComponent(daggerComponent.appsFlyerModule.eventTracker()));
    }

    private KeyboardController createNavigation() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.context()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private SignUpView3 injectView(SignUpView3 instance) {
      SignUpScreenInjector.setPresenter(instance, createPresenter());
      SignUpScreenInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(daggerComponent.dataModule.router()));
      SignUpScreenInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      // A new FacebookLoginHelper per injection; none is shared between screens.
      SignUpScreenInjector.setFacebookLoginHelper(instance, new FacebookLoginHelper());
      SignUpScreenInjector.setView(instance, activityComponent.parentComponent);
      // Shares the registration's root view for banners, as the other steps do.
      SignUpScreenInjector.setMessageBanner(instance, registrationComponent.createViewHolder());
      SignUpScreenInjector.setKeyboardController(instance, createNavigation());
      return instance;
    }

    @Override
    public void inject(SignUpView3 view) {
      injectView(view);
    }
  }

  /**
   * Builder for the category-filter view that sits inside a select-category screen. The app,
   * activity and parent select-category graphs are fixed when SelectCategoryComponentImpl creates
   * the builder. Only the view is supplied later, and it must be set before build().
   */
  private static final class FilterTaggingCategoriesComponentBuilder
      implements FilterTaggingCategoriesView.Component.Builder {
    private BrandPickerView view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    @Override
    public FilterTaggingCategoriesComponentBuilder view(BrandPickerView view) {
      // A null view is rejected here, so the failure shows up at the call that passes it rather
      // than later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FilterTaggingCategoriesView.Component build() {
      // Covers the case where view(...) was never called, so build() never returns a component
      // holding a null view.
      Preconditions.checkBuilderRequirement(view, BrandPickerView.class);
      // The parent select-category component is passed through because the child presenter reads
      // the parent's brand, relay and categoryId directly.
      return new FilterTaggingCategoriesComponentImpl(appComponentImpl, activityComponentImpl,
          selectCategoryComponentImpl, view);
    }

    private FilterTaggingCategoriesComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        SelectCategoryComponentImpl selectCategoryComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
    }
  }

  /**
   * Builder for the gender filter layout inside a select-category screen. It has the same rules as
   * the category-filter builder: the three graphs are fixed at creation and the view must be set
   * before build().
   */
  private static final class GenderFilterComponentBuilder implements GenderFilterLayout.GenderFilterComponent.Builder {
    private GenderFilterView view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    @Override
    public GenderFilterComponentBuilder view(GenderFilterView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GenderFilterLayout.GenderFilterComponent build() {
      Preconditions.checkBuilderRequirement(view, GenderFilterView.class);
      // The built type is FilterPostsGenderComponentImpl, which shares the parent relay with the
      // category filter.
      return new FilterPostsGenderComponentImpl(appComponentImpl, activityComponentImpl,
          selectCategoryComponentImpl, view);
    }

    private GenderFilterComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        SelectCategoryComponentImpl selectCategoryComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
    }
  }

  /**
   * Graph for the remembered-account sign-in screen. The view and viewGroup are bound once per
   * component. The RequestManager is cached, and every other dependency is built fresh on each
   * call.
   */
  private static final class SignInUserDataComponentImpl
      implements SignInUserDataActivity.SignInUserDataComponent {
    private Provider<RequestManager> requestManagerProvider;

    private final SignInUserDataComponentImpl signInUserDataComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SignInUserDataView view;

    private final ViewGroup viewGroup;

    /**
     * Built anew on each call. Email and Facebook sign-in take the same three data repositories,
     * and each gets its own ExceptionLogger.
     */
    private LoginWithFacebook loginWithFacebook() {
      return new LoginWithFacebook(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    private SignInWithEmail signInWithEmail() {
      return new SignInWithEmail(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    /**
     * Reads activityComponentImpl, so it must run after that field is assigned. Until it runs,
     * requestManagerProvider is null and inject would fail. The cache gives one RequestManager per
     * component instance, reused across inject calls. The view and viewGroup parameters are not
     * read.
     */
    private void initialize(SignInUserDataView view, ViewGroup viewGroup) {
      requestManagerProvider = SingleCheck.provider(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SignInUserDataActivity injectSignInUserDataActivity(SignInUserDataActivity instance) {
      // Each inject call builds a new presenter, interactor and sign-in use cases, so injecting
      // the same activity twice replaces its presenter with a different one.
      SignInUserDataInjector.injectPresenter(instance, signInUserDataPresenter());
      SignInUserDataInjector.injectTracker(instance, new FacebookLoginHelper());
      // The banner wraps the viewGroup bound when this component was created, not a view taken
      // from the activity at injection time.
      SignInUserDataInjector.injectNavigator(instance, messageBanner());
      // This is the cached instance, so repeated injections share one RequestManager.
      SignInUserDataInjector.injectImageLoader(instance, requestManagerProvider.get());
      return instance;
    }

    /**
     * Wired the same way as SignInComponentImpl.signInInteractor. The login manager and URL spec
     * repository come from the activity component rather than being built here.
     */
    private SignInInteractor signInInteractor() {
      return new SignInInteractor(signInWithEmail(), loginWithFacebook(), activityComponentImpl.provideLoginManager(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()), new ExceptionLogger());
    }

    private SignInUserDataPresenter signInUserDataPresenter() {
      // Unlike SignInPresenter, this presenter also receives the remembered accounts repository.
      return new SignInUserDataPresenter(view, signInInteractor(), activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.rememberedAccounts()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private MessageBanner messageBanner() {
      return new MessageBanner(viewGroup);
    }

    @Override
    public void inject(SignInUserDataActivity activity) {
      injectSignInUserDataActivity(activity);
    }

    private SignInUserDataComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SignInUserDataView view, ViewGroup viewGroup) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.viewGroup = viewGroup;
      // Runs last so the fields it depends on are already set.
      initialize(view, viewGroup);
    }
  }

  /**
   * Graph for the plain sign-in screen. It holds no RequestManager, so it has no initialize step,
   * and everything is built per injection.
   */
  private static final class SignInComponentImpl implements SignInActivity.Component {
    private final SignInComponentImpl signInComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final com.zenrizo.clean.presentation.login.signin.SignInView view;

    private final ViewGroup viewGroup;

    private LoginWithFacebook loginWithFacebook() {
      return new LoginWithFacebook(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    private SignInWithEmail signInWithEmail() {
      return new SignInWithEmail(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.authRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.oauthRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()), new ExceptionLogger());
    }

    private SignInActivity injectSignInActivity(SignInActivity instance) {
      // The presenter, its interactor and both sign-in use cases are created anew on every
      // injection.
      SignInMembersInjector.injectSetPresenter(instance, signInPresenter());
      SignInMembersInjector.injectSetView(instance, messageBanner());
      // A new FacebookLoginHelper is created per injection, the same as on the remembered-account
      // screen.
      SignInMembersInjector.injectSetFacebookLoginHelper(instance, new FacebookLoginHelper());
      return instance;
    }

    private SignInInteractor signInInteractor() {
      return new SignInInteractor(signInWithEmail(), loginWithFacebook(), activityComponentImpl.provideLoginManager(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.selfRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()), new ExceptionLogger());
    }

    private SignInPresenter signInPresenter() {
      return new SignInPresenter(view, signInInteractor(), activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.eventLogger()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private MessageBanner messageBanner() {
      return new MessageBanner(viewGroup);
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    private SignInComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        com.zenrizo.clean.presentation.login.signin.SignInView view, ViewGroup viewGroup) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.viewGroup = viewGroup;
    }
  }

  /**
   * Graph for the brand selector screen. The view is bound at creation, and the view model,
   * tracker and presenter are new on each injection.
   */
  private static final class PelvaVikComponentImpl implements PelvaVikActivity.Component {
    private final PelvaVikComponentImpl pelvaVikComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final PelvaVikView view;

    /**
     * Built per call over the shared domain events, brand repository and main thread from the app
     * component.
     */
    private PelvaVikViewModel pelvaVikViewModel() {
      return new PelvaVikViewModel(Preconditions.checkNotNullFromComponent(appComponentImpl.eventsComponent.domainEvents()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.brandRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private PelvaVikPresenter pelvaVikPresenter() {
      return new PelvaVikPresenter(view, pelvaVikViewModel(), brandSearchTracker(),
          activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.navigationComponent.navigator()));
    }

    private PelvaVikActivity injectPelvaVikActivity(PelvaVikActivity instance) {
      PelvaVikInjector.injectPresenter(instance, pelvaVikPresenter());
      return instance;
    }

    /**
     * BrandSearchTracker is built here and again in SelectProductComponentImpl. The two screens do
     * not share an instance.
     */
    private BrandSearchTracker brandSearchTracker() {
      return new BrandSearchTracker(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(PelvaVikActivity activity) {
      injectPelvaVikActivity(activity);
    }

    private PelvaVikComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, PelvaVikView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }
  }

  /**
   * Select-item graph driven by a SelectType. Items come from a MyItemStore over the closet
   * repository, whereas SelectItemComponentImpl lists products filtered by brand, category and
   * gender.
   */
  private static final class ModernSelectItemComponentImpl implements SelectItemActivity.TypeComponent {
    private Provider<RequestManager> requestManagerProvider;

    private final ModernSelectItemComponentImpl modernSelectItemComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectItemView view;

    private final SelectItemActivity.SelectType selectType;

    private void initialize(SelectItemView view, SelectItemActivity.SelectType selectType) {
      // Must run after activityComponentImpl is set in the constructor. It yields one
      // RequestManager per component instance.
      requestManagerProvider = SingleCheck.provider(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SelectItemActivity injectSelectItemActivity(SelectItemActivity instance) {
      SelectItemMembersInjector.injectPresenter(instance, modernSelectItemPresenter());
      SelectItemMembersInjector.injectKeyboardController(instance, keyboardController());
      SelectItemMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private ModernSelectMyItemPresenter modernSelectItemPresenter() {
      // The selectType bound at creation is passed straight to the presenter. A different type
      // needs a new component.
      return new ModernSelectMyItemPresenter(view, myItemStore(), activityComponentImpl.provideUrlSpecRepository(),
          activityComponentImpl.provideMiscModule(), superlinkShareLogger(), selectType,
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private MyItemStore myItemStore() {
      return new MyItemStore(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.closetRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    /**
     * The binder is handed over through a lazy wrapper, so it is not fetched while the
     * KeyboardController is being built.
     */
    private KeyboardController keyboardController() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.inputMethodManager()),
          DoubleCheck.lazy(activityComponentImpl.binderProvider));
    }

    private SuperlinkShareLogger superlinkShareLogger() {
      return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(SelectItemActivity activity) {
      injectSelectItemActivity(activity);
    }

    private ModernSelectItemComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectItemView view,
        SelectItemActivity.SelectType selectType) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.selectType = selectType;
      initialize(view, selectType);
    }
  }

  /**
   * Select-item graph for a product list fixed to one brand, category id and gender, all bound at
   * creation.
   */
  private static final class SelectItemComponentImpl implements SelectItemActivity.Component {
    private Provider<RequestManager> requestManagerProvider;

    private final SelectItemComponentImpl selectItemComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectItemView view;

    private final Brand brand;

    private final String categoryId;

    private final Gender gender;

    /**
     * The category id, gender and brand are captured when this component is created. Listing with
     * other filters needs a new component, not another inject call.
     */
    private ProductListViewModel productListViewModel() {
      return new ProductListViewModel(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.productRepository()),
          categoryId, gender, brand, Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.brandRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    /**
     * Only the Glide provider is set up here. The brand, category and gender parameters are read
     * from the fields instead.
     */
    private void initialize(SelectItemView view, Brand brand, String categoryId, Gender gender) {
      requestManagerProvider = SingleCheck.provider(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SelectItemActivity injectSelectItemActivity(SelectItemActivity instance) {
      SelectItemMembersInjector.injectPresenter(instance, selectItemPresenter());
      // keyboardController() builds a new instance on every call, and selectItemPresenter() calls
      // it again. The activity and the presenter therefore hold two separate KeyboardController
      // objects over the same input method manager and binder provider.
      SelectItemMembersInjector.injectKeyboardController(instance, keyboardController());
      SelectItemMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private SelectItemPresenter selectItemPresenter() {
      // The same brand goes to both the presenter and, through productListViewModel(), the view
      // model.
      return new SelectItemPresenter(view, brand,
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.taggingTracker()), productListViewModel(),
          activityComponentImpl.provideUrlSpecRepository(), activityComponentImpl.provideMiscModule(),
          superlinkShareLogger(), Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          keyboardController());
    }

    private KeyboardController keyboardController() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.inputMethodManager()),
          DoubleCheck.lazy(activityComponentImpl.binderProvider));
    }

    private SuperlinkShareLogger superlinkShareLogger() {
      return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(SelectItemActivity activity) {
      injectSelectItemActivity(activity);
    }

    private SelectItemComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        SelectItemView view, Brand brand, String categoryId, Gender gender) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.brand = brand;
      this.categoryId = categoryId;
      this.gender = gender;
      initialize(view, brand, categoryId, gender);
    }
  }

  /**
   * Parent graph for the select-category screen. The gender filter and category filter
   * subcomponents keep a reference to it and read brand, relay and categoryId from its fields.
   * Those fields are final and set in the constructor, so every child sees the values bound here.
   */
  private static final class SelectCategoryComponentImpl implements SelectCategoryActivity.Component {
    private final SelectCategoryComponentImpl selectCategoryComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final BrandSelectionListener listener;

    private final Brand brand;

    private final SelectCategoryActivity.GenderSubject relay;

    private final String categoryId;

    private GenderFlow genderFlow() {
      return new GenderFlow(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.sessionManager()));
    }

    private SelectCategoryActivity injectSelectCategoryActivity(SelectCategoryActivity instance) {
      SelectCategoryMembersInjector.injectPresenter(instance, selectCategoryPresenter());
      return instance;
    }

    private SelectCategoryPresenter selectCategoryPresenter() {
      // The selection provider is derived from the screen's relay. The gender filter derives its
      // providers from this same relay.
      return new SelectCategoryPresenter(listener, brand, TaggingSelectionProvider.provideSelectionProvider(relay), genderFlow(),
          activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.taggingTracker()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    @Override
    public GenderFilterLayout.GenderFilterComponent.Builder genderFilterComponentBuilder() {
      // Passes this component so the child is tied to this screen's brand, relay and categoryId.
      // Each call returns a new builder.
      return new GenderFilterComponentBuilder(appComponentImpl, activityComponentImpl, selectCategoryComponentImpl);
    }

    public FilterTaggingCategoriesView.Component.Builder filterTaggingCategoriesComponentBuilder() {
      // Same as the gender filter builder: each call returns a new builder bound to this parent.
      return new FilterTaggingCategoriesComponentBuilder(appComponentImpl, activityComponentImpl,
          selectCategoryComponentImpl);
    }

    @Override
    public FilterTaggingCategoriesView.Component.Builder filterCategoriesComponentBuilder() {
      return filterTaggingCategoriesComponentBuilder();
    }

    @Override
    public void inject(SelectCategoryActivity activity) {
      injectSelectCategoryActivity(activity);
    }

    private SelectCategoryComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectCategoryActivity.GenderSubject relay, Brand brand,
        BrandSelectionListener listener, String categoryId) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.listener = listener;
      this.brand = brand;
      this.relay = relay;
      this.categoryId = categoryId;
    }
  }

  /**
   * Graph for the category filter view inside a select-category screen. It combines its own view
   * with state read from the parent component.
   */
  private static final class FilterTaggingCategoriesComponentImpl implements FilterTaggingCategoriesView.Component {
    private Provider<RequestManager> requestManagerProvider;

    private final FilterTaggingCategoriesComponentImpl filterTaggingCategoriesComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    private final BrandPickerView view;

    private FilterTaggingCategoriesPresenter filterTaggingCategoriesPresenter() {
      // Brand, relay and categoryId are read from the parent at each call. Both this presenter and
      // the gender filter derive their providers from the same relay.
      return new FilterTaggingCategoriesPresenter(view, selectCategoryComponentImpl.brand,
          TaggingCategoriesProvider.provideCategoriesProvider(selectCategoryComponentImpl.relay), categoryLoader(),
          selectCategoryComponentImpl.categoryId, activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.taggingTracker()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    /**
     * A new CategoryLoader and UserInfoRetriever are built on each presenter creation.
     */
    private CategoryLoader categoryLoader() {
      return new CategoryLoader(Preconditions.checkNotNullFromComponent(appComponentImpl.dataComponent.categoryRepository()),
          userInfoRetriever());
    }

    /**
     * Reads activityComponentImpl, so it runs after the constructor assigns that field. The cache
     * gives one RequestManager per instance.
     */
    private void initialize(BrandPickerView view) {
      requestManagerProvider = SingleCheck.provider(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private FilterTaggingCategoriesView injectFilterTaggingCategoriesView(FilterTaggingCategoriesView instance) {
      // The lifecycle owner and router come from the activity and app graphs, not from this view's
      // builder.
      FragmentFieldInjector.setViewModelFactory(instance, activityComponentImpl.provideLifecycleOwner());
      FragmentFieldInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.router()));
      FilterTaggingCategoriesMembersInjector.injectPresenter(instance, filterTaggingCategoriesPresenter());
      FilterTaggingCategoriesMembersInjector.injectLayoutInflater(instance,
          activityComponentImpl.provideLayoutInflater());
      // This is the cached instance, shared across repeated inject calls on this component.
      FilterTaggingCategoriesMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private UserInfoRetriever userInfoRetriever() {
      return new UserInfoRetriever(Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.sessionManager()),
          new ExceptionLogger());
    }

    @Override
    public void inject(FilterTaggingCategoriesView view) {
      injectFilterTaggingCategoriesView(view);
    }

    private FilterTaggingCategoriesComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectCategoryComponentImpl selectCategoryComponentImpl,
        BrandPickerView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
      this.view = view;
      initialize(view);
    }
  }

  /**
   * Gender filter graph inside a select-category screen. Both providers below are derived from the
   * parent's relay, the same one used by SelectCategoryPresenter and the category filter, so all
   * three work from one relay.
   */
  private static final class FilterPostsGenderComponentImpl implements GenderFilterLayout.GenderFilterComponent {
    private final FilterPostsGenderComponentImpl filterPostsGenderComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final SelectCategoryComponentImpl selectCategoryComponentImpl;

    private final GenderFilterView view;

    private FilterPostsGenderPresenter filterPostsGenderPresenter() {
      return new FilterPostsGenderPresenter(view, TaggingCategoriesProvider.provideCategoriesProvider(selectCategoryComponentImpl.relay),
          TaggingSelectionProvider.provideSelectionProvider(selectCategoryComponentImpl.relay),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private GenderFilterLayout injectGenderFilterLayout(GenderFilterLayout instance) {
      // The lifecycle owner and router are injected through LayoutFieldInjector, while the
      // presenter uses the gender filter's own injector.
      FragmentFieldInjector.setViewModelFactory(instance, activityComponentImpl.provideLifecycleOwner());
      FragmentFieldInjector.setRouter(instance, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.router()));
      GenderFilterPresenterInjector.injectPresenter(instance, filterPostsGenderPresenter());
      return instance;
    }

    @Override
    public void inject(GenderFilterLayout layout) {
      injectGenderFilterLayout(layout);
    }

    private FilterPostsGenderComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, SelectCategoryComponentImpl selectCategoryComponentImpl,
        GenderFilterView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.selectCategoryComponentImpl = selectCategoryComponentImpl;
      this.view = view;
    }
  }

  /**
   * Graph for the product selection screen. It has no RequestManager, and its tracker, share
   * logger and ExceptionLogger are new for each presenter.
   */
  private static final class SelectProductComponentImpl implements SelectProductActivity.Component {
    private final SelectProductComponentImpl selectProductComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final BrandSearchView view;

    private SelectProductActivity injectSelectProductActivity(SelectProductActivity instance) {
      SelectProductMembersInjector.injectPresenter(instance, selectProductPresenter());
      return instance;
    }

    private BrandSearchTracker brandSearchTracker() {
      return new BrandSearchTracker(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    private SelectProductPresenter selectProductPresenter() {
      // Most collaborators come from the repository component. The URL spec repository and misc
      // module come from the activity component.
      return new SelectProductPresenter(view, activityComponentImpl.provideUrlSpecRepository(),
          activityComponentImpl.provideMiscModule(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.brandsManager()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.currentSearchSession()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.closetRepository()), brandSearchTracker(),
          new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.brandRepository()),
          superlinkShareLogger(), Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.userManager()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.navigationComponent.navigator()));
    }

    private SuperlinkShareLogger superlinkShareLogger() {
      return new SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.analytics()));
    }

    @Override
    public void inject(SelectProductActivity activity) {
      injectSelectProductActivity(activity);
    }

    private SelectProductComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, BrandSearchView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }
  }

  /**
   * Wishlist graph bound to one view and one EventSource. The same source feeds both the product
   * event logger and the presenter, so their events carry the same origin.
   */
  private static final class WishlistComponentImpl implements WishlistLayout.WishlistLayoutComponent {
    private Provider<RequestManager> requestManagerProvider;

    private final WishlistComponentImpl wishlistComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final WishlistViewContract view;

    private final EventSource source;

    /**
     * Must run after activityComponentImpl is assigned. It gives one RequestManager per component
     * instance.
     */
    private void initialize(WishlistViewContract view, EventSource source) {
      requestManagerProvider = SingleCheck.provider(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private WishlistLayout injectWishlistLayout(WishlistLayout instance) {
      WishlistLayoutMembersInjector.injectPresenter(instance, wishlistPresenter());
      // The router and lifecycle owner are shared from the app and activity graphs, while the
      // presenter is built per injection.
      WishlistLayoutMembersInjector.injectRouter(instance,
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.router()));
      WishlistLayoutMembersInjector.injectLifecycleOwner(instance, activityComponentImpl.provideLifecycleOwner());
      WishlistLayoutMembersInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private ProductEventLogger productEventLogger() {
      // The logger is bound to the source given at creation. Another source needs another
      // component.
      return ShopProvidesFactory.provide(source, Preconditions.checkNotNullFromComponent(appComponentImpl.analyticsComponent.logger()));
    }

    private WishlistViewModel wishlistViewModel() {
      // A new view model is built per presenter over the private closet post repository.
      return new WishlistViewModel(
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.privateClosetPostRepository()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private WishlistPresenter wishlistPresenter() {
      return new WishlistPresenter(view, wishlistViewModel(), activityComponentImpl.provideMiscModule(),
          productEventLogger(), source, Preconditions.checkNotNullFromComponent(appComponentImpl.domainComponent.errorHandler()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    @Override
    public void inject(WishlistLayout layout) {
      injectWishlistLayout(layout);
    }

    private WishlistComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        WishlistViewContract view, EventSource source) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.source = source;
      initialize(view, source);
    }
  }

  /**
   * Closet graph. The view comes from viewModule, and both the post id and the tag id are derived
   * from the one postTagModule given at creation.
   */
  private static final class ClosetComponentImpl implements ClosetActivity.ClosetComponent {
    private final ClosetComponentImpl closetComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ClosetActivity.ViewModule viewModule;

    private final ClosetActivity.PostTagModule postTagModule;

    private ClosetCreatePresenter closetCreatePresenter() {
      // Each injection builds a new presenter with its own ExceptionLogger.
      return new ClosetCreatePresenter(ClosetViewFactory.create(viewModule), ClosetPostIdFactory.create(postTagModule),
          ClosetTagIdFactory.create(postTagModule),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.closetService()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.postsRepository()), new ExceptionLogger(),
          activityComponentImpl.provideUrlSpecRepository(),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()));
    }

    private ClosetActivity injectClosetActivity(ClosetActivity instance) {
      ClosetActivityInjector.injectCreatePresenter(instance, closetCreatePresenter());
      ClosetActivityInjector.injectRouter(instance, keyboardController());
      return instance;
    }

    /**
     * A new instance is built per call, using a lazy binder from the activity graph.
     */
    private KeyboardController keyboardController() {
      return new KeyboardController(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.inputMethodManager()),
          DoubleCheck.lazy(activityComponentImpl.binderProvider));
    }

    @Override
    public void inject(ClosetActivity activity) {
      injectClosetActivity(activity);
    }

    private ClosetComponentImpl(AppComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl,
        ClosetActivity.ViewModule viewModule, ClosetActivity.PostTagModule postTagModule) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.viewModule = viewModule;
      this.postTagModule = postTagModule;
    }
  }

  /**
   * Similar-products graph for one product id bound at creation. A different product needs a new
   * component.
   */
  private static final class SimilarProductsComponentImpl implements SimilarProductsActivity.SimilarProductsComponent {
    private Provider<RequestManager> requestManagerProvider;

    private final SimilarProductsComponentImpl similarProductsComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ProductImagesView view;

    private final String productId;

    /**
     * Parameters arrive in the order productId, view, matching the constructor. Only
     * activityComponentImpl is read here, so this call must follow that field's assignment.
     */
    private void initialize(String productId, ProductImagesView view) {
      requestManagerProvider = SingleCheck.provider(
          GlideRequestManagerFactory.create(activityComponentImpl.parentComponentProviderProvider));
    }

    private SimilarProductsActivity injectSimilarProductsActivity(SimilarProductsActivity instance) {
      SimilarProductsPresenterInjector.injectPresenter(instance, similarProductsPresenter());
      SimilarProductsPresenterInjector.injectGlideRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private SimilarProductsPresenter similarProductsPresenter() {
      // The productId from creation is passed as-is. The presenter receives it after the view and
      // before the misc module.
      return new SimilarProductsPresenter(
          Preconditions.checkNotNullFromComponent(appComponentImpl.repositoryComponent.similarProductsManager()),
          Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.mainThread()), view, productId,
          activityComponentImpl.provideMiscModule());
    }

    @Override
    public void inject(SimilarProductsActivity activity) {
      injectSimilarProductsActivity(activity);
    }

    private SimilarProductsComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, String productId, ProductImagesView view) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
      this.productId = productId;
      initialize(productId, view);
    }
  }

  /**
   * Builder for the child component of a single post. Every build() returns a new PostSubcomponent
   * that shares the parent PostInjector's scoped providers, so all posts in one userlines screen
   * share one RequestManager.
   */
  private static final class PostComponentBuilder implements app.injection.post.PostView.Component.Builder {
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

    public PostComponentBuilder postActionListener(
        PostActionListener p) {
      // Rejects null right away with a NullPointerException, so the failure points at the caller
      // that passed it and not at build().
      this.post = Preconditions.checkNotNull(p);
      return this;
    }

    @Override
    public PostComponentBuilder view(PostActionListener view) {
      return postActionListener(view);
    }

    @Override
    public app.injection.post.PostView.Component build() {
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
      app.closet.injection.AddToClosetInjector.injectPresenter(instance, presenter());
      app.closet.injection.AddToClosetInjector.injectNavigator(instance, activityComponent.navigator());
      app.closet.injection.AddToClosetInjector.injectLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      app.closet.injection.AddToClosetInjector.injectTracker(instance, intentLauncher());
      app.closet.injection.AddToClosetInjector.injectImageLoader(instance, tagTracker());
      return instance;
    }

    private StringResolver stringResolver() {
      return new StringResolver(Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.resources()));
    }

    private SnackbarHelper intentLauncher() {
      // Built around the activity held by the activity component, so it lives only as long as that
      // activity.
      return new SnackbarHelper(activityComponent.activity);
    }

    private ProductEventLogger tagTracker() {
      // The event source given at construction decides where tag events are attributed, so the
      // same fragment can report under different origins.
      return ShopProvidesFactory.provide(eventSource, Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.tagTracking()));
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
  private static final class SearchProductOnWebInjector implements SearchProductOnWebActivity.SearchProductOnWebComponent {
    private final SearchProductOnWebInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final String productUrl;
    private final String productName;
    private final String brandName;
    private final ShareView view;

    private SearchProductOnWebInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        ShareView view,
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

    private DiyTracker searchTracker() {
      // A new SearchTracker per presenter, sharing the app-wide analytics instance.
      return new DiyTracker(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.analytics()));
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
  private static final class PostInjector implements UserlinesView2.UserlinesComponent {
    private Provider<RequestManager> requestManagerProvider;
    private Provider<NumberFormat> numberFormatProvider;
    private final PostInjector self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final FeedRequest postModule;
    private final UserlinesView2 view;
    private final String userId;
    private final FeedType feedRequest;

    private PostInjector(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        FeedRequest postModule,
        UserlinesView2 view,
        String userId,
        FeedType feedRequest) {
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

    private UserlinesView2 injectUserlinesView(UserlinesView2 instance) {
      // Members are injected first for the TagsPreviewViewInjector part of the view, then for the
      // UserlinesViewInjector part. Both parts get their own presenter and tracker instances.
      PostFragmentMembersInjector.injectTagsPreviewPresenter(instance, tagsPreviewPresenter());
      PostFragmentMembersInjector.injectLifeCycle(instance, activityComponent.provideLifecycleOwner());
      PostFragmentMembersInjector.injectRefWatcher(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      PostFragmentMembersInjector.injectTagEventManager(instance, tagTracker());
      PostFragmentMembersInjector.injectSource(instance, PostDataFactory.provideData(postModule));
      // Comes from the scoped provider, so this is the same RequestManager later handed to
      // UserlinePreviewView and to every PostView built under this component.
      PostFragmentMembersInjector.injectRequestManager(instance, requestManagerProvider.get());
      UserlinesFragmentMembersInjector.injectPresenter(instance, userlinesPresenter());
      // Hands the view this component so it can inject its child views and create post
      // subcomponents later.
      UserlinesFragmentMembersInjector.injectComponent(instance, this);
      UserlinesFragmentMembersInjector.injectAdapter(instance, postAdapter());
      UserlinesFragmentMembersInjector.injectNavigator(instance, activityComponent.navigator());
      return instance;
    }

    private Observable<String> queryStream() {
      // Query stream taken from the userlines view itself. Each call asks UserlinesQueryFactory
      // again, and PostSubcomponent calls it once per post presenter.
      return UserlinesQueryFactory.provideUserlinesQuery(view);
    }

    private TextCallback postSource() {
      // Post source built from the module together with the post and post-interaction
      // repositories.
      return PostSourceFactory.provideSource(postModule, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postRepository()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()));
    }

    private PostActionsPresenter postFooterPresenter() {
      return new PostActionsPresenter(activityComponent.navigator(), activityComponent.feedbackDisplayer(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.shareTracking()), PostDataFactory.provideData(postModule), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.priceFormatter()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.shareRepository()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.locale()));
    }

    private app.post.caption.PostController userlinePostMePresenter() {
      return new app.post.caption.PostController(activityComponent.navigator(), activityComponent.feedbackDisplayer(), PostDataFactory.provideData(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.shareTracking()));
    }

    private app.feed.post.PostController postHeaderPresenter() {
      return new app.feed.post.PostController(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()), PostDataFactory.provideData(postModule));
    }

    private app.feed.postmenu.PostMenuPresenter userlinePreviewPresenter() {
      return new app.feed.postmenu.PostMenuPresenter(activityComponent.navigator(), activityComponent.feedbackDisplayer(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()), subscribeUserUseCase(), followAction(), followUserUseCase(), PostDataFactory.provideData(postModule));
    }

    private app.injection.RecentlyViewedController userlinesButtonsPresenter() {
      return new app.injection.RecentlyViewedController(activityComponent.feedbackDisplayer(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.buttonsTracking()));
    }

    private SnackbarHelper intentLauncher() {
      return new SnackbarHelper(activityComponent.activity);
    }

    private LoadingTracker postTagsTracker() {
      return new LoadingTracker(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.analytics()));
    }

    private SubscribeUseCase subscribeUserUseCase() {
      // Uses the subscribe-specific user repository, unlike followUserUseCase(), which uses the
      // general userRepository.
      return new SubscribeUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepositorySubscribe()), followTracker());
    }

    private ProductEventLogger tagTracker() {
      // Tags are attributed to the event source the PostModule supplies. AddToClosetInjector takes
      // that source as an explicit argument instead.
      return ShopProvidesFactory.provide(PostDataFactory.provideData(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.tagTracking()));
    }

    private TagsPreviewPresenter tagsPreviewPresenter() {
      return new TagsPreviewPresenter(view, activityComponent.navigator(), activityComponent.feedbackDisplayer(), tagTracker(), PostDataFactory.provideData(postModule), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.tagRepository()), Preconditions.checkNotNullFromComponent(appComponent.experimentsComponent.featureToggles()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.priceFormatter()), intentLauncher(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()));
    }

    private FollowEventLogger followTracker() {
      // Shared shape for follow tracking. Subscribe, follow-action and follow-user all build their
      // own FollowTracker from the same module event source.
      return CartProvidesFactory.provide(PostDataFactory.provideData(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserlinePostsSource getUserlineUseCase() {
      // Despite the factory name, this yields the GetUserlineUseCase for the module's userline.
      return PostMediaFactory.provideMedia(postModule, Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userlineRepository()));
    }

    private WhatsAppEventLogger userlineTracker() {
      return SearchProvidesFactory.provide(PostDataFactory.provideData(postModule), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.userlineTracking()));
    }

    private UserlinesPresenter userlinesPresenter() {
      // userId is passed through as given. This component does not check it.
      return new UserlinesPresenter(view, getUserlineUseCase(), postSource(), userId, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.feedRepository()), userlineTracker(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.configRepository()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.locale()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.country()));
    }

    private AdEventLogger postListTracker() {
      return new AdEventLogger(Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.analytics()));
    }

    private FollowHandler followAction() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private app.profile.HideSuggestionUseCase followUserUseCase() {
      return new app.profile.HideSuggestionUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), followTracker());
    }

    private UserlineAdapter postAdapter() {
      // Gives the adapter this component so it can inject the post views it creates. The
      // feedRequest comes from construction.
      return new UserlineAdapter(this, postListTracker(), feedRequest);
    }

    // Creates the scoped providers shared by every injection of this component.
    private void initialize(
        final FeedRequest postModule, final UserlinesView2 userlinesView,
        final String userId, final FeedType feedRequest) {
      // DoubleCheck memoizes the first result, so every get() on this component returns one
      // RequestManager bound to the activity module. Each injector instance has its own, so
      // separate screens do not share one.
      this.requestManagerProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activityModule));
      // One NumberFormat per component, shared by the footer and post-me views injected through
      // it.
      this.numberFormatProvider = DoubleCheck.provider(NumberFormatFactory.create());
    }

    private PostCellView injectPostFooterView(PostCellView instance) {
      TextFieldInjector.setValueCallback(instance, postFooterPresenter());
      // The same NumberFormat instance as injectUserlinePostMeView gets, because it comes from the
      // memoized provider.
      TextFieldInjector.setNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    private CaptionView injectUserlinePostMeView(CaptionView instance) {
      caption.PostCaptionViewInjector.injectController(instance, userlinePostMePresenter());
      caption.PostCaptionViewInjector.injectNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    private PostHeaderView injectUserlinePreviewView(PostHeaderView instance) {
      GlideInjector.injectResources(instance, userlinePreviewPresenter());
      GlideInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private app.feed.post.PostView injectPostHeaderView(app.feed.post.PostView instance) {
      postcell.PostCellInjector.injectController(instance, postHeaderPresenter());
      // The view and its presenter both get the app-wide post tracking directly.
      postcell.PostCellInjector.injectLikeEventManager(instance, Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()));
      return instance;
    }

    private ProgressViewHolder injectPostTagsView(ProgressViewHolder instance) {
      // The event source comes from the module, so tag events from this view are attributed like
      // the rest of the screen.
      feedprogress.ProgressViewHolderInjector.injectEventScreen(instance, PostDataFactory.provideData(postModule));
      feedprogress.ProgressViewHolderInjector.injectEventManager(instance, postTagsTracker());
      return instance;
    }

    private RecentlyViewedView injectUserlinesButtonsHeaderView(RecentlyViewedView instance) {
      ActivityFieldInjector.injectField(instance, userlinesButtonsPresenter());
      return instance;
    }

    @Override
    public void inject(PostCellView postFooterView) {
      injectPostFooterView(postFooterView);
    }

    @Override
    public void inject(CaptionView userlinePostMeView) {
      injectUserlinePostMeView(userlinePostMeView);
    }

    /**
     * PostInfoView gets no members from this component. The method only satisfies the interface.
     */
    @Override
    public void inject(DiscoverViewHolder postInfoView) {}

    @Override
    public void inject(PostHeaderView userlinePreviewView) {
      injectUserlinePreviewView(userlinePreviewView);
    }

    @Override
    public app.injection.post.PostView.Component.Builder builder() {
      // Passes this injector as parent so each post subcomponent can reach its providers, view,
      // module and helper methods.
      return new PostComponentBuilder(appComponent, activityComponent, self);
    }

    @Override
    public void inject(app.feed.post.PostView postHeaderView) {
      injectPostHeaderView(postHeaderView);
    }

    @Override
    public void inject(RecentlyViewedView userlinesButtonsHeaderView) {
      injectUserlinesButtonsHeaderView(userlinesButtonsHeaderView);
    }

    @Override
    public void inject(UserlinesView2 userlinesView) {
      injectUserlinesView(userlinesView);
    }

    @Override
    public void inject(ProgressViewHolder postTagsView) {
      injectPostTagsView(postTagsView);
    }
  }

  /**
   * Per-post child of PostInjector, carrying the one PostActionListener it was built with. It
   * reads the parent's fields and methods directly, so it stays tied to the parent that created
   * it.
   */
  private static final class PostSubcomponent implements app.injection.post.PostView.Component {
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

    private app.injection.post.PostView injectPostView(app.injection.post.PostView instance) {
      // The parent's memoized provider, so every post shares the screen's RequestManager.
      PostFragmentInjector.injectRequestManager(instance, postInjector.requestManagerProvider.get());
      PostFragmentInjector.injectListener(instance, postActionsPresenter());
      PostFragmentInjector.injectColumns(instance, appComponent.platformComponent.shareManager());
      // Every post gets the parent's userlines view, not a view of its own.
      PostFragmentInjector.injectPresenter(instance, postInjector.view);
      return instance;
    }

    private app.injection.post.PostTagsPresenter postActionsPresenter() {
      // Each post gets its own presenter, ExceptionLogger, TagTracker and query stream. The post
      // data passed last comes from the parent's module.
      return new app.injection.post.PostTagsPresenter(postActionListener, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractionRepository()), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.postTracking()), postInjector.tagTracker(), new ExceptionLogger(), postInjector.queryStream(), Preconditions.checkNotNullFromComponent(appComponent.experimentsComponent.experiments()), Preconditions.checkNotNullFromComponent(appComponent.experimentsComponent.featureToggles()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.priceFormatter()), Preconditions.checkNotNullFromComponent(appComponent.localeComponent.locale()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.shareRepository()), activityComponent.feedbackDisplayer(), PostDataFactory.provideData(postInjector.postModule), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    @Override
    public void inject(app.injection.post.PostView postView) {
      injectPostView(postView);
    }
  }

  /**
   * User-list component backed by GetFollowersUseCase. The three user-list injectors are identical
   * except for their use case and event source factory.
   */
  private static final class UserListInjector implements UserListScreen.ProfileScreenInjector {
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

    private FollowHandler followAction() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private SuggestedUseCase getFollowersUseCase() {
      // userId is passed through without a check, so a null reaches the use case as is.
      return new SuggestedUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private void initialize(
        final UserListScreen userListScreen, final String userId) {
      // Memoized per injector, so repeated inject() calls on one instance reuse one
      // RequestManager.
      this.requestManagerProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private UserListScreen injectUserListScreen(UserListScreen instance) {
      app.people.adapter.UserListInjector.setPresenter(instance, presenter());
      app.people.adapter.UserListInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      app.people.adapter.UserListInjector.setSession(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      app.people.adapter.UserListInjector.setRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowEventLogger followTracker() {
      // The follow tracker and the presenter both take their source from
      // FollowersEventSourceFactory, so follow events and list events report the same origin.
      // Change both together.
      return CartProvidesFactory.provide(FollowersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserListPresenter presenter() {
      return new UserListPresenter(view, getFollowersUseCase(), followAction(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), FollowersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), activityComponent.navigator());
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
  private static final class UserListAltInjector implements UserListScreen.UsernameScreenInjector {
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

    private FollowHandler followAction() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private FollowersUseCase getUsersUseCase() {
      return new FollowersUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private void initialize(
        final UserListScreen userListScreen, final String userId) {
      this.requestManagerProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private UserListScreen injectUserListScreen(UserListScreen instance) {
      app.people.adapter.UserListInjector.setPresenter(instance, presenter());
      app.people.adapter.UserListInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      app.people.adapter.UserListInjector.setSession(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      app.people.adapter.UserListInjector.setRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowEventLogger followTracker() {
      // Must match the source given to the presenter below, or follow events would be attributed
      // differently from list events.
      return CartProvidesFactory.provide(UsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserListPresenter presenter() {
      return new UserListPresenter(view, getUsersUseCase(), followAction(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), UsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), activityComponent.navigator());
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
  private static final class UserListFlaggedInjector implements UserListScreen.PostScreenInjector {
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

    private FollowHandler followAction() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private LikersUseCase getUsersByFlagUseCase() {
      return new LikersUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId, recent);
    }

    private void initialize(
        final UserListScreen userListScreen, final String userId, final Boolean recent) {
      this.requestManagerProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private UserListScreen injectUserListScreen(UserListScreen instance) {
      app.people.adapter.UserListInjector.setPresenter(instance, presenter());
      app.people.adapter.UserListInjector.setLifecycleOwner(instance, activityComponent.provideLifecycleOwner());
      app.people.adapter.UserListInjector.setSession(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      app.people.adapter.UserListInjector.setRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowEventLogger followTracker() {
      // Keep this in step with the source given to the presenter below, so the two report the same
      // origin.
      return CartProvidesFactory.provide(FlaggedUsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
    }

    private UserListPresenter presenter() {
      return new UserListPresenter(view, getUsersByFlagUseCase(), followAction(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.sessionRepository()), FlaggedUsersEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.resourcesComponent.loggedUser()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()), activityComponent.navigator());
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
  private static final class FollowingInjector implements FollowingScreen.FollowingScreenComponent {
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

    private FollowHandler followAction() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followRepository()), followTracker());
    }

    private FollowingPresenter presenter() {
      // The follow-user use case and the follow action each build their own FollowTracker, both
      // from FollowingEventSourceFactory.
      return new FollowingPresenter(view, getFollowingUseCase(), getFollowersUseCase(), followUserUseCase(), followAction(), userId, activityComponent.navigator(), needsRegistration, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
    }

    private FollowingUseCase getFollowingUseCase() {
      return new FollowingUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private SuggestedUseCase getFollowersUseCase() {
      return new SuggestedUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), userId);
    }

    private app.profile.HideSuggestionUseCase followUserUseCase() {
      return new app.profile.HideSuggestionUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), followTracker());
    }

    private void initialize(
        final FollowingScreen followingScreen, final String userId, final Boolean needsRegistration) {
      this.requestManagerProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activityModule));
    }

    private FollowingScreen injectFollowingScreen(FollowingScreen instance) {
      FollowingPresenterInjector.injectPresenter(instance, presenter());
      FollowingPresenterInjector.injectLifecycle(instance, activityComponent.provideLifecycleOwner());
      FollowingPresenterInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      FollowingPresenterInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    private FollowEventLogger followTracker() {
      return CartProvidesFactory.provide(FollowingEventSourceFactory.provide(), Preconditions.checkNotNullFromComponent(appComponent.trackingComponent.followTracking()));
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
  private static final class ProfileInjectorImpl implements UserListToolbarView.Injector {
    private final ProfileInjectorImpl self;
    private final AppComponentImpl appComponent;
    private final ActivityComponentImpl activityComponent;
    private final UserListToolbarView.UserListType type;
    private final String userId;

    private ProfileInjectorImpl(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        String userId,
        UserListToolbarView.UserListType type) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.type = type;
      this.userId = userId;
    }

    private UserListToolbarView injectUserListFragment(UserListToolbarView instance) {
      ScreenInjector.setSession(instance, Preconditions.checkNotNullFromComponent(appComponent.platformComponent.eventBus()));
      ScreenInjector.setCallback(instance, type);
      ScreenInjector.setActivity(instance, activityComponent.activity);
      ScreenInjector.setTitle(instance, userId);
      // Hands over the whole activity component, so the fragment can reach every factory in
      // ActivityComponentImpl.
      ScreenInjector.setRouter(instance, activityComponent);
      return instance;
    }

    @Override
    public void inject(UserListToolbarView p) {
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
    private final ScreenCallbacks view;

    private GenderAgeFormComponentImpl(
        AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        ScreenCallbacks view) {
      this.self = this;
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.view = view;
    }

    private GenderAgeFormPresenter presenter() {
      return new GenderAgeFormPresenter(view, activityComponent.navigator(), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.profileRepository()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.mainScheduler()));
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
      implements com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView.ProfileClosetsInjector {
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
      implements com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView.ProfileLooksInjector {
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
      app.comments.CommentsInjector.setCommentsPresenter(instance, createCommentsPresenter());
      app.comments.CommentsInjector.setQueueComments(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      app.comments.CommentsInjector.setLifecycleOwnerComments(instance, module.provideLifecycleOwner());
      // The loader slot receives the activity's URL spec repository, as it does in the post
      // reaction and settings injectors.
      app.comments.CommentsInjector.setLoaderComments(instance, module.provideUrlSpecRepository());
      app.comments.CommentsInjector.setFragmentManager(instance, module.provideFragmentManager());
      app.comments.CommentsInjector.setKeyHolderComments(instance, createReactionSource());
      app.comments.CommentsInjector.setImageLoader(instance, glideRequestManager.get());
      app.comments.CommentsInjector.setRequestWrite(instance, showComments);
      return instance;
    }

    /**
     * binderProvider is passed through DoubleCheck.lazy rather than resolved with get() here. Each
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
    private app.feed2.PostSource createPostSource() {
      return StringArgComponentFactory.createPostComponent(Preconditions.checkNotNull(component.dependencyComponent.postRepository()), this.postId);
    }

    /**
     * The presenter is created and set last, after the keyboard controller, flags, queue and
     * lifecycle owner are set on the view.
     */
    private PostReactionView injectMembers(PostReactionView instance) {
      app.comments.PostReactionInjector.setKeyHolder(instance, createReactionSource());
      app.comments.PostReactionInjector.setLoader(instance, module.provideUrlSpecRepository());
      // The activity component itself is set as the menu presenter.
      app.comments.PostReactionInjector.setMenuPresenter(instance, module);
      app.comments.PostReactionInjector.setNavigator(instance, this.reactionArgs);
      // isEditable and isReacting are boxed and passed as given, so null values reach the setters
      // unchanged.
      app.comments.PostReactionInjector.setInitComments(instance, this.isEditable);
      app.comments.PostReactionInjector.setRequestWrite(instance, this.isReacting);
      app.comments.PostReactionInjector.setQueue(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      app.comments.PostReactionInjector.setLifecycleOwner(instance, module.provideLifecycleOwner());
      app.comments.PostReactionInjector.setPresenter(instance, createPostReactionPresenter());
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
      ProfileGridInjector.injectAdapter(instance, module.provideUrlSpecFactoryV1().create(module.parentComponent));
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
      return new SettingsPresenter(module.provideUrlSpecRepository(), SettingsProvider.provideViewViewProvider(view), Preconditions.checkNotNull(component.dependencyComponent.sessionRepository()), Preconditions.checkNotNull(component.dependencyComponent.currentUserRepository()), Preconditions.checkNotNull(component.dependencyComponent.component.getBrandFlow()), Preconditions.checkNotNull(component.networkModule.logoutPresenter()), Preconditions.checkNotNull(component.dependencyComponent.accountRepository()), module.provideMiscModule(), Preconditions.checkNotNull(component.analyticsModule.settingsTracker()), Preconditions.checkNotNull(component.navigationModule.ioScheduler()), Preconditions.checkNotNull(component.dataModule.uiScheduler()));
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
      app.linkedaccounts.LinkedAccountsInjector.injectPresenter(instance, createLinkedAccountsPresenter());
      app.linkedaccounts.LinkedAccountsInjector.injectRepository(instance, module.provideUrlSpecRepository());
      app.linkedaccounts.LinkedAccountsInjector.injectViewModelFactory(instance, module.provideLifecycleOwner());
      app.linkedaccounts.LinkedAccountsInjector.injectNavigator(instance, Preconditions.checkNotNull(component.dataModule.navigator()));
      // A new FacebookLoginHelper is created per injection and set as the tracker.
      app.linkedaccounts.LinkedAccountsInjector.injectTracker(instance, new FacebookLoginHelper());
      return instance;
    }

    private LinkedAccountsPresenter createLinkedAccountsPresenter() {
      // Each presenter gets its own ExceptionLogger, as the profile checkers do.
      return new LinkedAccountsPresenter(module.provideUrlSpecRepository(), LinkedAccountsViewFactory.provideView(view), Preconditions.checkNotNull(component.dependencyComponent.linkedAccountsRepository()), Preconditions.checkNotNull(component.dependencyComponent.socialLoginRepository()), new ExceptionLogger(), Preconditions.checkNotNull(component.dataModule.uiScheduler()));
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

  /**
   * Builder for the post view component. It passes the app, activity and feed components through
   * unchanged, so a post view injected from it shares the feed's image loader provider, search
   * query source and event screen. The only value it adds is the post action.
   */
  private static final class PostViewComponentBuilder implements app.injection.post.PostView.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final FeedComponentImpl feedComponent;

    private PostActionListener postAction;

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
    public PostViewComponentBuilder view(PostActionListener postAction) {
      this.postAction = Preconditions.checkNotNull(postAction);
      return this;
    }

    /**
     * Calling build() before postAction() fails the builder requirement check instead of creating
     * a component with no action. Each call returns a new component.
     */
    @Override
    public app.injection.post.PostView.Component build() {
      Preconditions.checkBuilderRequirement(postAction, PostActionListener.class);
      return new PostViewComponentImpl(appComponent, activityComponent, feedComponent, postAction);
    }
  }

  /**
   * Component for one post view. It keeps no providers of its own: anything shared comes from the
   * enclosing feed component, and the post action is fixed for its lifetime.
   */
  private static final class PostViewComponentImpl implements app.injection.post.PostView.Component {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final FeedComponentImpl feedComponent;

    private final PostViewComponentImpl self = this;

    private final PostActionListener postAction;

    private PostViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, FeedComponentImpl feedComponent,
        PostActionListener postAction) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.feedComponent = feedComponent;
      this.postAction = postAction;
    }

    @Override
    public void inject(app.injection.post.PostView postView) {
      injectPostView(postView);
    }

    /**
     * The image loader comes from the feed component's provider, so post views and the feed
     * fragment use the same provider. The presenter, by contrast, is built afresh on every call.
     */
    private app.injection.post.PostView injectPostView(app.injection.post.PostView instance) {
      PostFragmentInjector.injectRequestManager(instance, feedComponent.imageLoaderProvider.get());
      PostFragmentInjector.injectListener(instance, createPostTagsPresenter());
      // Display metrics are passed as returned, without the checkNotNullFromComponent wrapper
      // applied to the other app-level values.
      PostFragmentInjector.injectColumns(instance, appComponent.uiComponent.displayMetrics());
      PostFragmentInjector.injectPresenter(instance, feedComponent.feedFragment);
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
  private static final class FeedComponentImpl implements FeedView.FeedComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final FeedView feedFragment;

    private final FeedType feedModule;

    private final EventSource httpModule;

    private final Function0<Unit> feedDataProvider;

    private final Boolean isTablet;

    private final ViewGroup parentView;

    private final FeedComponentImpl self = this;

    private Provider<NumberFormat> numberFormatProvider;

    private Provider<RequestManager> imageLoaderProvider;

    /**
     * Fields are assigned before initialize() runs because initialize() reads
     * activityComponent.hostActivity; calling it first would dereference a null activity
     * component.
     */
    private FeedComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent,
        FeedView feedFragment, ViewGroup parentView,
        Boolean isTablet, FeedType feedModule, EventSource httpModule,
        Function0<Unit> feedDataProvider) {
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
    private void initialize(final FeedView feedFragment,
        final ViewGroup parentView, final Boolean isTablet, final FeedType feedModule,
        final EventSource httpModule, final Function0<Unit> feedDataProvider) {
      // The image loader is built from the activity component's host activity, so it follows that
      // activity rather than the fragment.
      this.imageLoaderProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(activityComponent.activityModule));
      this.numberFormatProvider = DoubleCheck.provider(app.di2.NumberFormatFactory.create());
    }

    /**
     * Each inject overload builds fresh presenters and controllers for the given view. Only the
     * image loader and number format come from the shared providers.
     */
    @Override
    public void inject(FeedView feedFragment) {
      injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(feed.viewholder.ProgressViewHolder progressViewHolder) {
      injectProgressViewHolder(progressViewHolder);
    }

    @Override
    public void inject(DiscoverViewHolder errorViewHolder) {
    }

    @Override
    public void inject(app.feed.post.PostView postCell) {
      injectPostCell(postCell);
    }

    @Override
    public void inject(CaptionView postCaptionView) {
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
    public void inject(PostCellView productCellView) {
      injectPostCellView(productCellView);
    }

    /**
     * Passes this component so post views reuse its fragment, providers and event screen instead
     * of building their own.
     */
    @Override
    public app.injection.post.PostView.Component.Builder builder() {
      return new PostViewComponentBuilder(appComponent, activityComponent, self);
    }

    /**
     * The fragment receives this component itself, so whatever it injects later goes through the
     * same shared providers. The tags preview presenter and the fragment's own logger come from
     * two separate createProductEventLogger() calls, so they are different logger instances.
     */
    private FeedView injectFeedFragment(
        FeedView instance) {
      PostFragmentMembersInjector.injectTagsPreviewPresenter(instance, createTagsPreviewPresenter());
      PostFragmentMembersInjector.injectLifeCycle(instance, activityComponent.toolbarController());
      PostFragmentMembersInjector.injectRefWatcher(instance, Preconditions.checkNotNullFromComponent(appComponent.uiComponent.mainScheduler()));
      PostFragmentMembersInjector.injectTagEventManager(instance, createProductEventLogger());
      PostFragmentMembersInjector.injectSource(instance, httpModule);
      PostFragmentMembersInjector.injectRequestManager(instance, imageLoaderProvider.get());
      FeedFragmentMembersInjector.injectScreenWidth(instance, appComponent.uiComponent.displayMetrics());
      FeedFragmentMembersInjector.injectAdapter(instance, createUserlineAdapter());
      FeedFragmentMembersInjector.injectPresenter(instance, createHomePresenter());
      FeedFragmentMembersInjector.injectComponent(instance, this);
      FeedFragmentMembersInjector.injectTutorialController(instance, createVideoPlayerHelper());
      FeedFragmentMembersInjector.injectTopSnackViewManager(instance, createMessageBanner());
      FeedFragmentMembersInjector.injectFragmentManager(instance, activityComponent.bottomNavigation());
      // A new FeedEventBus is created on every fragment injection, so the bus is not shared across
      // fragments.
      FeedFragmentMembersInjector.injectClipboardBuilder(instance, new ClipboardHelper());
      return instance;
    }

    private CaptionView injectCaptionView(CaptionView instance) {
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

    private app.feed.post.PostView injectPostCell(app.feed.post.PostView instance) {
      postcell.PostCellInjector.injectController(instance, createPostActionsController());
      postcell.PostCellInjector.injectLikeEventManager(instance, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()));
      return instance;
    }

    private app.injection.RecentlyViewedView injectRecentlyViewed(app.injection.RecentlyViewedView instance) {
      ActivityFieldInjector.injectField(instance, createRecentlyViewedController());
      return instance;
    }

    private app.feed.postmenu.PostHeaderView injectPostHeaderView(app.feed.postmenu.PostHeaderView instance) {
      GlideInjector.injectResources(instance, createPostMenuPresenter());
      GlideInjector.injectRequestManager(instance, imageLoaderProvider.get());
      return instance;
    }

    private PostCellView injectPostCellView(PostCellView instance) {
      TextFieldInjector.setValueCallback(instance, createPostActionsPresenter());
      TextFieldInjector.setNumberFormat(instance, numberFormatProvider.get());
      return instance;
    }

    /**
     * The query stream is derived from the feed fragment held by this component, whichever view is
     * being injected.
     */
    private Observable<String> feedSearchQuery() {
      return FeedView.FeedViewCompanion.FeedViewFactory.observeAnimateTagView(feedFragment);
    }

    /**
     * A new PagingConfig is built on every call, so each FeedFeature gets its own paginator and
     * configuration.
     */
    private app.feed3.PageInserter<com.zenrizo.clean.presentation.feed.FeedItem, com.zenrizo.clean.presentation.feed.FeedItem.AdItem> feedPagingSource() {
      return FeedView.FeedViewCompanion.FeedViewFactory.createFeedStore(new app.feed3.RandomIntAdapter());
    }

    private app.text.format.PostActionsPresenter createPostActionsPresenter() {
      return new app.text.format.PostActionsPresenter(activityComponent.navigator(), activityComponent.router(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractor()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.commentEventManager()), httpModule, Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.likeInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.abTests()));
    }

    private app.post.caption.PostController createPostController() {
      return new app.post.caption.PostController(activityComponent.navigator(), activityComponent.router(), httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.commentEventManager()));
    }

    private app.feed.post.PostController createPostActionsController() {
      return new app.feed.post.PostController(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.likeEventManager()), httpModule);
    }

    /**
     * createSubscribeUseCase, createHideSuggestionUseCase and createHideSuggestionRepository each
     * call createUserEventManager(). One menu presenter therefore holds three separate user event
     * managers, all built from the same event screen.
     */
    private app.feed.postmenu.PostMenuPresenter createPostMenuPresenter() {
      return new app.feed.postmenu.PostMenuPresenter(activityComponent.navigator(), activityComponent.router(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.postInteractor()), createSubscribeUseCase(), createHideSuggestionUseCase(), createHideSuggestionRepository(), httpModule);
    }

    private FollowHandler createHideSuggestionUseCase() {
      return SearchComponentFactory.createSearchComponent(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.suggestionInteractor()), createUserEventManager());
    }

    private app.profile.HideSuggestionUseCase createHideSuggestionRepository() {
      return new app.profile.HideSuggestionUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepository()), createUserEventManager());
    }

    private app.injection.RecentlyViewedController createRecentlyViewedController() {
      return new app.injection.RecentlyViewedController(activityComponent.router(), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.recentlyViewedTracker()));
    }

    private app.core.StringResolver createStringResolver() {
      return new app.core.StringResolver(Preconditions.checkNotNullFromComponent(appComponent.platformComponent.resources()));
    }

    private SnackbarHelper createUrlHelper() {
      return new SnackbarHelper(activityComponent.activity);
    }

    private LoadingTracker createSpinnerSeenEventManager() {
      return new LoadingTracker(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.profile.SubscribeUseCase createSubscribeUseCase() {
      return new app.profile.SubscribeUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userRepositorySubscribe()), createUserEventManager());
    }

    private app.analytics2.SuperlinkShareLogger createSuperlinkShareLogger() {
      return new app.analytics2.SuperlinkShareLogger(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.analytics2.ProductEventLogger createProductEventLogger() {
      return ShopProvidesFactory.provide(httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.productEventTracker()));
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

    private app.tutorial.TutorialController createVideoPlayerHelper() {
      return new app.tutorial.TutorialController(activityComponent.activity, Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoCache()));
    }

    /**
     * createWhatsAppEventLogger() runs twice for one presenter, once here and once inside
     * createFeedFeature(). The presenter and its feed feature therefore hold separate logger
     * instances, both tied to the same event screen.
     */
    private HomePresenter createHomePresenter() {
      return new HomePresenter(feedFragment, createFeedFeature(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), isTablet, createAccountManagerUseCase(), Preconditions.checkNotNullFromComponent(appComponent.adComponent.adLoader()), Preconditions.checkNotNullFromComponent(appComponent.adComponent.adTracker()), new ExceptionLogger(), createWhatsAppEventLogger());
    }

    private FollowEventLogger createUserEventManager() {
      return CartProvidesFactory.provide(httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.userEventTracker()));
    }

    private com.zenrizo.clean.presentation.post.UserlineFeedInteractor createUserlineInteractor() {
      return new com.zenrizo.clean.presentation.post.UserlineFeedInteractor(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.userlineRepository()));
    }

    private app.feed3.FeedFeature createFeedFeature() {
      return new app.feed3.FeedFeature(createWhatsAppEventLogger(), createFeedPresenter(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.selfInteractor()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.featureFlags()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.momentInteractor()), activityComponent.router(), createStringResolver(), feedPagingSource(), Preconditions.checkNotNullFromComponent(appComponent.configComponent.adsConfig()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.settingsInteractor()), createSuperlinkShareLogger(), Preconditions.checkNotNullFromComponent(appComponent.configComponent.abTests()), Preconditions.checkNotNullFromComponent(appComponent.configComponent.feedConfig()), NativeAdsCache.Companion.getAdsFlow(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()));
    }

    /**
     * feedModule and feedDataProvider are the construction-time values. Every loader made by this
     * component reads the same module and reports to the same callback.
     */
    private com.zenrizo.clean.presentation.feed.FeedPresenter createFeedPresenter() {
      return new com.zenrizo.clean.presentation.feed.FeedPresenter(createUserlineInteractor(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.feedInteractor()), Preconditions.checkNotNullFromComponent(appComponent.mediaComponent.videoPreloader()), activityComponent.feedRefresher(), Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()), new ExceptionLogger(), feedModule, feedDataProvider);
    }

    private app.analytics2.WhatsAppEventLogger createWhatsAppEventLogger() {
      return SearchProvidesFactory.provide(httpModule, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.whatsAppEventTracker()));
    }

    private app.analytics2.AdEventLogger createAdEventLogger() {
      return new app.analytics2.AdEventLogger(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.user.settings.AccountManagerUseCase createAccountManagerUseCase() {
      return new app.user.settings.AccountManagerUseCase(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()));
    }

    private UserlineAdapter createUserlineAdapter() {
      return new UserlineAdapter(this, createAdEventLogger(), feedModule);
    }
  }

  /**
   * Component for the FAQ web view. The presenter is bound to the view given at construction, not
   * to the WebViewActivity passed to inject().
   */
  private static final class FaqWebViewComponentImpl implements FaqWebViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final WebViewView view;

    private final FaqWebViewComponentImpl self = this;

    private FaqWebViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, WebViewView view) {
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
  private static final class DefaultWebViewComponentImpl implements WebViewSubcomponent {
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
  private static final class BuyWebViewComponentImpl implements WebViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final TagEvent module;

    private final BuyWebViewComponentImpl self = this;

    private BuyWebViewComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, TagEvent module) {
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
      return new BuyWebViewPresenter(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()), Preconditions.checkNotNullFromComponent(appComponent.databaseComponent.buyEventDao()), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.analyticsTracker()), WebViewUserAgentFactory.provide(module), WebViewBridgeFactory.provide(module), WebViewUrlFactory.provide(module), module.getTagId());
    }
  }

  /**
   * Component for the main activity. It holds no cached providers, and every checker and use case
   * is built new on each injection.
   */
  private static final class MainActivityComponentImpl implements MainActivity.MainComponent {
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
     * The tracker provider is passed wrapped in DoubleCheck.lazy rather than resolved with get()
     * here, unlike the other arguments.
     */
    private app.core.AppsFlyerRegistrator createAppsFlyerRegistrator() {
      return new app.core.AppsFlyerRegistrator(Preconditions.checkNotNullFromComponent(appComponent.uiComponent.computationScheduler()), Preconditions.checkNotNullFromComponent(appComponent.eventComponent.installTracker()), DoubleCheck.lazy(appComponent.trackerProvider), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.selfInteractor()));
    }

    private MainPresenter createMainPresenter() {
      return new MainPresenter(activityComponent.router());
    }

    private AppVersionChecker createAppVersionChecker() {
      // The version name is passed as returned, without the null check the other app values go
      // through.
      return new AppVersionChecker(activityComponent.activity, new ExceptionLogger(), appComponent.platformComponent.versionName(), Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.systemInfoRepository()), createNetworkEventManager());
    }

    private app.analytics2.DeviceTracker createNetworkEventManager() {
      return new app.analytics2.DeviceTracker(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    private app.user.settings.PolicyAcceptance createPolicyAcceptance() {
      return new app.user.settings.PolicyAcceptance(Preconditions.checkNotNullFromComponent(appComponent.repositoryComponent.selfRepository()));
    }

    private GenderFlow createGenderFlow() {
      return new GenderFlow(Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()));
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
      return new dorratia.DorraTiaLoader(Preconditions.checkNotNullFromComponent(appComponent.configComponent.adsConfig()), NativeAdsCache.Companion.getAds());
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
  private static final class ClosetScreenComponentImpl implements ClosetScreen.ClosetComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final ClosetScreen.ClosetModule module;

    private final ClosetScreenComponentImpl self = this;

    private Provider<RequestManager> imageLoaderProvider;

    private ClosetScreenComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, ClosetScreen.ClosetModule module) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.module = module;
      // initialize() runs after the fields are set because it reads activityComponent, which must
      // already be assigned.
      initialize(module);
    }

    private void initialize(final ClosetScreen.ClosetModule module) {
      this.imageLoaderProvider = DoubleCheck.provider(GlideRequestManagerFactory.create(activityComponent.activityModule));
    }

    @Override
    public void inject(ClosetScreen view) {
      injectClosetView(view);
    }

    private ClosetScreen injectClosetView(ClosetScreen instance) {
      ClosetInjector.injectPresenterDependency(instance, createKeyboardController());
      ClosetInjector.injectPresenter(instance, createClosetPresenter());
      ClosetInjector.injectLifecycle(instance, activityComponent.toolbarController());
      ClosetInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.uiComponent.mainScheduler()));
      ClosetInjector.injectTracker(instance, activityComponent.navigator());
      ClosetInjector.injectPosition(instance, appComponent.uiComponent.displayMetrics());
      ClosetInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * The window provider is passed wrapped in DoubleCheck.lazy instead of being read at injection
     * time.
     */
    private app.core.KeyboardController createKeyboardController() {
      return new app.core.KeyboardController(Preconditions.checkNotNullFromComponent(appComponent.uiComponent.inputMethodManager()), DoubleCheck.lazy(activityComponent.binderProvider));
    }

    private LoadingTracker createPostCountSource() {
      return new LoadingTracker(Preconditions.checkNotNullFromComponent(appComponent.eventComponent.eventTracker()));
    }

    /**
     * The user, closet type, origin and start tab all come from the module given at construction.
     * The other arguments are app-wide interactors plus a new SeenEventManager.
     */
    private ClosetPresenter createClosetPresenter() {
      return new ClosetPresenter(activityComponent.navigator(), module.getClosetId(), module.getUserId(), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.selfInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.likeInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.closetInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.brandInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.followInteractor()), Preconditions.checkNotNullFromComponent(appComponent.dataComponent.collectionInteractor()), createPostCountSource(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.errorReporter()), module.getScreen(), module.isAllLikes());
    }
  }


  /**
   * Component for the share-app fragment. Only the callbacks are specific to one component, and
   * they go to the presenter.
   */
  private static final class ShareAppComponentImpl implements app.imageload.ShareAppFragment.ShareFragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private final ImageCallback callbacks;

    private final ShareAppComponentImpl self = this;

    private ShareAppComponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl activityComponent, ImageCallback callbacks) {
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

    private app.share3.WatermarkRenderer createShareImageHelper() {
      return new app.share3.WatermarkRenderer(Preconditions.checkNotNullFromComponent(appComponent.platformComponent.resources()));
    }

    private ShareAppPresenter createShareAppPresenter() {
      return new ShareAppPresenter(callbacks, Preconditions.checkNotNullFromComponent(appComponent.dataComponent.accountInteractor()), new ExceptionLogger(), Preconditions.checkNotNullFromComponent(appComponent.uiComponent.ioScheduler()), Preconditions.checkNotNullFromComponent(appComponent.platformComponent.analyticsTracker()));
    }

    /**
     * Takes the appShareTracker from the same event component as the fragment, with a new chooser
     * intent factory per launcher.
     */
    private app.share3.ShareLauncher createShareLauncher() {
      return new app.share3.ShareLauncher(activityComponent.activity, Preconditions.checkNotNullFromComponent(appComponent.eventComponent.appShareTracker()), new urls.HttpsUriBuilder());
    }
  }

  /**
   * Builds a ChangePasswordFragment's dependencies from app-level repositories and schedulers plus
   * the activity's navigator. The view is fixed when the component is created, so every fragment
   * injected through one instance gets a presenter bound to that same view.
   */
  private static final class ChangePasswordComponent implements ChangePasswordFragment.Component {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final ChangePasswordView view;

      private final ChangePasswordComponent changePasswordComponent;

      private ChangePasswordComponent(AppComponentImpl appComponent, ActivityComponentImpl activityComponent,
              ChangePasswordView view) {
          this.changePasswordComponent = this;
          this.appComponent = appComponent;
          this.activityComponent = activityComponent;
          this.view = view;

      }

      /**
       * Constructs a new presenter on every call and keeps no reference to it, so two injections
       * yield two separate presenters that share one view. Each app-level dependency passes
       * through dagger.internal.Preconditions.checkNotNullFromComponent before it reaches the constructor.
       */
      private ChangePasswordPresenter createPresenter() {
          return new ChangePasswordPresenter(this.view,
          Preconditions.checkNotNullFromComponent(this.appComponent.repositoryComponent.selfRepository()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.changePasswordTracker()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.transformComposer()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.loadingMessageProvider()),
          Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()),
          Preconditions.checkNotNullFromComponent(this.appComponent.ioModule.ioScheduler()));
      }

      /**
       * Sets both the presenter and the navigator on the fragment, then returns the same instance
       * it was given.
       */
      private ChangePasswordFragment injectFragment(ChangePasswordFragment instance) {
          ChangePasswordInjector.injectPresenter(instance, createPresenter());
          ChangePasswordInjector.injectNavigator(instance, this.activityComponent.provideUrlSpecFactoryV1().create(this.activityComponent.parentComponent));
          return instance;
      }

      @Override
      public void inject(ChangePasswordFragment fragment) {
          injectFragment(fragment);
      }
  }

  /**
   * Wires DoItYourselfActivity. The two module objects are taken as given at construction and
   * reused for every presenter this component creates.
   */
  private static final class DoItYourselfComponent implements DoItYourselfActivity.DoItYourselfComponent {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final WishesScreen imageModule;

      private final DomainProductCreate imageLoaderModule;

      private final DoItYourselfComponent doItYourselfComponent;

      private Provider<RequestManager> glideProvider;

      /**
       * Neither parameter is read; the request manager comes only from the activity held by
       * activityComponent. Because of that read, this must run after activityComponent has been
       * assigned.
       */
      private void initializeGlide(WishesScreen imageModule,
          DomainProductCreate imageLoaderModule) {
        this.glideProvider = SingleCheck.provider(GlideRequestManagerFactory.create(this.activityComponent.activityModule));
      }

      private DoItYourselfComponent(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, WishesScreen imageModule,
          DomainProductCreate imageLoaderModule) {
        this.doItYourselfComponent = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.imageModule = imageModule;
        this.imageLoaderModule = imageLoaderModule;
        // Keep this call last in the constructor. initializeGlide reads this.activityComponent,
        // which is set only a few lines above; calling it earlier would dereference a null field.
        initializeGlide(imageModule, imageLoaderModule);
      }

      /**
       * Returns a new view model on every call. imageLoaderModule goes in here and also into the
       * presenter, so both hold the same object.
       */
      private DoItYourselfViewModel createDependencies() {
        return new DoItYourselfViewModel(Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.productRepository()), imageLoaderModule, Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()));
      }

      /**
       * Calls createDependencies, so each presenter gets its own view model. mainScheduler is
       * looked up once for the view model and once for the presenter.
       */
      private DoItYourselfPresenter createPresenter() {
          return new DoItYourselfPresenter(this.imageModule, createDependencies(), this.imageLoaderModule, Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()));
      }

      /**
       * The request manager is taken from glideProvider at injection time, not at construction.
       */
      private DoItYourselfActivity injectActivity(DoItYourselfActivity instance) {
          DoItYourselfInjector.injectPresenter(instance, createPresenter());
          DoItYourselfInjector.injectRequestManager(instance, glideProvider.get());
          return instance;
      }

      @Override
      public void inject(DoItYourselfActivity activity) {
          injectActivity(activity);
      }
  }

  /**
   * Collects the view and the host activity for the self-policy screen. Setters may be called in
   * any order, and a repeated call replaces the earlier value.
   */
  private static final class SelfPolicyComponentBuilder implements UserPolicyFragment.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SelfPolicyView view;

      private BaseActivity activity;

      private SelfPolicyComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      public SelfPolicyComponentBuilder activity(BaseActivity arg0) {
          this.activity = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SelfPolicyComponentBuilder activity(androidx.appcompat.app.AppCompatActivity arg0) {
          return activity((BaseActivity) arg0);
      }

      @Override
      public SelfPolicyComponentBuilder view(SelfPolicyView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      /**
       * Both fields go through dagger.internal.Preconditions.checkBuilderRequirement, view first, before the component is constructed. The
       * builder is not reset, so a second build makes another component from the same values.
       */
      @Override
      public UserPolicyFragment.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SelfPolicyView.class);
          Preconditions.checkBuilderRequirement(this.activity, BaseActivity.class);
          return new UserPolicyComponentImpl(appComponent, activityComponent, view, activity);
      }
    }

  /**
   * Takes a single input, the suggestions view.
   */
  private static final class NewFollowTrendingComponentBuilder implements NewFollowTrendingActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SuggestionsView view;

      private NewFollowTrendingComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      public NewFollowTrendingComponentBuilder view(SuggestionsView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NewFollowTrendingComponentBuilder setView(SuggestionsView arg0) {
          return view(arg0);
      }

      @Override
      public NewFollowTrendingActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SuggestionsView.class);
          return new NewFollowTrendingComponent(appComponent, activityComponent, view);
      }
  }

  /**
   * Inputs for the hashtag filter screen: view, hashtag list and title. The setters are declared
   * in a different order from the fields, but build checks all three.
   */
  private static final class HashtagsComponentBuilder implements HashtagFilterScreen.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private HashtagView view;

      private List<String> hashtags;

      private String title;

      private HashtagsComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public HashtagsComponentBuilder title(String arg0) {
          this.title = Preconditions.checkNotNull(arg0);
          return this;
      }

      /**
       * Checks run in the order view, hashtags, title. The raw List class is used for the list
       * because Java has no class literal for List<String>.
       */
      @Override
      public HashtagFilterScreen.Component build() {
          Preconditions.checkBuilderRequirement(this.view, HashtagView.class);
          Preconditions.checkBuilderRequirement(this.hashtags, List.class);
          Preconditions.checkBuilderRequirement(this.title, String.class);
          return new HashtagFilterSubcomponent(appComponent, activityComponent, view, hashtags, title);
      }

      @Override
      public HashtagsComponentBuilder hashtags(List<String> arg0) {
          this.hashtags = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public HashtagsComponentBuilder view(HashtagView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }
  }

  /**
   * Registration sub-builders receive the RegistrationSubcomponent they belong to and pass it into
   * the component they build.
   */
  private static final class RegistrationComponentBuilder implements SignUpView2.SignUpViewComponent.SignUpViewComponentBuilder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpView2 view;

      private SignupMethod origin;

      private Date birthDate;

      private ViewGroup parentView;

      private RegistrationComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      public RegistrationComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationComponentBuilder viewGroup(ViewGroup arg0) {
          return parentView(arg0);
      }

      @Override
      public RegistrationComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationComponentBuilder birthDate(Date arg0) {
          this.birthDate = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationComponentBuilder view(SignUpView2 arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView2.SignUpViewComponent build() {
          Preconditions.checkBuilderRequirement(this.view, SignUpView2.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          // birthDate is checked here and so is required for this screen, unlike in
          // RegisterDetailsComponentBuilder.
          Preconditions.checkBuilderRequirement(this.birthDate, Date.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          return new PickStylesSubcomponent(appComponent, activityComponent, module, view, origin, birthDate, parentView);
      }
  }

  /**
   * Age and gender step. view and origin are required, while gender and birthDate are optional.
   */
  private static final class RegisterDetailsComponentBuilder implements SignUpAgeGenderView.SignUpAgeGenderComponent.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpAgeGenderView view;

      private SignupMethod origin;

      private Date birthDate;

      private Gender gender;

      private RegisterDetailsComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      public RegisterDetailsComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder withOrigin(SignupMethod arg0) {
          return origin(arg0);
      }

      public RegisterDetailsComponentBuilder gender(Gender arg0) {
          // Stored as given, without dagger.internal.Preconditions.checkNotNull, and not checked in build. A null or never-set
          // gender reaches the subcomponent as null.
          this.gender = arg0;
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder withGender(Gender arg0) {
          return gender(arg0);
      }

      public RegisterDetailsComponentBuilder birthDate(Date arg0) {
          // Like gender, this may be null and stays null if the setter is never called. Only the
          // reference is stored, so the caller's Date object is what the subcomponent receives.
          this.birthDate = arg0;
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder withBirthday(Date arg0) {
          return birthDate(arg0);
      }

      public RegisterDetailsComponentBuilder view(SignUpAgeGenderView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterDetailsComponentBuilder withView(SignUpAgeGenderView arg0) {
          return view(arg0);
      }

      @Override
      public SignUpAgeGenderView.SignUpAgeGenderComponent build() {
          // Only view and origin are checked; birthDate and gender may be null.
          Preconditions.checkBuilderRequirement(this.view, SignUpAgeGenderView.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          return new SignUpAgeGenderSubcomponent(appComponent, activityComponent, module, view, origin, birthDate, gender);
      }
  }

  /**
   * Country step. country is optional, while view and origin are required.
   */
  private static final class RegisterFormComponentBuilder implements SignUpCountryView.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpCountryView view;

      private SignupMethod origin;

      private Country country;

      private RegisterFormComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      public RegisterFormComponentBuilder view(SignUpCountryView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterFormComponentBuilder setView(SignUpCountryView arg0) {
          return view(arg0);
      }

      public RegisterFormComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegisterFormComponentBuilder setOrigin(SignupMethod arg0) {
          return origin(arg0);
      }

      public RegisterFormComponentBuilder country(Country arg0) {
          // Neither wrapped nor checked, so null is accepted and passed on.
          this.country = arg0;
          return this;
      }

      @Override
      public RegisterFormComponentBuilder setCountry(Country arg0) {
          return country(arg0);
      }

      @Override
      public SignUpCountryView.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignUpCountryView.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          // country comes before origin here, unlike the field order in this builder. The
          // SignUpCountrySubcomponent constructor's parameter order is what counts.
          return new SignUpCountrySubcomponent(appComponent, activityComponent, module, view, country, origin);
      }
  }

  /**
   * Name step. All five inputs (view, parent view, email, password and origin) are checked in
   * build.
   */
  private static final class NameLayoutComponentBuilder implements NameLayout.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private NameLayout view;

      private ViewGroup parentView;

      private String email;

      private String password;

      private SignupMethod origin;

      private NameLayoutComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      @Override
      public NameLayout.Component build() {
          Preconditions.checkBuilderRequirement(this.view, NameLayout.class);
          Preconditions.checkBuilderRequirement(this.email, String.class);
          return new SignupUserDataSubcomponent(appComponent, activityComponent, module, view, email);
      }

      public NameLayoutComponentBuilder view(NameLayout arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NameLayoutComponentBuilder setView(NameLayout arg0) {
          return view(arg0);
      }

      public NameLayoutComponentBuilder email(String arg0) {
          this.email = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public NameLayoutComponentBuilder setName(String arg0) {
          return email(arg0);
      }

      public NameLayoutComponentBuilder origin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      public NameLayoutComponentBuilder password(String arg0) {
          this.password = Preconditions.checkNotNull(arg0);
          return this;
      }

      public NameLayoutComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }
  }

  /**
   * Username step. Both view and username are checked in build.
   */
  private static final class UserNameComponentBuilder implements UserNameView.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private UserNameView view;

      private String username;

      private ViewGroup container;

      private String name;

      private SignupMethod origin;

      private UserNameComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      public UserNameComponentBuilder view(UserNameView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public UserNameComponentBuilder setView(UserNameView arg0) {
          return view(arg0);
      }

      @Override
      public UserNameComponentBuilder setContainer(ViewGroup arg0) {
          this.container = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public UserNameComponentBuilder setName(String arg0) {
          this.name = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public UserNameComponentBuilder setOrigin(SignupMethod arg0) {
          this.origin = Preconditions.checkNotNull(arg0);
          return this;
      }

      public UserNameComponentBuilder username(String arg0) {
          this.username = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public UserNameComponentBuilder setUserName(String arg0) {
          return username(arg0);
      }

      @Override
      public UserNameView.Component build() {
          Preconditions.checkBuilderRequirement(this.view, UserNameView.class);
          Preconditions.checkBuilderRequirement(this.username, String.class);
          Preconditions.checkBuilderRequirement(this.container, ViewGroup.class);
          Preconditions.checkBuilderRequirement(this.name, String.class);
          Preconditions.checkBuilderRequirement(this.origin, SignupMethod.class);
          return new SignUpUserNameSubcomponent(appComponent, activityComponent, module, view, container, name, username, origin);
      }
  }

  /**
   * Sign-up step carrying credentials and the two consent flags. All six inputs are checked in
   * build.
   */
  private static final class SignUpView3ComponentBuilder implements SignUpView3.Component.ComponentBuilder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final RegistrationSubcomponent module;

      private SignUpView3 view;

      private ViewGroup parentView;

      private String password;

      private String email;

      private Boolean policyAccepted;

      private Boolean marketingAccepted;

      private SignUpView3ComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent, RegistrationSubcomponent module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
      }

      public SignUpView3ComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder setParentView(ViewGroup arg0) {
          return parentView(arg0);
      }

      /**
       * The primitive boolean is boxed into a Boolean field, so a null value here can only mean
       * the setter was never called.
       */
      public SignUpView3ComponentBuilder policyAccepted(boolean arg0) {
          this.policyAccepted = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder setPolicyAccepted(boolean arg0) {
          return policyAccepted(arg0);
      }

      public SignUpView3ComponentBuilder email(String arg0) {
          this.email = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder setEmail(String arg0) {
          return email(arg0);
      }

      public SignUpView3ComponentBuilder password(String arg0) {
          this.password = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder setPassword(String arg0) {
          return password(arg0);
      }

      public SignUpView3ComponentBuilder view(SignUpView3 arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder setView(SignUpView3 arg0) {
          return view(arg0);
      }

      public SignUpView3ComponentBuilder marketingAccepted(boolean arg0) {
          this.marketingAccepted = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignUpView3ComponentBuilder setMarketingAccepted(boolean arg0) {
          return marketingAccepted(arg0);
      }

      @Override
      public SignUpView3.Component build() {
          Preconditions.checkBuilderRequirement(this.view, SignUpView3.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(this.password, String.class);
          Preconditions.checkBuilderRequirement(this.email, String.class);
          // Boolean.class matches the boxed field type, not boolean.class.
          Preconditions.checkBuilderRequirement(this.policyAccepted, Boolean.class);
          Preconditions.checkBuilderRequirement(this.marketingAccepted, Boolean.class);
          // Email before password: SignUpScreenSubcomponent hands its name and email parameters to
          // SignUpScreenPresenter, which takes the email first and the password second.
          return new SignUpScreenSubcomponent(appComponent, activityComponent, module, view, parentView, email, password, policyAccepted, marketingAccepted);
      }
  }

  /**
   * Builds the parent registration component from a presenter, parent view and navigator supplied
   * by the caller. All three are checked in build.
   */
  private static final class RegistrationActivityComponentBuilder implements RegistrationActivity.RegistrationComponent.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private RegistrationView presenter;

      private ViewGroup parentView;

      private RegisterNavigator navigator;

      private RegistrationActivityComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      public RegistrationActivityComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationActivityComponentBuilder setView(ViewGroup arg0) {
          return parentView(arg0);
      }

      public RegistrationActivityComponentBuilder presenter(RegistrationView arg0) {
          this.presenter = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationActivityComponentBuilder setActivity(RegistrationView arg0) {
          return presenter(arg0);
      }

      public RegistrationActivityComponentBuilder navigator(RegisterNavigator arg0) {
          this.navigator = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public RegistrationActivityComponentBuilder setNavigator(RegisterNavigator arg0) {
          return navigator(arg0);
      }

      @Override
      public RegistrationActivity.RegistrationComponent build() {
          Preconditions.checkBuilderRequirement(this.presenter, RegistrationView.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          Preconditions.checkBuilderRequirement(this.navigator, RegisterNavigator.class);
          return new RegistrationSubcomponent(appComponent, activityComponent, presenter, parentView, navigator);
      }
  }

  /**
   * Remembered-user sign-in. Both view and parentView are checked in build.
   */
  private static final class SignInUserDataComponentBuilder implements SignInUserDataActivity.SignInUserDataComponent.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SignInUserDataView view;

      private ViewGroup parentView;

      private SignInUserDataComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public SignInUserDataComponentBuilder view(SignInUserDataView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInUserDataComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInUserDataActivity.SignInUserDataComponent build() {
          Preconditions.checkBuilderRequirement(this.view, SignInUserDataView.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          return new SignInUserDataComponentImpl(appComponent, activityComponent, view, parentView);
      }
  }

  /**
   * presenterDependencies is the FragmentModule instance supplied at creation.
   * InAppNotificationProvider.create is given it each time a presenter is built.
   */
  private static final class InAppNotificationsComponent implements InAppNotificationFragment.FragmentComponent {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private final InAppNotificationFragment.FragmentModule presenterDependencies;

      private final InAppNotificationsComponent inAppNotificationsComponent;

      private InAppNotificationsComponent(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent,
          InAppNotificationFragment.FragmentModule presenterDependencies) {
        this.inAppNotificationsComponent = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.presenterDependencies = presenterDependencies;
      }

      private SetInAppNotificationsPresenter createPresenter() {
        // Each presenter gets its own ExceptionLogger, created here rather than taken from the app
        // component.
        return new SetInAppNotificationsPresenter(Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.authRepository()), InAppNotificationProvider.provideViewViewProvider(presenterDependencies), Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.userRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.dependencyComponent.settingsRepository()), Preconditions.checkNotNullFromComponent(this.appComponent.dataModule.mainScheduler()), new ExceptionLogger());
      }

      private InAppNotificationFragment injectFragment(InAppNotificationFragment instance) {
          InAppNotificationInjector.inject(instance, createPresenter());
          return instance;
      }

      @Override
      public void inject(InAppNotificationFragment fragment) {
          injectFragment(fragment);
      }
  }

  /**
   * view is written with its full package name because the imported SignInView is the instagram
   * login class, and the two types share a simple name.
   */
  private static final class SignInComponentBuilder implements SignInActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private com.zenrizo.clean.presentation.login.signin.SignInView view;

      private ViewGroup parentView;

      private SignInComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public SignInComponentBuilder view(com.zenrizo.clean.presentation.login.signin.SignInView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInComponentBuilder parentView(ViewGroup arg0) {
          this.parentView = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SignInActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, com.zenrizo.clean.presentation.login.signin.SignInView.class);
          Preconditions.checkBuilderRequirement(this.parentView, ViewGroup.class);
          return new SignInComponentImpl(appComponent, activityComponent, view, parentView);
      }
  }

  /**
   * Takes only the brand selector view, which build checks.
   */
  private static final class PelvaVikComponentBuilder implements PelvaVikActivity.Component.Builder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private PelvaVikView view;

      private PelvaVikComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      public PelvaVikComponentBuilder view(PelvaVikView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public PelvaVikComponentBuilder setView(PelvaVikView arg0) {
          return view(arg0);
      }

      @Override
      public PelvaVikActivity.Component build() {
          Preconditions.checkBuilderRequirement(this.view, PelvaVikView.class);
          return new PelvaVikComponentImpl(appComponent, activityComponent, view);
      }
  }

  /**
   * Item selection needs the tagging view and a SelectType, and build checks both.
   */
  private static final class SelectItemComponentBuilder implements SelectItemActivity.TypeComponent.TypeBuilder {

      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl activityComponent;

      private SelectItemView view;

      private SelectItemActivity.SelectType type;

      private SelectItemComponentBuilder(AppComponentImpl appComponent,
          ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      public SelectItemComponentBuilder type(SelectItemActivity.SelectType arg0) {
          this.type = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SelectItemComponentBuilder setType(SelectItemActivity.SelectType arg0) {
          return type(arg0);
      }

      public SelectItemComponentBuilder view(SelectItemView arg0) {
          this.view = Preconditions.checkNotNull(arg0);
          return this;
      }

      @Override
      public SelectItemComponentBuilder setView(SelectItemView arg0) {
          return view(arg0);
      }

      @Override
      public SelectItemActivity.TypeComponent build() {
          Preconditions.checkBuilderRequirement(this.view, SelectItemView.class);
          Preconditions.checkBuilderRequirement(this.type, SelectItemActivity.SelectType.class);
          return new ModernSelectItemComponentImpl(appComponent, activityComponent, view, type);
      }
  }

  /**
   * Collects the arguments for SelectItemComponent. view and brand are required; gender and
   * categoryId may be left null. Calling a setter twice keeps the last value.
   */
  private static final class SelectItemBuilderImpl implements SelectItemActivity.Component.Builder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl activityComponent;

    private SelectItemView view;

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
    public SelectItemBuilderImpl setView(SelectItemView view) {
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
      checkBuilderRequirement(view, SelectItemView.class);
      checkBuilderRequirement(brand, Brand.class);
      return new SelectItemComponentImpl(appComponent, activityComponent, view, brand, categoryId, gender);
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

    public FilterPostsGenderComponentBuilder setRequest(GenderFilterView request) {
      this.request = checkNotNull(request);
      return this;
    }

    @Override
    public FilterPostsGenderComponentBuilder view(GenderFilterView request) {
      return setRequest(request);
    }

    @Override
    public GenderFilterLayout.GenderFilterComponent build() {
      checkBuilderRequirement(request, GenderFilterView.class);
      return new FilterPostsGenderComponentImpl(appComponent, activityComponent, component, request);
    }
  }

  /**
   * Collects the arguments for SelectCategoryComponentImpl. brand, listener and categoryId are all
   * required and must be non-null.
   */
  private static final class SelectCategoryBuilderImpl implements SelectCategoryActivity.Component.Builder {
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

    public SelectCategoryBuilderImpl setBrand(Brand brand) {
      this.brand = checkNotNull(brand);
      return this;
    }

    @Override
    public SelectCategoryBuilderImpl brand(Brand brand) {
      return setBrand(brand);
    }

    public SelectCategoryBuilderImpl setListener(BrandSelectionListener listener) {
      this.listener = checkNotNull(listener);
      return this;
    }

    @Override
    public SelectCategoryBuilderImpl view(BrandSelectionListener listener) {
      return setListener(listener);
    }

    public SelectCategoryBuilderImpl setCategoryId(String categoryId) {
      this.categoryId = checkNotNull(categoryId);
      return this;
    }

    @Override
    public SelectCategoryBuilderImpl name(String categoryId) {
      return setCategoryId(categoryId);
    }

    @Override
    public SelectCategoryActivity.Component build() {
      checkBuilderRequirement(brand, Brand.class);
      checkBuilderRequirement(listener, BrandSelectionListener.class);
      checkBuilderRequirement(categoryId, String.class);
      // A new ProductResultRelay is created on every build(). Each SelectCategoryComponentImpl
      // therefore has its own relay, and none is shared between separately built components.
      return new SelectCategoryComponentImpl(appComponent, activityComponent, new SelectCategoryActivity.GenderSubject(), brand, listener, categoryId);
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
      return new SelectProductComponentImpl(appComponent, activityComponent, view);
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

    public WishlistBuilderImpl setView(WishlistViewContract view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public WishlistBuilderImpl view(WishlistViewContract view) {
      return setView(view);
    }

    public WishlistBuilderImpl setEventSource(EventSource eventSource) {
      this.eventSource = checkNotNull(eventSource);
      return this;
    }

    @Override
    public WishlistBuilderImpl source(EventSource eventSource) {
      return setEventSource(eventSource);
    }

    @Override
    public WishlistLayout.WishlistLayoutComponent build() {
      checkBuilderRequirement(view, WishlistViewContract.class);
      checkBuilderRequirement(eventSource, EventSource.class);
      return new WishlistComponentImpl(appComponent, activityComponent, view, eventSource);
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

    private AddToClosetView view;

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

    public ClosetSubcomponentBuilderImpl setView(AddToClosetView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public ClosetSubcomponentBuilderImpl fragmentBuilder(AddToClosetView view) {
      return setView(view);
    }

    @Override
    public AddToClosetFragment.Component build() {
      checkBuilderRequirement(view, AddToClosetView.class);
      checkBuilderRequirement(postId, String.class);
      checkBuilderRequirement(tagId, String.class);
      return new AddToClosetInjector(appComponent, activityComponent, view, postId, tagId, eventSource);
    }
  }

  /**
   * Builds SearchProductOnWebInjector. view, productId and source are required; productUrl is
   * optional.
   */
  private static final class SearchProductOnWebBuilderImpl implements SearchProductOnWebActivity.SearchProductOnWebComponent.SearchProductOnWebComponentBuilder {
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

    public SearchProductOnWebBuilderImpl setProductId(String productId) {
      this.productId = checkNotNull(productId);
      return this;
    }

    @Override
    public SearchProductOnWebBuilderImpl setBrandName(String productId) {
      return setProductId(productId);
    }

    public SearchProductOnWebBuilderImpl setProductUrl(String productUrl) {
      // Optional. Null is accepted and passed to SearchProductOnWebInjector. productId and source
      // are the required identifiers.
      this.productUrl = productUrl;
      return this;
    }

    @Override
    public SearchProductOnWebBuilderImpl setBrandId(String productUrl) {
      return setProductUrl(productUrl);
    }

    public SearchProductOnWebBuilderImpl setSource(String source) {
      this.source = checkNotNull(source);
      return this;
    }

    @Override
    public SearchProductOnWebBuilderImpl setUrl(String source) {
      return setSource(source);
    }

    @Override
    public SearchProductOnWebActivity.SearchProductOnWebComponent build() {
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
  private static final class SubcomponentBuilder implements app.injection.post.PostView.Component.Builder {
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

    public SubcomponentBuilder setListener(PostActionListener listener) {
      this.listener = checkNotNull(listener);
      return this;
    }

    @Override
    public SubcomponentBuilder view(PostActionListener listener) {
      return setListener(listener);
    }

    @Override
    public app.injection.post.PostView.Component build() {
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

    public PostSubcomponentBuilderImpl setView(UserlinesView2 view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl screen(UserlinesView2 view) {
      return setView(view);
    }

    public PostSubcomponentBuilderImpl setPostId(String postId) {
      // Optional in this builder. It is not null-checked and not required by build(), so
      // PostInjector may receive a null postId.
      this.postId = postId;
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl postIdToScroll(String postId) {
      return setPostId(postId);
    }

    public PostSubcomponentBuilderImpl setFeedType(FeedType feedType) {
      this.feedType = checkNotNull(feedType);
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl feedType(FeedType feedType) {
      return setFeedType(feedType);
    }

    public PostSubcomponentBuilderImpl setRequest(FeedRequest request) {
      this.request = checkNotNull(request);
      return this;
    }

    @Override
    public PostSubcomponentBuilderImpl module(FeedRequest request) {
      return setRequest(request);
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

    public GenderAgeBuilderImpl genderAgeFormPresenterArg(
        ScreenCallbacks genderAgeFormPresenterArg) {
      this.genderAgeFormPresenterArg = checkNotNull(genderAgeFormPresenterArg);
      return this;
    }

    @Override
    public GenderAgeBuilderImpl view(ScreenCallbacks view) {
      return genderAgeFormPresenterArg(view);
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

    public UserProfileGridBuilderImpl withView(ProfileClosetsView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public UserProfileGridBuilderImpl screen(ProfileClosetsView view) {
      return withView(view);
    }

    public UserProfileGridBuilderImpl withUserId(String userId) {
      this.userId = checkNotNull(userId);
      return this;
    }

    @Override
    public UserProfileGridBuilderImpl userId(String userId) {
      return withUserId(userId);
    }

    @Override
    public ProfileClosetsView.ProfileClosetsInjector build() {
      checkBuilderRequirement(view, ProfileClosetsView.class);
      checkBuilderRequirement(userId, String.class);
      return new ProfileClosetsInjector(appComponent, activityComponent, view, userId);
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

    public UserProfileHeaderBuilderImpl withView(ProfileLooksView view) {
      this.view = checkNotNull(view);
      return this;
    }

    @Override
    public UserProfileHeaderBuilderImpl screen(ProfileLooksView view) {
      return withView(view);
    }

    public UserProfileHeaderBuilderImpl withUserId(String userId) {
      this.userId = checkNotNull(userId);
      return this;
    }

    @Override
    public UserProfileHeaderBuilderImpl userId(String userId) {
      return withUserId(userId);
    }

    @Override
    public ProfileLooksView.ProfileLooksInjector build() {
      checkBuilderRequirement(view, ProfileLooksView.class);
      checkBuilderRequirement(userId, String.class);
      return new ProfileLooksInjector(appComponent, activityComponent, view, userId);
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

    public UserProfileTabBuilderImpl setArgs(ProfileLayout.ProfileArgs args) {
      this.args = checkNotNull(args);
      return this;
    }

    @Override
    public UserProfileTabBuilderImpl args(ProfileLayout.ProfileArgs args) {
      return setArgs(args);
    }

    @Override
    public ProfileLayout.ProfileComponent build() {
      checkBuilderRequirement(args, ProfileLayout.ProfileArgs.class);
      return new ProfileInjector(appComponent, activityComponent, args);
    }
  }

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
      FeedTabsMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponentImpl.trackingComponent.eventTracker()));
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
      ChangePasswordInjector.injectNavigator(instance, activityComponentImpl.provideUrlSpecFactoryV1().create(activityComponentImpl.parentComponent));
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
  private static final class PostGridComponentBuilderImpl implements CommentsScreen.ScreenComponent.Builder {
    private CommentsScreen.ScreenModule config;

    private Post post;

    /**
     * Boxed so that null means "not set yet". A primitive would default to false, and build()
     * could not tell a missing flag from a real false.
     */
    private Boolean enabled;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public PostGridComponentBuilderImpl module(CommentsScreen.ScreenModule config) {
      // Null is rejected here at the call, and the value is checked again for presence in build().
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public CommentsScreen.ScreenComponent build() {
      // A missing input fails with an exception naming its type. Checks run in this order, so only
      // the first gap is reported.
      Preconditions.checkBuilderRequirement(config, CommentsScreen.ScreenModule.class);
      Preconditions.checkBuilderRequirement(post, Post.class);
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      // The builder is not reset, so calling build() twice gives two components that share the
      // same inputs.
      return new CommentsInjector(appComponentImpl, activityComponentImpl, config, post, enabled);
    }

    @Override
    public PostGridComponentBuilderImpl post(Post post) {
      this.post = Preconditions.checkNotNull(post);
      return this;
    }

    public PostGridComponentBuilderImpl enabled(boolean enabled) {
      // The boolean is boxed before the check, so this call never fails. The null check only has
      // effect in the setters that take object types.
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    @Override
    public PostGridComponentBuilderImpl requestWrite(boolean enabled) {
      return enabled(enabled);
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
  private static final class PostDetailComponentBuilderImpl implements PostReactionView.Component.Builder {
    private Post post;

    private Boolean enabled;

    private Boolean visible;

    private String postId;

    private ReactionsView config;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public PostReactionView.Component build() {
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      Preconditions.checkBuilderRequirement(visible, Boolean.class);
      Preconditions.checkBuilderRequirement(postId, String.class);
      Preconditions.checkBuilderRequirement(config, ReactionsView.class);
      // PostDetailComponentImpl must accept a null post, because build() lets one through.
      return new PostReactionInjector(appComponentImpl, activityComponentImpl, post, enabled, visible, postId, config);
    }

    @Override
    public PostDetailComponentBuilderImpl view(ReactionsView config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public PostDetailComponentBuilderImpl enabled(boolean enabled) {
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    @Override
    public PostDetailComponentBuilderImpl initComments(boolean enabled) {
      return enabled(enabled);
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

    public PostDetailComponentBuilderImpl visible(boolean visible) {
      this.visible = Preconditions.checkNotNull(visible);
      return this;
    }

    @Override
    public PostDetailComponentBuilderImpl requestWrite(boolean visible) {
      return visible(visible);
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
  private static final class EditProfileComponentBuilderImpl implements LinkedAccountsLayout.LinkedAccountsComponent.Builder {
    private LinkedAccountsLayout.LinkedAccountsModule module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public EditProfileComponentBuilderImpl withModule(LinkedAccountsLayout.LinkedAccountsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public LinkedAccountsLayout.LinkedAccountsComponent build() {
      Preconditions.checkBuilderRequirement(module, LinkedAccountsLayout.LinkedAccountsModule.class);
      return new LinkedAccountsInjector(appComponentImpl, activityComponentImpl, module);
    }

    private EditProfileComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class SettingsComponentBuilderImpl implements com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewComponent.SettingsViewComponentBuilder {
    private com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewModule module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public SettingsComponentBuilderImpl module(com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewComponent build() {
      Preconditions.checkBuilderRequirement(module, com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewModule.class);
      return new SettingsInjector(appComponentImpl, activityComponentImpl, module);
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
  private static final class ExploreComponentBuilderImpl implements CombineGridLayout.CombineComponent.CombineComponentBuilder {
    private CombineGridLayout.CombineModule module;

    private CombineGridLayout.ViewModule callbacks;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public CombineGridLayout.Component build() {
      Preconditions.checkBuilderRequirement(module, CombineGridLayout.CombineModule.class);
      Preconditions.checkBuilderRequirement(callbacks, CombineGridLayout.ViewModule.class);
      // Callbacks come before module here, unlike the check order. The arguments follow
      // ExploreComponentImpl's constructor.
      return new CombineGridInjector(appComponentImpl, activityComponentImpl, callbacks, module);
    }

    @Override
    public ExploreComponentBuilderImpl setModule(CombineGridLayout.CombineModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ExploreComponentBuilderImpl setModule(CombineGridLayout.ViewModule callbacks) {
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

    public InjectorBuilderImpl activity(BaseActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public InjectorBuilderImpl withActivity(BaseActivity activity) {
      return activity(activity);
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
  private static final class FeedItemComponentBuilderImpl implements app.injection.post.PostView.Component.Builder {
    private PostActionListener item;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FeedComponentImpl feedComponentImpl;

    @Override
    public FeedItemComponentBuilderImpl view(PostActionListener item) {
      this.item = Preconditions.checkNotNull(item);
      return this;
    }

    @Override
    public app.injection.post.PostView.Component build() {
      Preconditions.checkBuilderRequirement(item, PostActionListener.class);
      return new PostViewComponentImpl(appComponentImpl, activityComponentImpl, feedComponentImpl, item);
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
  private static final class FeedComponentBuilderImpl implements FeedView.FeedComponent.FeedComponentBuilder {
    private FeedView feedView;

    private ViewGroup parent;

    private Boolean enabled;

    private FeedType tabsCallback;

    private EventSource eventListener;

    /**
     * Kotlin's no-argument function type. Java callers run it with invoke(), which returns Unit.
     */
    private Function0<Unit> callback;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    public FeedComponentBuilderImpl feedView(FeedView feedView) {
      this.feedView = Preconditions.checkNotNull(feedView);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl setScreen(FeedView feedView) {
      return feedView(feedView);
    }

    @Override
    public FeedView.FeedComponent build() {
      Preconditions.checkBuilderRequirement(feedView, FeedView.class);
      Preconditions.checkBuilderRequirement(parent, ViewGroup.class);
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      Preconditions.checkBuilderRequirement(tabsCallback, FeedType.class);
      Preconditions.checkBuilderRequirement(eventListener, EventSource.class);
      Preconditions.checkBuilderRequirement(callback, Function0.class);
      return new FeedComponentImpl(appComponentImpl, activityComponentImpl, feedView, parent, enabled, tabsCallback, eventListener, callback);
    }

    @Override
    public FeedComponentBuilderImpl setEventSource(EventSource eventListener) {
      this.eventListener = Preconditions.checkNotNull(eventListener);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl setFeedType(FeedType tabsCallback) {
      this.tabsCallback = Preconditions.checkNotNull(tabsCallback);
      return this;
    }

    public FeedComponentBuilderImpl callback(Function0<Unit> callback) {
      this.callback = Preconditions.checkNotNull(callback);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl setClickListener(Function0<Unit> callback) {
      return callback(callback);
    }

    public FeedComponentBuilderImpl parent(ViewGroup parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl setParent(ViewGroup parent) {
      return parent(parent);
    }

    public FeedComponentBuilderImpl enabled(boolean enabled) {
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    @Override
    public FeedComponentBuilderImpl setInstalled(boolean enabled) {
      return enabled(enabled);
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

    public WebViewComponentBuilderImpl tagEvent(TagEvent tagEvent) {
      this.tagEvent = Preconditions.checkNotNull(tagEvent);
      return this;
    }

    @Override
    public WebViewComponentBuilderImpl withModule(TagEvent tagEvent) {
      return tagEvent(tagEvent);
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
      return new MainActivityComponentImpl(appComponentImpl, activityComponentImpl);
    }

    private MainComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class ClosetComponentBuilderImpl implements ClosetScreen.ClosetComponent.Builder {
    private ClosetScreen.ClosetModule module;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public ClosetComponentBuilderImpl closetModule(ClosetScreen.ClosetModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ClosetScreen.ClosetComponent build() {
      Preconditions.checkBuilderRequirement(module, ClosetScreen.ClosetModule.class);
      return new ClosetScreenComponentImpl(appComponentImpl, activityComponentImpl, module);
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
  private static final class ShareFragmentComponentBuilderImpl implements ShareAppFragment.ShareFragmentComponent.ShareFragmentComponentBuilder {
    private ImageCallback imageCallback;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public ShareFragmentComponentBuilderImpl view(ImageCallback imageCallback) {
      this.imageCallback = Preconditions.checkNotNull(imageCallback);
      return this;
    }

    @Override
    public ShareAppFragment.ShareFragmentComponent build() {
      Preconditions.checkBuilderRequirement(imageCallback, ImageCallback.class);
      return new ShareAppComponentImpl(appComponentImpl, activityComponentImpl, imageCallback);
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

    public InAppNotificationComponentBuilderImpl module(InAppNotificationFragment.FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public InAppNotificationComponentBuilderImpl setModule(InAppNotificationFragment.FragmentModule module) {
      return module(module);
    }

    @Override
    public InAppNotificationFragment.FragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, InAppNotificationFragment.FragmentModule.class);
      return new InAppNotificationsComponent(appComponentImpl, activityComponentImpl, module);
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

    public ChangePasswordComponentBuilderImpl view(ChangePasswordView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ChangePasswordComponentBuilderImpl withView(ChangePasswordView view) {
      return view(view);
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
  private static final class DoItYourselfComponentBuilderImpl implements DoItYourselfActivity.DoItYourselfComponent.Builder {
    private WishesScreen productImage;

    private DomainProductCreate product;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public DoItYourselfActivity.DoItYourselfComponent build() {
      Preconditions.checkBuilderRequirement(productImage, WishesScreen.class);
      Preconditions.checkBuilderRequirement(product, DomainProductCreate.class);
      return new DoItYourselfComponent(appComponentImpl, activityComponentImpl, productImage, product);
    }

    public DoItYourselfComponentBuilderImpl product(DomainProductCreate product) {
      this.product = Preconditions.checkNotNull(product);
      return this;
    }

    @Override
    public DoItYourselfComponentBuilderImpl withProduct(DomainProductCreate product) {
      return product(product);
    }

    @Override
    public DoItYourselfComponentBuilderImpl withView(WishesScreen productImage) {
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
  private static final class ActivityComponentBuilderImpl implements app.di2.AppComponent.Builder {
    private BaseActivity activity;

    private final AppComponentImpl appComponentImpl;

    @Override
    public ActivityComponentBuilderImpl activity(BaseActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public app.di2.AppComponent build() {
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

    private app.di3.AppComponent appComponent;

    private ApplicationComponent applicationComponent;

    private app.component.AppComponent sharedAppComponent;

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
    public AppComponentBuilder eventComponent(NetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    @Override
    public AppComponentBuilder mediaComponent(NavigationComponent navigationComponent) {
      this.navigationComponent = Preconditions.checkNotNull(navigationComponent);
      return this;
    }

    @Override
    public AppComponentBuilder imageComponent(app.component.AppComponent sharedAppComponent) {
      this.sharedAppComponent = Preconditions.checkNotNull(sharedAppComponent);
      return this;
    }

    @Override
    public AppComponentBuilder feedComponent(AbTestComponent abTestComponent) {
      this.abTestComponent = Preconditions.checkNotNull(abTestComponent);
      return this;
    }

    @Override
    public AppComponentBuilder enabled(boolean loggingEnabled) {
      this.loggingEnabled = Preconditions.checkNotNull(loggingEnabled);
      return this;
    }

    @Override
    public AppComponentBuilder dataComponent(RepositoryContainer repositoryContainer) {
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
      Preconditions.checkBuilderRequirement(appComponent, app.di3.AppComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(sharedAppComponent, app.component.AppComponent.class);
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
          tutorialComponent, accountDependencies, brandDependencies, loggingEnabled);
    }

    @Override
    public AppComponentBuilder databaseComponent(DatabaseComponent component) {
      this.databaseComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AppComponentBuilder domainEvents(DomainEventsComponent component) {
      this.domainEventsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AppComponentBuilder collectionComponent(AccountDependencies accountDependencies) {
      this.accountDependencies = Preconditions.checkNotNull(accountDependencies);
      return this;
    }

    @Override
    public AppComponentBuilder notificationComponent(app.di3.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AppComponentBuilder storeComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AppComponentBuilder contextComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public AppComponentBuilder searchComponent(TutorialComponent tutorialComponent) {
      this.tutorialComponent = Preconditions.checkNotNull(tutorialComponent);
      return this;
    }

    @Override
    public AppComponentBuilder shareComponent(PushNotificationDependencies pushDependencies) {
      this.pushDependencies = Preconditions.checkNotNull(pushDependencies);
      return this;
    }

    @Override
    public AppComponentBuilder brandComponent(BrandDependencies brandDependencies) {
      this.brandDependencies = Preconditions.checkNotNull(brandDependencies);
      return this;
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

    public InstagramLoginComponentBuilder setInstagramLoginModule(
        com.zenrizo.clean.presentation.login.auth.instagram.SignInView module) {
      this.instagramLoginModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public InstagramLoginComponentBuilder view(
        com.zenrizo.clean.presentation.login.auth.instagram.SignInView view) {
      return setInstagramLoginModule(view);
    }

    public InstagramLoginComponentBuilder setRootView(android.view.ViewGroup rootView) {
      this.rootView = Preconditions.checkNotNull(rootView);
      return this;
    }

    @Override
    public InstagramLoginComponentBuilder parentView(android.view.ViewGroup rootView) {
      return setRootView(rootView);
    }

    @Override
    public InstagramLoginActivity.ActivityComponent build() {
      Preconditions.checkBuilderRequirement(instagramLoginModule, com.zenrizo.clean.presentation.login.auth.instagram.SignInView.class);
      Preconditions.checkBuilderRequirement(rootView, android.view.ViewGroup.class);
      return new InstagramLoginSubcomponent(appComponent, applicationComponent, instagramLoginModule, rootView);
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
    private final DependencyComponentProvisions dependencyComponent;

    private final app.pushnotification.PushNotificationDependencies appModule;

    private final app.model.RepositoryContainer authModule;

    private final NetworkProvider networkModule;

    private final app.navigation.NavigationComponent userModule;

    private final DataModuleProvisions dataModule;

    private final AppsFlyerModuleProvisions appsFlyerModule;

    private final CoreComponent navigationModule;

    private final AnalyticsModuleProvisions analyticsModule;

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
        NetworkProvider networkModuleParam, app.di3.AppComponent appsFlyerModuleParam,
        DomainEventsComponent domainEventsComponentParam,
        app.component.AppComponent dependencyComponentParam,
        app.pushnotification.PushNotificationDependencies appModuleParam,
        app.navigation.NavigationComponent userModuleParam,
        abtest.AbTestComponent analyticsModuleParam,
        app.tutorial.TutorialComponent pushModuleParam,
        altero.AccountDependencies domainEventsModuleParam,
        app.brand2.BrandDependencies accountModuleParam, Boolean newRelicParam) {

      this.dependencyComponent = new DependencyComponentProvisions(dependencyComponentParam);
      this.appModule = appModuleParam;
      this.authModule = authModuleParam;
      this.networkModule = networkModuleParam;
      this.userModule = userModuleParam;
      this.dataModule = new DataModuleProvisions(dataModuleParam);
      this.appsFlyerModule = new AppsFlyerModuleProvisions(appsFlyerModuleParam);
      this.navigationModule = navigationModuleParam;
      this.analyticsModule = new AnalyticsModuleProvisions(analyticsModuleParam);
      this.pushModule = pushModuleParam;
      this.databaseComponent = databaseComponentParam;
      this.accountModule = accountModuleParam;
      this.domainEventsModule = domainEventsModuleParam;

      initialize(navigationModuleParam, dataModuleParam, authModuleParam, databaseComponentParam, networkModuleParam, appsFlyerModuleParam, domainEventsComponentParam, dependencyComponentParam, appModuleParam, userModuleParam, analyticsModuleParam, pushModuleParam, domainEventsModuleParam, accountModuleParam, newRelicParam);
    }

    private void initialize(final CoreComponent navigationModuleParam,
        final ApplicationComponent dataModuleParam, final RepositoryContainer authModuleParam,
        final DatabaseComponent databaseComponentParam, final NetworkProvider networkModuleParam,
        final app.di3.AppComponent appsFlyerModuleParam, final DomainEventsComponent domainEventsComponentParam,
        final app.component.AppComponent dependencyComponentParam,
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
      this.trackerProvider = appsFlyerLibProvider;

    }

    @Override
    public app.di2.AppComponent.Builder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(self);
    }

    @Override
    public void injectLogoutWorker(LogoutWorker instance) {
      injectLogoutWorker2(instance);
    }

    @Override
    public app.system.SystemInfoUpdater getStartupComponent() {
      return Preconditions.checkNotNullFromComponent(dependencyComponent.getTagRepository());
    }

    /*
     * The screen components above read this graph's inputs under the names of the dependency
     * components they were written against (dataComponent, coreComponent, eventComponent ...),
     * and some read members that the inputs offer under other names. Each class below stands for
     * one such name: it answers the members that the screen components call on it, each from the
     * input that provides the type asked for.
     */
    private final DataComponentProvisions dataComponent = new DataComponentProvisions();

    private final RepositoryComponentProvisions repositoryComponent = new RepositoryComponentProvisions();

    private final CoreComponentProvisions coreComponent = new CoreComponentProvisions();

    private final PlatformComponentProvisions platformComponent = new PlatformComponentProvisions();

    private final EventComponentProvisions eventComponent = new EventComponentProvisions();

    private final AnalyticsComponentProvisions analyticsComponent = new AnalyticsComponentProvisions();

    private final ConfigComponentProvisions configComponent = new ConfigComponentProvisions();

    private final UiComponentProvisions uiComponent = new UiComponentProvisions();

    private final TrackingComponentProvisions trackingComponent = new TrackingComponentProvisions();

    private final MediaComponentProvisions mediaComponent = new MediaComponentProvisions();

    private final LocaleComponentProvisions localeComponent = new LocaleComponentProvisions();

    private final ResourcesComponentProvisions resourcesComponent = new ResourcesComponentProvisions();

    private final DomainComponentProvisions domainComponent = new DomainComponentProvisions();

    private final NavigationComponentProvisions navigationComponent = new NavigationComponentProvisions();

    private final ExperimentsComponentProvisions experimentsComponent = new ExperimentsComponentProvisions();

    private final AdComponentProvisions adComponent = new AdComponentProvisions();

    private final EventsComponentProvisions eventsComponent = new EventsComponentProvisions();

    private final NotificationComponentProvisions notificationComponent = new NotificationComponentProvisions();

    private final SchedulerProvisions ioModule = new SchedulerProvisions();

    private final SchedulerProvisions utilsComponent = new SchedulerProvisions();

    private final RepositoryComponentProvisions selfComponent = repositoryComponent;

    /**
     * The AppsFlyer library as the app-wide tracker that the AppsFlyer registrator starts.
     */
    private Provider<AppsFlyerLib> trackerProvider;

    /**
     * The application graph's members under the names the screen components call.
     */
    private final class DataModuleProvisions {
      private final ApplicationComponent component;

      DataModuleProvisions(ApplicationComponent component) {
        this.component = component;
      }

      Scheduler mainScheduler() {
        return component.mainScheduler();
      }

      Scheduler scheduler() {
        return component.mainScheduler();
      }

      Scheduler uiScheduler() {
        return component.mainScheduler();
      }

      InputMethodManager context() {
        return component.inputMethodManager();
      }

      InputMethodManager inputMethodManager() {
        return component.inputMethodManager();
      }

      ObjectWatcher router() {
        return component.objectWatcher();
      }

      ObjectWatcher navigator() {
        return component.objectWatcher();
      }

      Point displaySize() {
        return component.displaySize();
      }

      Point mainThread() {
        return component.displaySize();
      }

      /**
       * The width the grid's columns split: the display's.
       */
      int spanCount() {
        return component.displayWidth();
      }
    }

    /**
     * The analytics graph's loggers and trackers under the names the screen components call.
     */
    private final class AppsFlyerModuleProvisions {
      private final app.di3.AppComponent component;

      AppsFlyerModuleProvisions(app.di3.AppComponent component) {
        this.component = component;
      }

      NavigationTracker permissions() {
        return component.permissions();
      }

      PostEventTracker settings() {
        return component.settings();
      }

      TaggingEventTracker tagRepository() {
        return component.tagRepository();
      }

      SignUpTracker eventTracker() {
        return component.userComponent();
      }

      EventLogger loadingTracker() {
        return component.authService();
      }

      EventLogger performanceMonitor() {
        return component.authService();
      }

      NavigationTracker campaignTracker() {
        return component.permissions();
      }

      ProductEventLogger.Factory productEventLogger() {
        return component.productBuilder();
      }

      FollowEventLogger.Factory followEventLogger() {
        return component.searchBuilder();
      }
    }

    /**
     * The A/B tests under the names the profile and comment screens call.
     */
    private final class AnalyticsModuleProvisions {
      private final AbTestComponent component;

      AnalyticsModuleProvisions(AbTestComponent component) {
        this.component = component;
      }

      PostCellAbTest eventTracker() {
        return component.getLocalStore();
      }

      SuperlinksRewardsStatus settingsTracker() {
        return component.getNavigator();
      }
    }

    /**
     * The app graph's use cases under the names the screen components call.
     */
    private final class DependencyComponentProvisions {
      private final app.component.AppComponent component;

      DependencyComponentProvisions(app.component.AppComponent component) {
        this.component = component;
      }

      FollowUsersInteractor followTrendingBuilder() {
        return component.getFollowUsersInteractor();
      }

      TrendingUsersInteractor instagramLoginBuilder() {
        return component.getTrendingUsersInteractor();
      }

      RecoverPassword similarProductsBuilder() {
        return component.getRecoverPassword();
      }

      RecoverPassword transformComposer() {
        return component.getRecoverPassword();
      }

      app.auth.LoginWithInstagram productListBuilder() {
        return component.getLoginWithInstagram();
      }

      app.auth.LoginWithInstagram getNotificationsSync() {
        return component.getLoginWithInstagram();
      }

      app.auth.LinkExternalAccount getPushNotifications() {
        return component.getLinkExternalAccount();
      }

      app.auth.LinkFacebookAccount getNotificationsGateway() {
        return component.getLinkFacebookAccount();
      }

      UserInfoUseCase selectItemBuilder() {
        return component.getUserInfoUseCase();
      }

      UserInfoUseCase accountRepository() {
        return component.getUserInfoUseCase();
      }

      HashtagPostsSource.HashtagPostsSourceFactory hashtagSearchBuilder() {
        return component.getHashtagPostsSourceFactory();
      }

      UserlineUrlRefresher itemSearchBuilder() {
        return component.getUserlineUrlRefresher();
      }

      UserlineUrlRefresher likesRepository() {
        return component.getUserlineUrlRefresher();
      }

      SelfUseCase onboardingBuilder() {
        return component.getSelfUseCase();
      }

      SelfUseCase currentUserRepository() {
        return component.getSelfUseCase();
      }

      app.user.settings.NotificationOptionsFlow authRepository() {
        return component.getNotificationOptionsFlow();
      }

      campaign.UserCampaignsLoader campaignRepository() {
        return component.getUserCampaignsLoader();
      }

      app.auth.ChangePassword changePasswordTracker() {
        return component.getChangePassword();
      }

      app.profile.DeleteCommentUseCase commentLikesRepository() {
        return component.getDeleteCommentUseCase();
      }

      app.feed2.CommentsSource commentsRepository() {
        return component.getCommentsSource();
      }

      app.feed2.CommentsUrlRefresher reportRepository() {
        return component.getCommentsUrlRefresher();
      }

      app.profile.CommentUseCase userSearchRepository() {
        return component.getCommentUseCase();
      }

      app.user.settings.FacebookInfoUseCase linkedAccountsRepository() {
        return component.getFacebookInfoUseCase();
      }

      app.profile.UnlinkFacebookUseCase socialLoginRepository() {
        return component.getUnlinkFacebookUseCase();
      }

      app.user.settings.EmailUseCase loadingMessageProvider() {
        return component.getEmailUseCase();
      }

      app.user.settings.EmailUseCase getRemoteConfig() {
        return component.getEmailUseCase();
      }

      app.feed2.PostActions looksRepository() {
        return component.getPostActions();
      }

      UnreadNotificationsUseCase notificationsRepository() {
        return component.getUnreadNotificationsUseCase();
      }

      product.ProductInteractor productRepository() {
        return component.getProductInteractor();
      }

      app.user.ReportUserUseCase profileActionsRepository() {
        return component.getReportUserUseCase();
      }

      app.user.ProfileUseCase profileRepository() {
        return component.getProfileUseCase();
      }

      app.user.ProfileUseCase getMessageRepository() {
        return component.getProfileUseCase();
      }

      UsernameFlow sessionRepository() {
        return component.getUsernameFlow();
      }

      app.profile.EmailSubscribedUseCase settingsRepository() {
        return component.getEmailSubscribedUseCase();
      }

      app.profile.SetEmailSubscriptionUseCase userRepository() {
        return component.getSetEmailSubscriptionUseCase();
      }

      app.system.SystemInfoUpdater getTagRepository() {
        return component.getSystemInfoUpdater();
      }

      app.profile.DeleteUserUseCase getClipboard() {
        return component.getDeleteUserUseCase();
      }

      app.profile.UpdateProfileUseCase getTrackingService() {
        return component.getUpdateProfileUseCase();
      }

      app.user.settings.PhoneNumberFlow getContactsRepository() {
        return component.getPhoneNumberFlow();
      }

      app.user.settings.PreviousUserInfoUseCase getUserRepository() {
        return component.getPreviousUserInfoUseCase();
      }

      app.profile.ContestParticipation contestRepository() {
        return component.getContestParticipation();
      }

      FollowHandler.FollowHandlerFactory followRepository() {
        return component.getFollowUserUseCaseFactory();
      }

      app.feed2.ClosetsSource closetsRepository() {
        return component.getClosetsSource();
      }

      app.feed2.CombinePostsSource.CombinePostsSourceFactory combineRepository() {
        return component.getCombinePostsSourceFactory();
      }

      app.feed2.PostSource.PostSourceFactory postRepository() {
        return component.getPostSourceFactory();
      }
    }

    private final class DataComponentProvisions {
      UserInfoUseCase accountInteractor() {
        return dependencyComponent.component.getUserInfoUseCase();
      }

      auth.AuthRepository authRepository() {
        return authModule.authRepository();
      }

      app.model.AuthTokenHolder oauthRepository() {
        return authModule.oauthRepository();
      }

      app.user.settings.UserRepository selfRepository() {
        return authModule.selfRepository();
      }

      category.CategoryRepository categoryRepository() {
        return authModule.categoryRepository();
      }

      app.balance.BalanceInteractor balanceInteractor() {
        return dependencyComponent.component.getBalanceInteractor();
      }

      app.closet2.RemoveClosetTagUseCase closetItemRepository() {
        return dependencyComponent.component.getRemoveClosetTagUseCase();
      }

      app.closet2.ClosetsUseCase closetRepository() {
        return dependencyComponent.component.getClosetsUseCase();
      }

      app.closet2.AddClosetTagUseCase productRepository() {
        return dependencyComponent.component.getAddClosetTagUseCase();
      }

      app.closet2.CreateClosetUseCase userClosetsRepository() {
        return dependencyComponent.component.getCreateClosetUseCase();
      }

      SystemInfoReader configRepository() {
        return dependencyComponent.component.getSystemInfoReader();
      }

      SystemInfoReader settingsInteractor() {
        return dependencyComponent.component.getSystemInfoReader();
      }

      SelfUseCase feedRepository() {
        return dependencyComponent.component.getSelfUseCase();
      }

      SelfUseCase selfInteractor() {
        return dependencyComponent.component.getSelfUseCase();
      }

      app.feed2.ClosetSource likeInteractor() {
        return dependencyComponent.component.getClosetSource();
      }

      app.feed2.PostSource.PostSourceFactory momentInteractor() {
        return dependencyComponent.component.getPostSourceFactory();
      }

      UnreadNotificationsUseCase notificationInteractor() {
        return dependencyComponent.component.getUnreadNotificationsUseCase();
      }

      app.feed2.PostActions postInteractor() {
        return dependencyComponent.component.getPostActions();
      }

      app.user.settings.UpdateGenderAgeUseCase profileRepository() {
        return dependencyComponent.component.getUpdateGenderAgeUseCase();
      }

      product.BrandProductInteractor searchRepository() {
        return dependencyComponent.component.getBrandProductInteractor();
      }

      UsernameFlow sessionRepository() {
        return dependencyComponent.component.getUsernameFlow();
      }

      UsernameFlow wishlistInteractor() {
        return dependencyComponent.component.getUsernameFlow();
      }

      wishlist2.WishlistActions tagRepository() {
        return dependencyComponent.component.getWishlistActions();
      }

      wishlist2.WishlistActions tagsInteractor() {
        return dependencyComponent.component.getWishlistActions();
      }

      /**
       * Whether a user is logged in, read from the session's token.
       */
      auth.UserLoggedIn deepLinkInteractor() {
        return new auth.UserLoggedIn(networkModule.profileApi());
      }

      UserlineUrlRefresher postRepository() {
        return dependencyComponent.component.getUserlineUrlRefresher();
      }

      app.feed2.PostActions postInteractionRepository() {
        return dependencyComponent.component.getPostActions();
      }

      app.feed2.ClosetSource shareRepository() {
        return dependencyComponent.component.getClosetSource();
      }

      FollowHandler.FollowHandlerFactory followRepository() {
        return dependencyComponent.component.getFollowUserUseCaseFactory();
      }

      FollowHandler.FollowHandlerFactory suggestionInteractor() {
        return dependencyComponent.component.getFollowUserUseCaseFactory();
      }

      product.RecentlySeenProductsInteractor feedInteractor() {
        return dependencyComponent.component.getRecentlySeenProductsInteractor();
      }

      app.profile.ClosetEditUseCase closetInteractor() {
        return dependencyComponent.component.getClosetEditUseCase();
      }

      app.feed2.ClosetPostsSource.ClosetPostsSourceFactory brandInteractor() {
        return dependencyComponent.component.getClosetPostsSourceFactory();
      }

      UserlineUrlRefresher followInteractor() {
        return dependencyComponent.component.getUserlineUrlRefresher();
      }

      /**
       * Deletes closets through the closet repository.
       */
      userline.data.ClosetDeleteUseCase collectionInteractor() {
        return new userline.data.ClosetDeleteUseCase(authModule.closetRepositoryDelete());
      }
    }

    private final class RepositoryComponentProvisions {
      brand.recent.JalteRexLoader brandsManager() {
        return dependencyComponent.component.getJalteRexLoader();
      }

      app.items2.MyItemsStore closetRepository() {
        return dependencyComponent.component.getMyItemsStore();
      }

      app.closet.ClosetRepository closetService() {
        return authModule.closetRepository2();
      }

      brand.recent.RecentBrandAdder currentSearchSession() {
        return dependencyComponent.component.getRecentBrandAdder();
      }

      app.user.settings.UserRepository postsRepository() {
        return authModule.selfRepository();
      }

      app.user.settings.UserRepository selfRepository() {
        return authModule.selfRepository();
      }

      wishlist2.WishlistLoader privateClosetPostRepository() {
        return dependencyComponent.component.getWishlistLoader();
      }

      app.products.ProductListLoader productRepository() {
        return dependencyComponent.component.getProductListLoader();
      }

      app.user.settings.PreviousUserInfoUseCase rememberedAccounts() {
        return dependencyComponent.component.getPreviousUserInfoUseCase();
      }

      UserInfoUseCase sessionManager() {
        return dependencyComponent.component.getUserInfoUseCase();
      }

      product.SimilarProductsInteractor similarProductsManager() {
        return dependencyComponent.component.getSimilarProductsInteractor();
      }

      app.system.SystemRepository systemInfoRepository() {
        return authModule.systemInfoRepository();
      }

      app.popup.BrandsCollaborationPopUpHelper userManager() {
        return dependencyComponent.component.getBrandsCollaborationPopUpHelper();
      }

      app.profiles.UserService userRepository() {
        return authModule.userRepository();
      }

      app.profiles.UserService.Emitter userRepositorySubscribe() {
        return authModule.userRepositorySubscribe();
      }

      userline.data.UserlineRepository userlineRepository() {
        return authModule.userlineRepository();
      }
    }

    private final class CoreComponentProvisions {
      Scheduler mainThread() {
        return dataModule.mainScheduler();
      }

      InputMethodManager inputMethodManager() {
        return dataModule.inputMethodManager();
      }

      ObjectWatcher router() {
        return dataModule.router();
      }

      app.user.settings.EmailUseCase accountManagementActivityListener() {
        return dependencyComponent.component.getEmailUseCase();
      }

      app.auth.ChangePassword accountPersistence() {
        return dependencyComponent.component.getChangePassword();
      }

      RecoverPassword session() {
        return dependencyComponent.component.getRecoverPassword();
      }
    }

    private final class PlatformComponentProvisions {
      Scheduler mainScheduler() {
        return dataModule.mainScheduler();
      }

      Scheduler analyticsTracker() {
        return navigationModule.ioScheduler();
      }

      Scheduler errorReporter() {
        return navigationModule.ioScheduler();
      }

      Context resources() {
        return navigationModule.context();
      }

      int versionName() {
        return navigationModule.versionCode();
      }

      ObjectWatcher eventBus() {
        return dataModule.router();
      }

      /**
       * The width the post images are loaded at: the display's.
       */
      int shareManager() {
        return dataModule.component.displayWidth();
      }
    }

    private final class EventComponentProvisions {
      ShareTracker appShareTracker() {
        return appsFlyerModule.component.deepLinkRouter();
      }

      NavigationTracker commentEventManager() {
        return appsFlyerModule.component.permissions();
      }

      EventLogger eventTracker() {
        return appsFlyerModule.component.authService();
      }

      com.appsflyer.AppsFlyerConversionListener installTracker() {
        return appsFlyerModule.component.appsFlyerConversionListener();
      }

      PostEventTracker likeEventManager() {
        return appsFlyerModule.component.settings();
      }

      app.analytics2.ProductDetailEventLogger recentlyViewedTracker() {
        return appsFlyerModule.component.dataStore();
      }

      ProductEventLogger.Factory productEventTracker() {
        return appsFlyerModule.component.productBuilder();
      }

      FollowEventLogger.Factory userEventTracker() {
        return appsFlyerModule.component.searchBuilder();
      }

      WhatsAppEventLogger.Factory whatsAppEventTracker() {
        return appsFlyerModule.component.notificationBuilder();
      }
    }

    private final class AnalyticsComponentProvisions {
      EventLogger analytics() {
        return appsFlyerModule.component.authService();
      }

      app.analytics2.LoginTracker eventLogger() {
        return appsFlyerModule.component.loginState();
      }

      TaggingEventTracker taggingTracker() {
        return appsFlyerModule.component.tagRepository();
      }

      ProductEventLogger.Factory logger() {
        return appsFlyerModule.component.productBuilder();
      }
    }

    private final class ConfigComponentProvisions {
      PostCellAbTest abTests() {
        return analyticsModule.component.getLocalStore();
      }

      app.abtest.AdsInFeedAbTest adsConfig() {
        return analyticsModule.component.getRepository();
      }

      app.abtest.RewardsFrozenAbTest balanceConfig() {
        return analyticsModule.component.getEvents();
      }

      SuperlinksRewardsStatus featureFlags() {
        return analyticsModule.component.getNavigator();
      }

      app.abtest.TagImprovementAbTest feedConfig() {
        return analyticsModule.component.getTracker();
      }

      com.b21.commons.abtest.presentation.ABTestDataUpdater remoteConfig() {
        return analyticsModule.component.getDataUpdater();
      }
    }

    private final class UiComponentProvisions {
      android.app.Application computationScheduler() {
        return dataModule.component.application();
      }

      Scheduler ioScheduler() {
        return dataModule.mainScheduler();
      }

      ObjectWatcher mainScheduler() {
        return dataModule.router();
      }

      int displayMetrics() {
        return dataModule.component.displayWidth();
      }

      InputMethodManager inputMethodManager() {
        return dataModule.inputMethodManager();
      }
    }

    private final class TrackingComponentProvisions {
      Scheduler appsFlyerWrapper() {
        return dataModule.mainScheduler();
      }

      ObjectWatcher eventTracker() {
        return dataModule.router();
      }

      ProductEventLogger.Factory tagTracking() {
        return appsFlyerModule.component.productBuilder();
      }

      EventLogger analytics() {
        return appsFlyerModule.component.authService();
      }

      PostEventTracker postTracking() {
        return appsFlyerModule.component.settings();
      }

      NavigationTracker shareTracking() {
        return appsFlyerModule.component.permissions();
      }

      app.analytics2.ProductDetailEventLogger buttonsTracking() {
        return appsFlyerModule.component.dataStore();
      }

      FollowEventLogger.Factory followTracking() {
        return appsFlyerModule.component.searchBuilder();
      }

      WhatsAppEventLogger.Factory userlineTracking() {
        return appsFlyerModule.component.notificationBuilder();
      }
    }

    private final class MediaComponentProvisions {
      tutorial.SessionFlagger videoCache() {
        return pushModule.getCoachMarks();
      }

      tutorial.SessionCountIncrementer videoPlayer() {
        return pushModule.getPreferences();
      }

      com.b21.feature.tutorial.presentation.TutorialSessionChecker mediaCleaner() {
        return pushModule.getSessionChecker();
      }

      tutorial.FirstVisitChecker videoPreloader() {
        return pushModule.getOnboarding();
      }
    }

    private final class LocaleComponentProvisions {
      app.abtest.TagImprovementAbTest country() {
        return analyticsModule.component.getTracker();
      }

      PostCellAbTest locale() {
        return analyticsModule.component.getLocalStore();
      }

      SuperlinksRewardsStatus priceFormatter() {
        return analyticsModule.component.getNavigator();
      }
    }

    private final class ResourcesComponentProvisions {
      Scheduler loggedUser() {
        return navigationModule.ioScheduler();
      }

      Context resources() {
        return navigationModule.context();
      }
    }

    private final class DomainComponentProvisions {
      SuperlinksRewardsStatus brandRepository() {
        return analyticsModule.component.getNavigator();
      }

      PostCellAbTest errorHandler() {
        return analyticsModule.component.getLocalStore();
      }
    }

    private final class NavigationComponentProvisions {
      Scheduler navigator() {
        return navigationModule.ioScheduler();
      }
    }

    private final class ExperimentsComponentProvisions {
      tutorial.SessionFlagger experiments() {
        return pushModule.getCoachMarks();
      }

      tutorial.SessionCountIncrementer featureToggles() {
        return pushModule.getPreferences();
      }
    }

    private final class AdComponentProvisions {
      messages.GetMessagesUseCase adLoader() {
        return domainEventsModule.getAccountStore();
      }

      messages.MarkAllMessagesReadUseCase adTracker() {
        return domainEventsModule.getAccountSession();
      }
    }

    private final class EventsComponentProvisions {
      brand.filter.BrandQueryHandler domainEvents() {
        return accountModule.getRepositoryProvider();
      }
    }

    private final class NotificationComponentProvisions {
      /**
       * Sends a logged-out user to the welcome screen.
       */
      navigation.LogoutNavigator pushRegistrar() {
        return new navigation.LogoutNavigator(new app.navigation.WelcomeTutorialNavigator(dataModule.component.application()));
      }
    }

    /**
     * The background scheduler, for the names that ask for it.
     */
    private final class SchedulerProvisions {
      Scheduler ioScheduler() {
        return navigationModule.ioScheduler();
      }

      Scheduler productLocalSource() {
        return navigationModule.ioScheduler();
      }
    }

    /**
     * A provider with no stored value that defers to app.di3.AppComponent.appsFlyer() on every get().
     */
    private static final class AppsFlyerLibProvider implements Provider<AppsFlyerLib> {
      private final app.di3.AppComponent appComponent;

      AppsFlyerLibProvider(app.di3.AppComponent appComponent) {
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
  private static final class ActivityComponentImpl implements app.di2.AppComponent {
    private final AppComponentImpl appComponent;

    private final BaseActivity parentComponent;

    private Provider<Activity> parentComponentProvider;

    /**
     * The activity, and its provider, under the other names the screen components read them by.
     */
    private final BaseActivity activity;

    private Provider<Activity> parentComponentProviderProvider;

    private Provider<Activity> activityModule;

    private Provider<IBinder> binderProvider;

    private final ActivityComponentImpl self = this;

    private ActivityComponentImpl(final AppComponentImpl appComponent,
        BaseActivity parentComponentParam) {
      this.appComponent = appComponent;
      this.parentComponent = parentComponentParam;
      this.activity = parentComponentParam;

      initialize(parentComponentParam);
    }

    private void initialize(BaseActivity parentComponentParam) {
      // The activity provider has to be assigned before BinderFactory.create runs, because the
      // binder provider is built from it. Swapping these two lines would hand the factory a null
      // field.
      this.parentComponentProvider = InstanceFactory.create(parentComponentParam);
      this.binderProvider = BinderFactory.create(parentComponentProvider);
      this.parentComponentProviderProvider = parentComponentProvider;
      this.activityModule = parentComponentProvider;
    }

    /**
     * Pairs this activity with the navigation state taken from the app component's navigation
     * component.
     */
    private app.navigation.MainNavigation provideMiscModule() {
      return Preconditions.checkNotNullFromComponent(appComponent.userModule.mainNavigatorFactory()).createNavigator(parentComponent);
    }

    /**
     * Every call assembles a new Navigator.NavigatorFactory from two new navigator factories. Nothing is
     * reused between callers at this level.
     */
    private app.navigation.Navigator provideUrlSpecRepository() {
      return provideUrlSpecFactory().createNavigator(parentComponent);
    }

    /**
     * The argument order follows the Navigator.NavigatorFactory constructor: the AppNavigator factory
     * first, the ActivityNavigator factory second.
     */
    private Navigator.NavigatorFactory provideUrlSpecFactory() {
      return new Navigator.NavigatorFactory(
          provideUrlSpecFactoryV1(),
          provideUrlSpecFactoryV2()
      );
    }

    /**
     * Takes the same two inputs as the V1 factory: permissions from the library component and the
     * version name from the core component.
     */
    private ActivityNavigator.ActivityNavigatorFactory provideUrlSpecFactoryV2() {
      return new ActivityNavigator.ActivityNavigatorFactory(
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

    private ActivityDelegate shareIntentFactory() {
      return provideWebViewModule();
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

    /**
     * The activity's navigator and main navigation, lifecycle, fragment manager and layout
     * inflater, and the push token helper, under the names the screen components call.
     */
    private Navigator navigator() {
      return provideUrlSpecRepository();
    }

    private app.navigation.MainNavigation router() {
      return provideMiscModule();
    }

    private app.navigation.MainNavigation feedbackDisplayer() {
      return provideMiscModule();
    }

    private Lifecycle toolbarController() {
      return lifecycle();
    }

    private FragmentManager bottomNavigation() {
      return fragmentManager();
    }

    private Resources feedRefresher() {
      return resources();
    }

    private Lifecycle provideLifecycleOwner() {
      return lifecycle();
    }

    private FragmentManager provideFragmentManager() {
      return fragmentManager();
    }

    private LayoutInflater provideLayoutInflater() {
      return layoutInflater();
    }

    private RegisterPushTokenHelper provideLoginManager() {
      return provideNotificationTokenRepository();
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
      ProfileSettingsEditFragmentInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.networkModule.logoutPresenter()));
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
    public ForgotPasswordActivity.ForgotPasswordComponent.ForgotPasswordComponentBuilder forgotPasswordComponentBuilder() {
      return new ForgotPasswordComponentBuilder(appComponent, self);
    }

    @Override
    public GenderAgeFormActivity.Component.ComponentBuilder genderAgeFormComponentBuilder() {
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
    public PostReactionView.Component.Builder postReactionsBuilder() {
      return new PostDetailComponentBuilderImpl(appComponent, self);
    }

    /**
     * The inject methods fill the given instance in place. The helper returns that same object, so
     * discarding its result loses nothing.
     */
    @Override
    public void inject(ExternAuthActivity instance) {
      injectExternAuthActivity(instance);
    }

    @Override
    public com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen.Component.Builder hashtagFilterBuilder() {
      return new HashtagsComponentBuilder(appComponent, self);
    }

    @Override
    public void inject(RecentItemsView instance) {
      injectRecentItemsView(instance);
    }

    @Override
    public void inject(ReportPostActivity instance) {
      injectReportPostActivity(instance);
    }

    @Override
    public SimilarProductsActivity.SimilarProductsComponent.Builder similarProductsComponentBuilder() {
      return new SimilarProductsBuilderImpl(appComponent, self);
    }

    @Override
    public CommentsScreen.ScreenComponent.Builder commentsScreenBuilder() {
      return new PostGridComponentBuilderImpl(appComponent, self);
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
    public FeedView.FeedComponent.FeedComponentBuilder feedComponentBuilder() {
      return new FeedComponentBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileComponent.Builder profileFeedBuilder() {
      return new UserProfileTabBuilderImpl(appComponent, self);
    }

    @Override
    public SignInUserDataActivity.SignInUserDataComponent.Builder signInUserDataComponentBuilder() {
      return new SignInUserDataComponentBuilder(appComponent, self);
    }

    @Override
    public WishlistLayout.WishlistLayoutComponent.WishlistLayoutComponentBuilder wishlistBuilder() {
      return new WishlistBuilderImpl(appComponent, self);
    }

    @Override
    public SelectCategoryActivity.Component.Builder selectCategoryComponentBuilder() {
      return new SelectCategoryBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView.ProfileButtonersComponent.Builder profileDetailBuilder() {
      return new UserProfileBuilderImpl(appComponent, self);
    }

    @Override
    public SearchProductOnWebActivity.SearchProductOnWebComponent.SearchProductOnWebComponentBuilder searchProductOnWebComponentBuilder() {
      return new SearchProductOnWebBuilderImpl(appComponent, self);
    }

    @Override
    public SelectItemActivity.Component.Builder brandBuilder() {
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
    public DoItYourselfActivity.DoItYourselfComponent.Builder doItYourselfComponentBuilder() {
      return new DoItYourselfComponentBuilderImpl(appComponent, self);
    }

    @Override
    public ChangePasswordFragment.Component.Builder changePasswordComponentBuilder() {
      return new ChangePasswordComponentBuilderImpl(appComponent, self);
    }

    @Override
    public LinkedAccountsLayout.LinkedAccountsComponent.Builder linkedAccountsBuilder() {
      return new EditProfileComponentBuilderImpl(appComponent, self);
    }

    @Override
    public InAppNotificationFragment.FragmentComponent.Builder inAppNotificationComponent() {
      return new InAppNotificationComponentBuilderImpl(appComponent, self);
    }

    @Override
    public SelectItemActivity.TypeComponent.TypeBuilder typeBuilder() {
      return new SelectItemComponentBuilder(appComponent, self);
    }

    @Override
    public UserlinesView2.UserlinesComponent.UserlinesComponentBuilder getInjectionManager() {
      return new PostSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public RegistrationActivity.RegistrationComponent.Builder registrationComponentBuilder() {
      return new RegistrationActivityComponentBuilder(appComponent, self);
    }

    @Override
    public ShareAppFragment.ShareFragmentComponent.ShareFragmentComponentBuilder shareFragmentComponentBuilder() {
      return new ShareFragmentComponentBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView.ProfileClosetsInjector.Builder profileClosetsBuilder() {
      return new UserProfileGridBuilderImpl(appComponent, self);
    }

    @Override
    public void inject(FacebookLinkActivity instance) {
      injectFacebookLinkActivity(instance);
    }

    @Override
    public com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewComponent.SettingsViewComponentBuilder settingsBuilder() {
      return new SettingsComponentBuilderImpl(appComponent, self);
    }

    @Override
    public MainActivity.MainComponent.Builder mainComponentBuilder() {
      return new MainActivityBuilder(appComponent, self);
    }

    @Override
    public UserListScreen.PostScreenInjector.PostScreenInjectorBuilder cartBuilder() {
      return new ProfileFollowingBuilderImpl(appComponent, self);
    }

    @Override
    public com.zenrizo.clean.presentation.self.policy.UserPolicyFragment.Component.Builder userPolicyBuilder() {
      return new SelfPolicyComponentBuilder(appComponent, self);
    }

    @Override
    public NewFollowTrendingActivity.Component.Builder newFollowTrendingBuilder() {
      return new NewFollowTrendingComponentBuilder(appComponent, self);
    }

    @Override
    public FeedTabsView.Injector.Builder stylistBuilder() {
      return new InjectorBuilderImpl(appComponent, self);
    }

    @Override
    public void inject(ProfileSettingsEditFragment instance) {
      injectFeedActivity(instance);
    }

    @Override
    public UserListScreen.UsernameScreenInjector.UsernameScreenInjectorBuilder productListBuilder() {
      return new FollowingSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public WebViewComponent.Builder webViewBuilder() {
      return new WebViewComponentBuilderImpl(appComponent, self);
    }

    @Override
    public SelectProductActivity.Component.Builder selectProductBuilder() {
      return new SelectProductBuilderImpl(appComponent, self);
    }

    @Override
    public ClosetScreen.ClosetComponent.Builder closetComponentBuilder() {
      return new ClosetComponentBuilderImpl(appComponent, self);
    }

    /**
     * Returns the exact activity this component was built with.
     */
    @Override
    public BaseActivity activity() {
      return parentComponent;
    }

    @Override
    public UserListScreen.ProfileScreenInjector.ProfileScreenInjectorBuilder feedbackBuilder() {
      return new ProfileSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public CombineGridLayout.CombineComponent.CombineComponentBuilder combineComponentBuilder() {
      return new ExploreComponentBuilderImpl(appComponent, self);
    }

    @Override
    public WebViewSubcomponent.Builder webPageBuilder() {
      return new DefaultWebViewSubcomponentBuilderImpl(appComponent, self);
    }

    @Override
    public FaqWebViewComponent.Builder faqWebViewBuilder() {
      return new FaqWebViewComponentBuilderImpl(appComponent, self);
    }

    @Override
    public InstagramLoginActivity.ActivityComponent.ComponentBuilder instagramLoginBuilder() {
      return new InstagramLoginComponentBuilder(appComponent, self);
    }

    @Override
    public void inject(LinkDispatcherActivity instance) {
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
