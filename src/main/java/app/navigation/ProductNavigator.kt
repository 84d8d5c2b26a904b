/*
 * Handles the tag detail screen's outgoing requests. Two share dialogs are shown as fragments on
 * the activity's support fragment manager, and every other request goes to a Navigator built for
 * the same activity. The Factory creates the pair per BaseActivity, because the dialogs need that
 * activity's fragment manager.
 */
package app.navigation

import android.view.View
import app.analytics2.EventSource
import app.analytics2.UiComponent
import base.BaseActivity
import app.product.search.Product
import app.product.search.ProductSection
import app.share.superlink.SuperlinkTag
import com.b21.feature.share.presentation.ShareFragment as SuperlinkShareFragment
import com.b21.feature.share.presentation.share.ShareFragment
import tagdetail.TagDetailView

class ProductNavigator(private val navigator: Navigator, private val activity: BaseActivity) :
    TagDetailView {

    override fun showProduct(product: Product, description: String?, title: String?, url: String?, productSection: ProductSection?) {
        // The tag "share_look_dialog" names this dialog in the fragment manager, so it can be
        // found later by that tag.
        ShareFragment.newProductInstance(product, description, title, url, productSection)
            .show(activity.supportFragmentManager, "share_look_dialog")
    }

    override fun showTags(tags: List<SuperlinkTag>, url: String?, title: String?) {
        // Uses the share fragment imported as SuperlinkShareFragment, with UiComponent.PRODUCT and
        // null as the last argument, under the tag "superlink".
        SuperlinkShareFragment.create(tags, url, title, UiComponent.PRODUCT, null)
            .show(activity.supportFragmentManager, "superlink")
    }

    override fun showTagDetails(productUrl: String, productId: String, tagId: String, brandName: String, brandImageUrl: String?) {
        // All five values reach showBuyPage unchanged, including a null brandImageUrl.
        navigator.showBuyPage(productUrl, productId, tagId, brandName, brandImageUrl)
    }

    override fun showImages(
        imagesUrls: List<String>,
        position: Int,
        likeButton: View?
    ) {
        // likeButton may be null and is passed along with the URL list and the start position.
        navigator.showPhotoGallery(imagesUrls, position, likeButton)
    }

    override fun showError(productId: String) {
        // Forwards the productId to showSimilarProducts.
        navigator.showSimilarProducts(productId)
    }

    /**
     * Forwards to showMyWishList. No progress view is touched here.
     */
    override fun hideProgress() {
        navigator.showMyWishList()
    }

    override fun showTagStatus(username: String, source: EventSource) {
        // Unlike DiscoverNavigator, this calls showProfile without a third Boolean argument.
        navigator.showProfile(username, source)
    }

    override fun showTagLabels(productId: String, postId: String) {
        navigator.tagProduct(productId, postId)
    }

    override fun showTagInfo(url: String, title: String, productId: String) {
        navigator.showProductWebPage(url, title, productId)
    }

    override fun showTitle(productId: String) {
        navigator.showCombine(productId)
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : TagDetailView.Factory {

        override fun create(activity: BaseActivity): TagDetailView {
            return ProductNavigator(factory.createNavigator(activity), activity)
        }
    }
}
