/*
 * Declares every navigation action the app can request, from sign-in and settings to posts,
 * closets, profiles and product flows, so callers depend on one contract whichever activity hosts
 * them. NavigatorFactory picks the implementation for each activity. A MainActivity gets an
 * ActivityNavigator, and any other activity gets what AppNavigator.Factory creates. Default
 * argument values declared here apply to calls on every implementation, because Kotlin overrides
 * cannot redeclare them.
 */
package app.navigation

import android.view.View
import app.analytics2.EventSource
import app.filter.model.FilterRequest
import app.profiles.Gender
import androidx.appcompat.app.AppCompatActivity
import brand.Brand
import com.zenrizo.clean.presentation.MainActivity
import java.util.Date
import userline.data.Post

interface Navigator {
  fun showMyClosets()
  fun showInstagramLogin()
  fun finish()
  fun showRememberedSignIn()
  fun showMyWishList()
  /**
   * Calling logIn() or register() with no argument passes false for isNewUser.
   */
  fun logIn(isNewUser: Boolean = false)
  fun register(isNewUser: Boolean = false)
  fun showMyItems(position: Int)
  fun showPrivacySectors()
  fun showWebPage(
    verificationId: String,
    phoneNumber: String
  )
  fun showChangeEndpoint()
  fun showSimilarProducts(category: String)
  /**
   * firstView defaults to true, so callers that omit it cause ActivityNavigator to track a profile
   * view.
   */
  fun showProfile(
    username: String,
    source: EventSource,
    firstView: Boolean = true
  )
  fun showFilter(
    filterRequest: FilterRequest,
    postId: String
  )
  fun showEditProfile()
  fun showPrivacy()
  fun showPlayStore()
  fun showForgotPassword()
  fun showNotifications()
  fun showEditPassword()
  fun showTerms()
  fun showLicenses()
  fun showLinkedAccounts()
  fun goBack()
  fun showProductWebPage(
    postId: String,
    commentId: String,
    comment: String
  )
  /**
   * Unlike showClosetPosts, the name here may be null. updateClosetName is passed on to the closet
   * screen key.
   */
  fun showCloset(
    closetId: String,
    closetName: String?,
    updateClosetName: Boolean
  )
  fun showClosetPosts(
    closetId: String,
    closetName: String,
    postId: String
  )
  fun showHashtagPosts(
    postId: String,
    hashtags: List<String>,
    title: String
  )
  fun showPostInMain(tag: String)
  fun showPhotoGallery(
    imagesUrls: List<String>,
    position: Int,
    shared: View?
  )
  fun showFollowing(username: String)
  fun showOwnFollowing(username: String)
  fun showFollowTrending(
    allKnownAvailableDates: List<Long>,
    currentDate: Date
  )
  fun showPelvaVik(maxQuantity: Int)
  fun showProductPicker(productId: Int)
  fun showPost(postId: String)
  fun showFollowers(username: String)
  fun showUserPost(
    userId: String,
    postId: String
  )
  fun showTagging()
  fun sendFeedback(brandId: String)
  fun showSearchProductOnWeb(
    brand: Brand,
    url: String,
    code: Int
  )
  fun showMain()
  fun showGenderAgeForm()
  fun tagProduct(
    productId: String,
    postId: String
  )
  fun showUserClosets(
    username: String,
    exceptCloset: String
  )
  fun showFacebookLink()
  fun showComments(postId: String)
  fun showFaqs(enabled: Boolean)
  fun showClosetInMain(
    query: String,
    hintText: String?
  )
  fun showSelectCategory(
    brand: Brand,
    position: Int
  )
  fun showSelectItem(
    productId: String?,
    gender: Gender?,
    brand: Brand,
    position: Int
  )
  fun showPublishedPost(message: String)
  fun showCombine(productId: String)
  fun showAddToCloset(
    postId: String,
    commentId: String,
    eventSource: EventSource?
  )
  fun showImageInfo(
    postId: String,
    commentId: String,
    tagFocused: String
  )
  fun showBuyPage(
    url: String,
    message: String,
    title: String,
    description: String,
    eventTarget: String?
  )
  fun showDateDialog(path: String)
  fun showSuggested(username: String)
  fun showMainInNewTask()
  fun showSelectProduct(pageIndex: Int)
  /**
   * post may be null, so postId is the value to rely on when identifying the post.
   */
  fun showPostReactions(
    post: Post?,
    replaceImageProgress: Boolean,
    postId: String
  )
  fun showReportPost(referral: String)
  fun showUserInMain(brandId: String)

  /**
   * It takes the same decision as ActivityFactories.createActivityFactory but returns a Navigator.
   * The is check also matches subclasses of MainActivity, so they get an ActivityNavigator as
   * well.
   */
  class NavigatorFactory(
    private val otherActivityFactory: AppNavigator.Factory,
    private val mainActivityFactory: ActivityNavigator.ActivityNavigatorFactory
  ) {

    // The smart cast from the is check lets the AppCompatActivity be passed where a MainActivity
    // is required. ActivityNavigator is a Navigator through its parent AppNavigator.
    fun createNavigator(activity: AppCompatActivity): Navigator =
      if (activity is MainActivity) mainActivityFactory.create(activity)
      else otherActivityFactory.create(activity)
  }
}
