/*
 * Declares the activity-level graph that BaseToolbarActivity builds once per activity through
 * Builder and then caches. Its members fall into three groups: accessors that return builders for
 * child components of single screens, views and fragments; inject methods that fill the fields of
 * an object they are given; and activity(), which returns a BaseActivity. A caller picks the
 * accessor whose return type belongs to the screen it is setting up, configures that builder and
 * builds it. Accessor names often differ from the screen they serve, so the return type is the
 * reliable guide.
 */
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
import com.zenrizo.clean.presentation.webview.WebViewSubcomponent;
import com.zenrizo.clean.presentation.webview.WebViewComponent;

import base.BaseActivity;
import app.changepassword.ChangePasswordFragment;
import app.profile.closet.ClosetScreen;
import app.combine.CombineGridLayout;
import app.comments.CommentsScreen;
import app.comments.PostReactionView;
import app.feed.home.FeedTabsView;
import app.linkedaccounts.LinkedAccountsLayout;
import app.people.adapter.UserListScreen;
import app.people.adapter.UserListToolbarView;
import app.profile2.ProfileSettingsEditFragment;
import app.imageload.ShareAppFragment;

public interface AppComponent {

  /**
   * BaseToolbarActivity.getActivityUtils reaches this through activityComponentBuilder(), passes
   * itself to activity and then calls build.
   */
  interface Builder {

    /**
     * Returns the builder so the calls can chain; the parameter type means only BaseActivity
     * subclasses can start this graph.
     */
    Builder activity(BaseActivity activity);

    AppComponent build();
  }

  /**
   * Builder for ClosetActivity's nested ClosetComponent; ClosetScreen has a different
   * ClosetComponent with its own accessor, closetComponentBuilder.
   */
  ClosetActivity.ClosetComponent.ClosetComponentBuilder closetBuilder();

  ForgotPasswordActivity.ForgotPasswordComponent.ForgotPasswordComponentBuilder forgotPasswordComponentBuilder();

  GenderAgeFormActivity.Component.ComponentBuilder genderAgeFormComponentBuilder();

  FollowingScreen.FollowingScreenComponent.Builder followingBuilder();

  PelvaVikActivity.Component.Builder pelvaVikBuilder();

  PostReactionView.Component.Builder postReactionsBuilder();

  /**
   * Members-injection methods like this one take the finished object and need no child builder.
   */
  void inject(ExternAuthActivity externAuthActivity);

  com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen.Component.Builder hashtagFilterBuilder();

  void inject(RecentItemsView recentItemsView);

  void inject(ReportPostActivity reportPostActivity);

  SimilarProductsActivity.SimilarProductsComponent.Builder similarProductsComponentBuilder();

  CommentsScreen.ScreenComponent.Builder commentsScreenBuilder();

  /**
   * Returns the builder for UserListToolbarView's Injector.
   */
  UserListToolbarView.Injector.InjectorBuilder tagBuilder();

  /**
   * Serves ProfileLooksView; the related accessors profileFeedBuilder, profileDetailBuilder and
   * profileClosetsBuilder serve ProfileLayout, ProfileButtonersView and ProfileClosetsView.
   */
  com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView.ProfileLooksInjector.Builder profileBuilder();

  FeedView.FeedComponent.FeedComponentBuilder feedComponentBuilder();

  com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileComponent.Builder profileFeedBuilder();

  SignInUserDataActivity.SignInUserDataComponent.Builder signInUserDataComponentBuilder();

  WishlistLayout.WishlistLayoutComponent.WishlistLayoutComponentBuilder wishlistBuilder();

  SelectCategoryActivity.Component.Builder selectCategoryComponentBuilder();

  com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView.ProfileButtonersComponent.Builder profileDetailBuilder();

  SearchProductOnWebActivity.SearchProductOnWebComponent.SearchProductOnWebComponentBuilder searchProductOnWebComponentBuilder();

