/*
 * Turns navigation requests from the Navigator interface into screen launches from one host
 * AppCompatActivity. Most methods build an Intent through a target screen's factory or through
 * BasicScreenActivity's launcher with a screen key, then hand it to startIntent. Methods that need
 * a result call startActivityForResult with the caller's request code, so the answer returns to
 * the host activity. A few show a dialog fragment on the host's supportFragmentManager instead.
 * Some methods also report to NavigationTracker, either before or after the launch. Factory keeps
 * the tracker and version name so a navigator can be built for each activity.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import brand.Brand
import app.profile.closet.ClosetScreen
import app.combine.CombineGridLayout
import app.comments.PostReactionView
import app.core.DateFragment
import app.core.ImageInfoFragment
import app.filter.model.FilterRequest
import app.linkedaccounts.LinkedAccountsLayout
import app.profiles.Gender
import com.zenrizo.R
import androidx.core.app.ActivityOptionsCompat
import androidx.appcompat.app.AppCompatActivity
import userline.data.Post
import app.people.adapter.UserListToolbarView
import android.text.Html
import com.zenrizo.activities.ReportPostActivity
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.BasicFragmentActivity
import com.zenrizo.clean.presentation.base.BasicScreenActivity
import com.zenrizo.clean.presentation.closet.AddToClosetFragment
import com.zenrizo.clean.presentation.login.auth.FacebookLinkActivity
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActivity
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActivity
import com.zenrizo.clean.presentation.login.register.RegistrationActivity
import com.zenrizo.clean.presentation.login.signin.SignInActivity
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity
import com.zenrizo.clean.presentation.post.UserlinesView2
import com.zenrizo.clean.presentation.product.ImageActivity
import com.zenrizo.clean.presentation.product.SimilarProductsActivity
import com.zenrizo.clean.presentation.profile.user.profile.ProfileKey
import com.zenrizo.clean.presentation.self.GenderAgeFormActivity
import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity
import com.zenrizo.clean.presentation.tagging.SelectCategoryActivity
import com.zenrizo.clean.presentation.tagging.SelectItemActivity
import com.zenrizo.clean.presentation.tagging.SelectProductActivity
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikActivity
import com.zenrizo.clean.presentation.webview.WebViewActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import java.util.Date

/**
 * The activity is both the Context for every Intent and the component that starts it, so request
 * codes used below come back to this activity's onActivityResult. versionName is read only by
 * sendFeedback.
 */
