/*
 * Opens screens and dialogs on behalf of one bound activity, which is the only state the class
 * holds. Each call either builds an Intent through the target screen's factory method and starts
 * it from that activity, starts it for a result with the caller's requestCode, or shows a dialog
 * fragment on the activity's supportFragmentManager under a fixed tag. openHighlightsFeed and
 * openHighlightsList reuse MainActivity by giving it a view factory through newNavigationIntent.
 * openProductDetailById is the one call that starts several activities at once. eventManager is
 * read only in openPublishSource.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import android.view.View
import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import app.analytics2.UiComponent
import app.velvozo.inject.VelvoZoFragment
import app.model.ColorInfo
import app.model.ImageSet
import app.product.search.Product
import app.product.search.ProductSection
import app.profiles.ContestType
import app.ui.factory.ViewFactory
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.BasicScreenActivity
import com.zenrizo.clean.presentation.closet.AddToClosetFragment
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationLayout
import com.b21.feature.controlpanel.presentation.ControlPanelActivity
import com.b21.feature.cropimage.presentation.CroppingActivity
import com.b21.feature.discover.presentation.DiscoverViewImpl
import com.b21.feature.highlights.presentation.HighlightsView
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.b21.feature.publish.presentation.publish.SelectPublishSourceActivity
import com.b21.feature.publish.presentation.publish.TaggingActivity
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.NewPromotedRewardsActivity
import com.b21.feature.share.presentation.ShareFragment as SuperlinkShareFragment
import com.b21.feature.share.presentation.share.ShareFragment
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.SimpleProductDetailActivity
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import androidx.appcompat.app.AppCompatActivity
import app.share.superlink.SuperlinkTag
import userline.data.Post
import java.io.File
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.TaskStackBuilder

/**
 * Open so that MainActivityNavigator can override single screens. activity is assisted, so each instance
 * is bound to one activity and made through Factory.
 */