  /**
   * Returns the builder for SelectItemActivity's Component, the sibling of the TypeComponent that
   * typeBuilder returns.
   */
  SelectItemActivity.Component.Builder brandBuilder();

  SignInActivity.Component.Builder signInBuilder();

  /**
   * Serves AddToClosetFragment.
   */
  AddToClosetFragment.Component.Builder closetItemBuilder();

  DoItYourselfActivity.DoItYourselfComponent.Builder doItYourselfComponentBuilder();

  ChangePasswordFragment.Component.Builder changePasswordComponentBuilder();

  LinkedAccountsLayout.LinkedAccountsComponent.Builder linkedAccountsBuilder();

  /**
   * Returns a builder, not a component, despite its name.
   */
  InAppNotificationFragment.FragmentComponent.Builder inAppNotificationComponent();

  /**
   * SelectItemActivity has two child components, Component and TypeComponent; pick the builder
   * that matches the object being injected.
   */
  SelectItemActivity.TypeComponent.TypeBuilder typeBuilder();

  /**
   * Despite its getter form, this returns the builder for UserlinesView2's component.
   */
  UserlinesView2.UserlinesComponent.UserlinesComponentBuilder getInjectionManager();

  RegistrationActivity.RegistrationComponent.Builder registrationComponentBuilder();

  /**
   * ShareFragmentComponent, WebViewComponent and WebViewSubcomponent are components themselves, so
   * their Builder is not nested under a Component type.
   */
  ShareAppFragment.ShareFragmentComponent.ShareFragmentComponentBuilder shareFragmentComponentBuilder();

  com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView.ProfileClosetsInjector.Builder profileClosetsBuilder();

  void inject(FacebookLinkActivity facebookLinkActivity);

  com.zenrizo.clean.presentation.settings.SettingsView.SettingsViewComponent.SettingsViewComponentBuilder settingsBuilder();

  MainActivity.MainComponent.Builder mainComponentBuilder();

  /**
   * UserListScreen has three separate child components, post, username and profile, each built from its
   * own builder.
   */
  UserListScreen.PostScreenInjector.PostScreenInjectorBuilder cartBuilder();

  com.zenrizo.clean.presentation.self.policy.UserPolicyFragment.Component.Builder userPolicyBuilder();

  NewFollowTrendingActivity.Component.Builder newFollowTrendingBuilder();

  /**
   * Serves FeedTabsView's Injector.
   */
  FeedTabsView.Injector.Builder stylistBuilder();

  void inject(ProfileSettingsEditFragment profileSettingsEditFragment);

  /**
   * Second of UserListScreen's three builders, this one for UsernameScreenInjector.
   */
  UserListScreen.UsernameScreenInjector.UsernameScreenInjectorBuilder productListBuilder();

  /**
   * WebViewComponent and WebViewSubcomponent, whose builder webPageBuilder returns, are separate
   * types, each with its own Builder.
   */
  WebViewComponent.Builder webViewBuilder();

  SelectProductActivity.Component.Builder selectProductBuilder();

  ClosetScreen.ClosetComponent.Builder closetComponentBuilder();

  /**
   * Returns a BaseActivity from the graph, the same type the Builder accepts.
   */
  BaseActivity activity();

  /**
   * Third UserListScreen builder, this one for ProfileScreenInjector.
   */
  UserListScreen.ProfileScreenInjector.ProfileScreenInjectorBuilder feedbackBuilder();

  CombineGridLayout.CombineComponent.CombineComponentBuilder combineComponentBuilder();

  WebViewSubcomponent.Builder webPageBuilder();

  /**
   * FaqWebViewComponent is named by its full package, faqwebview, because it is not imported.
   */
  faqwebview.FaqWebViewComponent.Builder faqWebViewBuilder();

  InstagramLoginActivity.ActivityComponent.ComponentBuilder instagramLoginBuilder();

  /**
   * Another direct injection; LinkDispatcherActivity needs no child component.
   */
  void inject(LinkDispatcherActivity linkDispatcherActivity);
}