open class AppNavigator(private val activity: AppCompatActivity,
                   private val eventManager: NavigationTracker,
                   private val versionName: String) : Navigator {

  /**
   * Shared launch path for most methods. The bundle carries activity options, for example the
   * scene transition built in showPhotoGallery, or is null for the default animation.
   * ActivityNotFoundException is not caught here; only sendFeedback catches it.
   */
  private fun startIntent(intent: Intent, bundle: Bundle?) {
    activity.startActivity(intent, bundle)
  }

  /**
   * Both the URL and the title come from string resources. The title resource is the same one
   * showPrivacy uses, but the URL differs.
   */
  override fun showPrivacySectors() =
      startIntent(WebViewActivity.intentForUrl(activity, activity.getString(R.string.url_privacy_sectors), activity.getString(R.string.login_privacy_title)), null)

  override fun showWebPage(url: String, title: String) =
      startIntent(WebViewActivity.intentForUrl(activity, url, title), null)

  override fun showGenderAgeForm() = startIntent(
      GenderAgeFormActivity.createIntent(activity), null)

  /**
   * The tracking call runs before the launch. The brand is passed as its id and name rather than
   * as the whole object, and the result comes back under code.
   */
  override fun showSearchProductOnWeb(brand: Brand, url: String, code: Int) {
    eventManager.trackTaggingDiyStarted()
    activity.startActivityForResult(SearchProductOnWebActivity.createIntent(activity, brand.id, brand.name, url), code)
  }

  /**
   * Builds a prefilled feedback email. If no installed app can handle it, a toast is shown
   * instead.
   */
  override fun sendFeedback(userName: String) {
    val email = activity.getString(R.string.email_contact)
    val subject = activity.getString(R.string.feedback_email_subject)
    // The arguments fill the resource's placeholders in order: user name, app version, device
    // model, then OS release.
    val body = activity.getString(R.string.feedback_email_body, userName, versionName, Build.MODEL, Build.VERSION.RELEASE)
    // ACTION_SENDTO with a mailto URI limits the handlers to email apps; the address is the URI's
    // scheme-specific part.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    // The body resource is parsed as HTML, so the extra is styled text rather than a plain String.
    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body))
    try {
      startIntent(intent, null)
    } catch (ex: ActivityNotFoundException) {
      // The format string takes the contact address, so the user can still write to it by hand.
      val noEmailFormat = activity.resources.getString(R.string.send_feedback_error)
      val noEmailMessage = String.format(noEmailFormat, email)
      Toast.makeText(activity, noEmailMessage, Toast.LENGTH_LONG).show()
    }

  }

  /**
   * The profile screen opens first; the view is reported only when tracked is true, and the third
   * argument is always null here.
   */
  override fun showProfile(username: String, source: EventSource, tracked: Boolean) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, ProfileKey(username)), null)
    if (tracked) {
      eventManager.trackUserProfileViewed(source, username, null)
    }
  }

  override fun showUserPost(userId: String, postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.WhatIShareKey(userId, postId)), null)
  }

  /**
   * The title is a static setting on the licenses activity, so it must be set before the activity
   * starts. This method calls activity.startActivity directly, bypassing startIntent.
   */
  override fun showLicenses() {
    OssLicensesMenuActivity.setActivityTitle(activity.getString(R.string.licenses_title))
    activity.startActivity(Intent(activity, OssLicensesMenuActivity::class.java))
  }

  override fun showTerms() =
      startIntent(WebViewActivity.intentForUrl(activity, activity.getString(R.string.url_condition), activity.getString(R.string.login_conditions_title)), null)

  override fun showPrivacy() =
      startIntent(WebViewActivity.intentForUrl(activity, activity.getString(R.string.url_privacy), activity.getString(R.string.login_privacy_title)), null)

  /**
   * The four user-list methods differ only in the list type: FOLLOWERS here, FOLLOWING_OTHER,
   * FOLLOWING_SELF and SUGGESTED below.
   */
  override fun showFollowers(username: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserListToolbarView.UserListKey(username, UserListToolbarView.UserListType.FOLLOWERS)), null)
  }

  override fun showFollowing(username: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserListToolbarView.UserListKey(username, UserListToolbarView.UserListType.FOLLOWING_OTHER)), null)
  }

  override fun showUserClosets(userId: String, postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.BrandButtonersKey(userId, postId)), null)
  }

  /**
   * Opens the store listing through ACTION_VIEW on an https URL, so any app that handles that URL
   * can take it.
   */
  override fun showPlayStore() {
    startIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenrizo")), null)
  }

  /**
   * The item picker opens in its my-items mode; the selection returns under code.
   */
  override fun showMyItems(code: Int) {
    activity.startActivityForResult(SelectItemActivity.createForMyItems(activity), code)
  }

  /**
   * Opens the closet inside MainActivity with the self flag fixed to false. showCloset instead
   * uses BasicScreenActivity and takes the flag from the caller.
   */
  override fun showClosetInMain(closetId: String, name: String?) {
    activity.startActivity(MainActivity.newNavigationIntent(activity, ClosetScreen.ClosetKey(closetId, name, false)))
  }

  override fun showTagging() {
    startIntent(SelectItemActivity.createForProfile(activity), null)
  }

  override fun showLinkedAccounts() {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, LinkedAccountsLayout.LinkedAccountsScreen()), null)
  }

  override fun showNotifications() {
    startIntent(BasicFragmentActivity.newNotificationsIntent(activity), null)
  }

  override fun showEditPassword() {
    startIntent(BasicFragmentActivity.newEditPasswordIntent(activity), null)
  }

  override fun showHashtagPosts(postId: String, hashtags: List<String>, title: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.HashtagKey(postId, hashtags, title)), null)
  }

  override fun showClosetPosts(closetId: String, closetName: String, postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.ClosetKey(closetId, closetName, postId)), null)
  }

  override fun showEditProfile() {
    startIntent(BasicFragmentActivity.newEditProfileIntent(activity), null)
  }

  /**
   * The tag identifies this dialog in the fragment manager; it is unrelated to the title or body.
   */
  override fun showImageInfo(title: String, body: String, imageUrl: String) {
    ImageInfoFragment.newInstance(title, body, imageUrl).show(activity.supportFragmentManager, "final_banner")
  }

  override fun showOwnFollowing(username: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserListToolbarView.UserListKey(username, UserListToolbarView.UserListType.FOLLOWING_SELF)), null)
  }

  override fun showSelectCategory(brand: Brand, code: Int) {
    activity.startActivityForResult(SelectCategoryActivity.newIntent(activity, brand), code)
  }

  /**
   * Here the launch comes before the tracking call, the reverse of showSearchProductOnWeb.
   */
  override fun showCombine(productId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, CombineGridLayout.CombineKey(productId)), null)
    eventManager.trackCombineButtonClicked()
  }

  override fun showUserInMain(username: String) {
    startIntent(MainActivity.newUserNavigationIntent(activity, username), null)
  }

  override fun showProductWebPage(url: String, title: String, productId: String) {
    startIntent(WebViewActivity.intentForProduct(activity, url, title, productId), null)
  }

  override fun showMyClosets() {
    startIntent(MainActivity.newIntent(activity, MainActivity.Tab.MyProfileClosets), null)
  }

  override fun tagProduct(productId: String, postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.CombineKey(productId, postId)), null)
  }

  /**
   * Same PostKey as showPost, but shown inside MainActivity through its navigation intent rather
   * than in BasicScreenActivity.
   */
  override fun showPostInMain(postId: String) {
    activity.startActivity(MainActivity.newNavigationIntent(activity, UserlinesView2.PostKey(postId)))
  }

  /**
   * Delegates to the activity's own back handling, which may pop its back stack or finish it.
   */
  override fun goBack() {
    activity.onBackPressed()
  }

  /**
   * The true argument and hasNotifications are forwarded unchanged to the FAQ intent, and the
   * title comes from a string resource.
   */
  override fun showFaqs(hasNotifications: Boolean) =
      startIntent(WebViewActivity
          .intentForFaq(activity, true, hasNotifications, activity.getString(R.string.information_section_faqs)), null)

  override fun showMain() =
      startIntent(MainActivity.newIntent(activity), null)

  override fun showForgotPassword() {
    startIntent(ForgotPasswordActivity.createIntent(activity), null)
  }

  override fun showPublishedPost(postId: String) {
    startIntent(MainActivity.newPublishedPostIntent(activity, postId), null)
  }

  override fun showFollowTrending(selectedStyles: List<Long>, birthDate: Date) {
    startIntent(NewFollowTrendingActivity.createIntent(activity, selectedStyles, birthDate), null)
  }

  /**
   * NEW_TASK together with CLEAR_TASK clears the current task and makes MainActivity its root, so
   * Back will not return to the screens that were open before.
   */
  override fun showMainInNewTask() {
    val intent = MainActivity.newIntent(activity)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(intent)
  }

  /**
   * Launches the same intent as showProductPicker; the two differ only in what the caller passes
   * as the request code.
   */
  override fun showSelectProduct(code: Int) {
    activity.startActivityForResult(SelectProductActivity.createIntent(activity), code)
  }

  override fun showProductPicker(type: Int) {
    activity.startActivityForResult(SelectProductActivity.createIntent(activity), type)
  }

  /**
   * The dialog is created from the date string and shown under the tag "no_rewards_popup".
   */
  override fun showDateDialog(date: String) {
    DateFragment.newInstance(date).show(activity.supportFragmentManager, "no_rewards_popup")
  }

  override fun finish() {
    activity.finish()
  }

  override fun showReportPost(postId: String) {
    val intent = ReportPostActivity.createIntent(activity, postId);
    startIntent(intent, null)
  }

  /**
   * If the named class cannot be loaded, Class.forName throws ClassNotFoundException, which this
   * method does not catch.
   */
  override fun showChangeEndpoint() {
    // The activity class is resolved by name at runtime
    startIntent(Intent(activity, Class.forName("com.b21.feature.changeendpoint.presentation.ChangeEndpointActivity")), null)
  }

  /**
   * The maxCount argument is used as the request code, so the result comes back to the host under
   * that value.
   */
  override fun showPelvaVik(maxCount: Int) {
    activity.startActivityForResult(PelvaVikActivity.createIntent(activity), maxCount)
  }

  /**
   * Unlike showClosetInMain, this method passes the caller's selfCloset value and opens in
   * BasicScreenActivity.
   */
  override fun showCloset(closetId: String, closetName: String?, selfCloset: Boolean) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, ClosetScreen.ClosetKey(closetId, closetName, selfCloset)), null)
  }

  /**
   * The tracker receives forceShowLogin before the sign-in screen starts. showRememberedSignIn
   * calls onLoginButtonClicked without arguments.
   */
  override fun logIn(forceShowLogin: Boolean) {
    eventManager.onLoginButtonClicked(forceShowLogin)
    startIntent(SignInActivity.createIntent(activity), null)
  }

  override fun showMyWishList() {
    startIntent(MainActivity.newIntent(activity, MainActivity.Tab.MyProfileWishList), null)
  }

  override fun showSimilarProducts(productId: String) {
    startIntent(SimilarProductsActivity.newIntent(activity, productId), null)
  }

  override fun showFilter(filterRequest: FilterRequest, postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.FilterPostsKey(filterRequest, postId)), null)
  }

  override fun showRememberedSignIn() {
    eventManager.onLoginButtonClicked()
    startIntent(SignInUserDataActivity.createIntent(activity), null)
  }

  override fun showFacebookLink() =
      startIntent(FacebookLinkActivity.createIntent(activity), null)

  override fun showComments(postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.DiscoverKey(postId)), null)
  }

  /**
   * Shown as a dialog tagged "add_to_closet"; the source may be null and is passed on unchanged.
   */
  override fun showAddToCloset(postId: String, tagId: String, source: EventSource?) {
    AddToClosetFragment.newInstance(postId, tagId, source).show(activity.supportFragmentManager, "add_to_closet")
  }

  /**
   * The post may be null; the key always gets postId, which is passed as a named argument.
   */
  override fun showPostReactions(post: Post?, self: Boolean, postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, PostReactionView.Key(post, self, postId = postId)), null)
  }

  /**
   * With a shared view, the options pair that view with the transition name "imageProduct" for a
   * shared-element animation. Without one, the bundle is null and the default animation plays. The
   * position is forwarded to ImageActivity together with the URL list.
   */
  override fun showPhotoGallery(imagesUrls: List<String>, position: Int, shared: View?) {
    val bundle = if (shared != null) ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shared, "imageProduct").toBundle() else null
    startIntent(ImageActivity.newIntent(activity, imagesUrls, position), bundle)
  }

  /**
   * Only shortUrl may be null; all values are forwarded to WebViewActivity's buy intent.
   */
  override fun showBuyPage(productUrl: String, productId: String, tagId: String, brandName: String, shortUrl: String?) {
    startIntent(WebViewActivity.intentForBuy(activity, productUrl, productId, tagId, brandName, shortUrl), null)
  }

  /**
   * Signup tracking with isMobileApp happens before the registration screen opens.
   */
  override fun register(isMobileApp: Boolean) {
    eventManager.trackAuthSignup(isMobileApp)
    startIntent(RegistrationActivity.createIntent(activity), null)
  }

  /**
   * The category name is tracked before the launch and may be null. The brand, name and gender go
   * to the item picker, and the result comes back under code.
   */
  override fun showSelectItem(name: String?, gender: Gender?, brand: Brand, code: Int) {
    eventManager.trackTaggingCategorySelected(name)
    activity.startActivityForResult(SelectItemActivity.createForBrand(activity, brand, name, gender), code)
  }

  override fun showSuggested(username: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserListToolbarView.UserListKey(username, UserListToolbarView.UserListType.SUGGESTED)), null)
  }

  override fun showInstagramLogin() {
    startIntent(InstagramLoginActivity.newIntent(activity), null)
  }

  override fun showPost(postId: String) {
    startIntent(BasicScreenActivity.launcher.newIntent(activity, UserlinesView2.PostKey(postId)), null)
  }

  /**
   * Holds the dependencies that do not depend on the activity, so create can build a new navigator
   * for each host activity.
   */
  class Factory(private val eventManager: NavigationTracker,
                private val versionName: String) {
    fun create(activity: AppCompatActivity): AppNavigator =
        AppNavigator(activity, eventManager, versionName)
  }
}
