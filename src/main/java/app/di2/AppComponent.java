package app.di2;

import com.zenrizo.activities.ReportPostActivity;
import com.zenrizo.clean.presentation.MainActivity;
import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.ClosetActivity;
import com.zenrizo.clean.presentation.deeplinking.LinkDispatcherActivity;
import com.zenrizo.clean.presentation.feed.FeedView;
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen;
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
import com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.zenrizo.clean.presentation.self.GenderAgeFormActivity;
import com.zenrizo.clean.presentation.self.policy.UserPolicyFragment;
import com.zenrizo.clean.presentation.settings.SettingsView;
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment;
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity;
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity;
import com.zenrizo.clean.presentation.tagging.RecentItemsView;
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;
import com.zenrizo.clean.presentation.tagging.SelectProductActivity;
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;
import com.zenrizo.clean.presentation.webview.WebPageComponent;
import com.zenrizo.clean.presentation.webview.WebViewComponent;

import base.BaseActivity;
import browser.BrowserScreen;
import app.changepassword.ChangePasswordFragment;
import app.profile.closet.ClosetScreen;
import app.combine.CombineGridLayout;
import app.comments.CommentsScreen;
import app.comments.PostReactionView;
import app.feed.home.FeedTabsView;
import app.linkedaccounts.LinkedAccountsComponent;
import people.PeopleScreen;
import people.PeopleToolbarView;
import app.profile2.ProfileSettingsEditFragment;
import app.imageload.ShareAppFragment;

/**
 * Per-activity component: BaseToolbarActivity builds one through the application component and
 * then reuses it. Methods returning a Builder start a child component for one screen, view or
 * fragment; void inject methods fill fields of an instance that already exists.
 */
public interface AppComponent {

  /**
   * The activity is the only input this builder takes; BaseToolbarActivity passes itself before
   * calling build.
   */
  interface Builder {

    Builder activity(BaseActivity activity);

    AppComponent build();
  }

  ClosetActivity.Component.Builder closetBuilder();

  ForgotPasswordActivity.Component.Builder forgotPasswordBuilder();

  GenderAgeFormActivity.Component.Builder genderAgeFormBuilder();

  PeopleToolbarView.Component.Builder peopleToolbarViewBuilder();

  PelvaVikActivity.Component.Builder pelvaVikBuilder();

  ChangePasswordFragment.Component.Builder changePasswordBuilder();

  /**
   * Unlike the builder methods, this injects an existing activity and creates no child component.
   */
  void injectExternAuth(ExternAuthActivity externAuthActivity);

  HashtagFilterScreen.Component.Builder hashtagsBuilder();

  void injectRecentItems(RecentItemsView recentItemsView);

  /**
   * Fills ReportPostActivity's fields; ReportPostActivityInjector holds the matching field
   * setters.
   */
  void injectReportPost(ReportPostActivity reportPostActivity);

  SimilarProductsActivity.Component.Builder similarProductsBuilder();

  CombineGridLayout.Component.Builder combineGridBuilder();

  FollowingScreen.Component.Builder followingBuilder();

  ProfileLayout.Component.Builder profileLayoutBuilder();

  FeedView.Component.Builder feedBuilder();

  ProfileLooksView.Component.Builder profileLooksBuilder();

  SignInUserDataActivity.Component.Builder signInUserDataBuilder();

  WishlistLayout.Component.Builder wishlistBuilder();

  SelectCategoryActivity.Component.Builder selectCategoryBuilder();

  ProfileButtonersView.Component.Builder profileButtonersBuilder();

  SearchProductOnWebActivity.Component.Builder searchProductOnWebBuilder();

  SelectItemActivity.Component.Builder selectItemBuilder();

  SignInActivity.Component.Builder signInBuilder();

  AddToClosetFragment.Component.Builder addToClosetBuilder();

  DoItYourselfActivity.Component.Builder doItYourselfBuilder();

  FeedTabsView.Component.Builder feedTabsBuilder();

  ShareAppFragment.Component.Builder shareAppBuilder();

  InAppNotificationFragment.Component.Builder inAppNotificationBuilder();

  /**
   * SelectItemActivity has two child components, Component and ViewComponent; pick the builder
   * that matches the object being injected.
   */
  SelectItemActivity.ViewComponent.Builder selectItemViewBuilder();

  UserlinesView2.Component.Builder userlinesBuilder();

  RegistrationActivity.Component.Builder registrationBuilder();

  /**
   * LinkedAccountsComponent, WebViewComponent and WebPageComponent are components themselves, so
   * their Builder is not nested under a Component type.
   */
  LinkedAccountsComponent.Builder linkedAccountsBuilder();

  ProfileClosetsView.Component.Builder profileClosetsBuilder();

  void injectFacebookLink(FacebookLinkActivity facebookLinkActivity);

  SettingsView.Component.Builder settingsBuilder();

  MainActivity.Component.Builder mainBuilder();

  /**
   * PeopleScreen has three separate child components, header, screen and list, each built from its
   * own builder.
   */
  PeopleScreen.HeaderComponent.Builder peopleHeaderBuilder();

  UserPolicyFragment.Component.Builder policyBuilder();

  NewFollowTrendingActivity.Component.Builder followTrendingBuilder();

  ClosetScreen.Component.Builder closetScreenBuilder();

  void injectProfileSettingsEdit(ProfileSettingsEditFragment profileSettingsEditFragment);

  PeopleScreen.ScreenComponent.Builder peopleScreenBuilder();

  WebViewComponent.Builder webViewBuilder();

  SelectProductActivity.Component.Builder selectProductBuilder();

  CommentsScreen.Component.Builder commentsBuilder();

  /**
   * Hands dependents the activity that was given to Builder.activity.
   */
  BaseActivity activity();

  PostReactionView.Component.Builder postReactionBuilder();

  PeopleScreen.ListComponent.Builder peopleListBuilder();

  BrowserScreen.Component.Builder browserBuilder();

  WebPageComponent.Builder webPageBuilder();

  InstagramLoginActivity.Component.Builder instagramLoginBuilder();

  void injectLinkDispatcher(LinkDispatcherActivity linkDispatcherActivity);
}
