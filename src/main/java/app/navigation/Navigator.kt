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

/**
 * Each method opens one destination. Implementations decide whether that is a screen inside the
 * current activity or something else.
 */
interface Navigator {
  fun showSplash()
  fun showMenu()
  fun showTerms()
  fun showPrivacy()
  fun showWalkthrough()
  /**
   * With the defaults, a plain logIn() or register() call treats the user as existing.
   */
  fun logIn(isNewUser: Boolean = false)
  fun register(isNewUser: Boolean = false)
  fun showTab(position: Int)
  fun showWelcome()
  fun showCodeVerification(
    verificationId: String,
    phoneNumber: String
  )
  fun showAddress()
  fun showCategory(category: String)
  /**
   * In ActivityNavigator, the profile-view event is tracked only while firstView is true. Pass
   * false to open the profile without recording it.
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
  fun showNotifications()
  fun showSettings()
  fun showAbout()
  fun showFeed()
  fun showExplore()
  fun showCart()
  fun showHome()
  fun showInbox()
  fun showHelp()
  fun showReportDialog(
    postId: String,
    commentId: String,
    comment: String
  )
  /**
   * Unlike addPostToCloset, the name here may be null. updateClosetName is passed on to the closet
   * screen key.
   */
  fun showCloset(
    closetId: String,
    closetName: String?,
    updateClosetName: Boolean
  )
  fun addPostToCloset(
    closetId: String,
    closetName: String,
    postId: String
  )
  fun editPostDetails(
    postId: String,
    hashtags: List<String>,
    title: String
  )
  fun showTag(tag: String)
  fun showPhotoGallery(
    imagesUrls: List<String>,
    position: Int,
    shared: View?
  )
  fun showFollowing(username: String)
  fun showOwnFollowing(username: String)
  fun showDateRange(
    allKnownAvailableDates: List<Long>,
    currentDate: Date
  )
  fun showQuantity(maxQuantity: Int)
  fun showSize(productId: Int)
  fun post(postId: String)
  fun showFollowers(username: String)
  fun showUserPost(
    userId: String,
    postId: String
  )
  fun showTagging()
  fun showBrand(brandId: String)
  fun showProductList(
    brand: Brand,
    url: String,
    code: Int
  )
  fun closeScreen()
  fun showSearch()
  fun tagProduct(
    productId: String,
    postId: String
  )
  fun showUserClosets(
    username: String,
    exceptCloset: String
  )
  fun showLoading()
  fun showComments(postId: String)
  fun setNotifications(enabled: Boolean)
  fun showSearchResults(
    query: String,
    hintText: String?
  )
  fun showProductDetails(
    brand: Brand,
    position: Int
  )
  fun showSearchFilter(
    productId: String?,
    gender: Gender?,
    brand: Brand,
    position: Int
  )
  fun showMessage(message: String)
  fun showProduct(productId: String)
  fun showSharedPost(
    postId: String,
    commentId: String,
    eventSource: EventSource?
  )
  fun showCommentThread(
    postId: String,
    commentId: String,
    tagFocused: String
  )
  fun showShareDialog(
    url: String,
    message: String,
    title: String,
    description: String,
    eventTarget: String?
  )
  fun showCity(path: String)
  fun showSuggested(username: String)
  fun showPhotoPicker()
  fun showPageIndex(pageIndex: Int)
  fun showEditPost(
    post: Post?,
    replaceImageProgress: Boolean,
    postId: String
  )
  fun showReferral(referral: String)
  fun showBrandPage(brandId: String)

  /**
   * Picks the implementation from the activity's runtime type. It must match ActivityFactories, so
   * MainActivity always gets an ActivityNavigator.
   */
  class NavigatorFactory(
    private val otherActivityFactory: AppNavigator.Factory,
    private val mainActivityFactory: ActivityNavigator.ActivityNavigatorFactory
  ) {

    // An `is` check, so subclasses of MainActivity also take the main branch.
    fun createNavigator(activity: AppCompatActivity): Navigator =
      if (activity is MainActivity) mainActivityFactory.create(activity)
      else otherActivityFactory.create(activity)
  }
}
