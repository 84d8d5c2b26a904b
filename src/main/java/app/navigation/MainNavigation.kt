/*
 * Declares every navigation action a screen can request from its host activity. BaseNavigator
 * implements them all, and MainActivityNavigator replaces some of them to keep navigation inside
 * MainActivity. Instances are obtained per activity through NavigatorFactory.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import android.view.View
import app.analytics2.EventSource
import app.analytics2.UiComponent
import app.model.ColorInfo
import app.model.ImageSet
import app.product.search.Product
import app.product.search.ProductSection
import app.profiles.ContestType
import app.ui.factory.ViewFactory
import androidx.appcompat.app.AppCompatActivity
import app.share.superlink.SuperlinkTag
import userline.data.Post
import java.io.File

interface MainNavigation {

    fun createDiscoverCard(): ViewFactory<View>

    fun openPublishSource()

    fun openHighlightsFeed()

    fun openProductDetailById(id: String)

    /**
     * Both defaults are declared here, so an overriding class cannot add its own; a call with only
     * product passes null for section and source.
     */
    fun tagDetails(product: Product, section: ProductSection? = null, source: EventSource? = null)

    /**
     * A null view means BaseNavigator starts the screen without a shared-element animation.
     */
    fun openProductTagDetail(
            product: Product,
            tagId: String,
            x: Float,
            y: Float,
            tagColor: ColorInfo,
            postId: String,
            authorImage: ImageSet?,
            postOwnerUsername: String,
            isMine: Boolean,
            typeOfParticipant: String?,
            source: EventSource,
            section: ProductSection?,
            view: View?
    )

    fun openControlPanel()

    fun openTagging(post: Post)

    fun sharePost(post: Post, openSettings: Boolean)

    fun openProductDetail(productId: String, section: ProductSection?)

    fun openVelvoZoPopup()

    /**
     * requestCode is handed back in the calling activity's onActivityResult, which must tell it
     * apart from its other request codes.
     */
    fun openSimpleProductForResult(product: Product, requestCode: Int)

    fun shareProfile(profileId: String, username: String, description: String, name: String, image: String?, isMine: Boolean)

    fun cropImage(context: Context, sourceUri: Uri, destinationFile: File, requestCode: Int)

    fun shareUser(userId: String, username: String, image: String?)

    fun openRewardsInfo()

    fun notifications()

    fun openAddToCloset(postId: String, tagId: String, eventSource: EventSource)

    fun openPromotedRewards(userStatus: ContestType)

    fun openHighlightsList()

    fun openSimpleProductDetail(product: Product, requestCode: Int)

    fun openSuperlinkShare(
            tags: MutableList<SuperlinkTag>,
            text: String?,
            shortVideoId: String?,
            uiAnalyticsSuperlink: UiComponent,
            section: String?
    )

    /**
     * In BaseNavigator this starts a separate BasicScreenActivity, while MainActivityNavigator
     * sets the hashtag key on Flow.
     */
    fun openHashtagFeed(hashtag: String)

    /**
     * This factory returns a MainNavigation. Navigator.NavigatorFactory, used by the other
     * navigators here, is a separate type.
     */
    interface NavigatorFactory {
        fun createNavigator(activity: AppCompatActivity): MainNavigation
    }
}