open class BaseNavigator @AssistedInject constructor(
        private val eventManager: NavigationTracker,
        @Assisted private val activity: AppCompatActivity
) : MainNavigation {

    /**
     * section and source are forwarded even when null; callers going through MainNavigation get
     * null for both by default.
     */
    override fun tagDetails(product: Product, section: ProductSection?, source: EventSource?) {
        activity.startActivity(TagDetailActivity.intentForProduct(activity, product, source, section))
    }

    /**
     * Both intents are started together as one back stack with MainActivity beneath
     * TagDetailActivity, so Back from the detail returns to the main screen even when it was not
     * open before. The section is null here, unlike openProductDetail, which passes its section
     * on.
     */
    override fun openProductDetailById(id: String) {
        TaskStackBuilder
                .create(activity)
                .addNextIntent(MainActivity.newIntent(activity, null))
                .addNextIntent(TagDetailActivity.newIntent(activity, id, null))
                .startActivities()
    }

    /**
     * Arguments are reordered on the way to intentForTag: the ids, author and flags go first and
     * x, y and tagColor go last. ShareNavigator.showTagDetail fills the same slots from a
     * superlink tag.
     */
    override fun openProductTagDetail(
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
    ) {
        val intent = TagDetailActivity.intentForTag(
                activity,
                product,
                tagId,
                postId,
                authorImage,
                postOwnerUsername,
                isMine,
                typeOfParticipant,
                source,
                section,
                x,
                y,
                tagColor
        )
        // When view is null, options stays null and the activity starts with no shared-element
        // transition. Otherwise view is shared under the name "productImageHero", and the target
        // layout must use the same transition name for the animation to match.
        val options = view?.let {
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, it, "productImageHero").toBundle()
        }
        activity.startActivity(intent, options)
    }

    override fun openControlPanel() {
        activity.startActivity(ControlPanelActivity.createIntent(activity))
    }

    /**
     * Differs from openHighlightsList only in the factory handed to MainActivity,
     * NewInsViewFactory here and DiscountsViewFactory there.
     */
    override fun openHighlightsFeed() {
        activity.startActivity(MainActivity.newNavigationIntent(
                activity,
                HighlightsView.NewInsViewFactory()
        ))
    }

    override fun openTagging(post: Post) {
        activity.startActivity(TaggingActivity.newPostIntent(activity, post))
    }

    override fun sharePost(post: Post, openSettings: Boolean) {
        // sharePost, shareProfile and shareUser all use the tag "share_dialog" and differ only in
        // the ShareFragment constructor they call.
        ShareFragment.newPostInstance(post, openSettings).show(activity.supportFragmentManager, "share_dialog")
    }

    override fun openProductDetail(productId: String, section: ProductSection?) {
        activity.startActivity(TagDetailActivity.newIntent(activity, productId, section))
    }

    /**
     * Shown under the tag "brand_collaboration_popup" on the bound activity's fragment manager.
     */
    override fun openVelvoZoPopup() {
        VelvoZoFragment.newInstance()
                .show(activity.supportFragmentManager, "brand_collaboration_popup")

    }

    /**
     * The result comes back to the bound activity's onActivityResult under requestCode.
     * openSimpleProductDetail starts the same activity through newIntentForMyItems instead.
     */
    override fun openSimpleProductForResult(product: Product, requestCode: Int) {
        activity.startActivityForResult(SimpleProductDetailActivity.newIntent(activity, product), requestCode)
    }

    override fun shareProfile(profileId: String, username: String, description: String, name: String, image: String?, isMine: Boolean) {
        ShareFragment.newProfileInstance(profileId, username, description, name, image, isMine)
                .show(activity.supportFragmentManager, "share_dialog")
    }

    /**
     * The crop intent is built from the bound activity with true as its last argument, and the
     * result arrives under requestCode in that activity.
     */
    override fun cropImage(context: Context, sourceUri: Uri, destinationFile: File, requestCode: Int) {
        activity.startActivityForResult(CroppingActivity.createIntent(activity, sourceUri, destinationFile, true), requestCode)
    }

    override fun shareUser(userId: String, username: String, image: String?) {
        ShareFragment.newAppInstance(userId, username, image).show(activity.supportFragmentManager, "share_dialog")
    }

    override fun openRewardsInfo() {
        // Always ContestType.REGULAR with false; ShareNavigator.showRewardsInfo opens the same screen with
        // true.
        activity.startActivity(PromotedRewardsInfoActivity.createIntent(activity, ContestType.REGULAR, false))
    }

    /**
     * The notifications screen gets its own BasicScreenActivity here; MainActivityNavigator overrides
     * this.
     */
    override fun notifications() {
        activity.startActivity(BasicScreenActivity.newIntent(activity, InAppNotificationLayout.ViewFactory()))
    }

    override fun openAddToCloset(postId: String, tagId: String, eventSource: EventSource) {
        // Shown under the tag "add_to_closet"; postId, tagId and eventSource go into the fragment
        // unchanged.
        AddToClosetFragment.newInstance(postId, tagId, eventSource).show(activity.supportFragmentManager, "add_to_closet")
    }

    /**
     * userStatus is forwarded as is, whereas openRewardsInfo always passes ContestType.REGULAR to
     * its screen.
     */
    override fun openPromotedRewards(userStatus: ContestType) {
        activity.startActivity(NewPromotedRewardsActivity.createIntent(activity, userStatus))
    }

    override fun openHighlightsList() {
        activity.startActivity(MainActivity.newNavigationIntent(activity, HighlightsView.DiscountsViewFactory()))
    }

    override fun openSimpleProductDetail(product: Product, requestCode: Int) {
        activity.startActivityForResult(SimpleProductDetailActivity.newIntentForMyItems(activity, product), requestCode)
    }

    override fun createDiscoverCard(): ViewFactory<View> =
            DiscoverViewImpl.DiscoverViewFactory() as ViewFactory<View>

    override fun openPublishSource() {
        // The tab bar share event is recorded on every call, before the source picker starts.
        eventManager.trackTabbarShare()
        activity.startActivity(SelectPublishSourceActivity.newIntent(activity))
    }

    override fun openSuperlinkShare(
            tags: MutableList<SuperlinkTag>,
            text: String?,
            shortVideoId: String?,
            uiAnalyticsSuperlink: UiComponent,
            section: String?
    ) {
        // All five arguments go unchanged into the superlink ShareFragment, which is shown under
        // the tag "superlink".
        SuperlinkShareFragment.create(
                tags,
                text,
                shortVideoId,
                uiAnalyticsSuperlink,
                section
        ).show(activity.supportFragmentManager, "superlink")
    }

    /**
     * The hashtag feed gets its own BasicScreenActivity here; MainActivityNavigator overrides this.
     */
    override fun openHashtagFeed(hashtag: String) {
        activity.startActivity(BasicScreenActivity.newIntent(activity, HashtagFilterScreen.Key(hashtag)))
    }

    /**
     * AssistedInject builds the implementation, taking eventManager from the graph, so callers
     * pass only the activity and get a fresh navigator bound to it.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(activity: AppCompatActivity): BaseNavigator
    }
}
