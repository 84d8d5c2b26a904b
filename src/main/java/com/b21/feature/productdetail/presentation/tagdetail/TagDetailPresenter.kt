/*
 * Feeds the tag detail screen from a product already held in memory, plus optional post data
 * passed to the constructor. It fills the hooks of TagDetailBasePresenter. productResponse emits
 * that product once. productTags turns its image sets, or else the post image, into URLs sized for
 * displayWidth. The bind methods turn events from getEvents into navigator calls: a ShareClick
 * opens the product page, and a TagsClick shows the product as one superlink tag at tagX and tagY.
 * Section clicks are not bound.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import app.analytics2.ProductEventTracker
import app.product.search.Product
import app.product.search.ProductSection
import app.feed2.CombinePostsSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.model.ColorInfo
import app.model.ImageSet
import app.model.Response
import tagdetail.TagDetailNavigator
import tagdetail.TagDetailView as TagDetailNavigationView
import product.RecentlySeenProductsInteractor
import product.SimilarProductsInteractor
import app.di.tagdetail.TagDetailView
import app.di.tagdetail.TagDetailViewState
import app.share.superlink.SuperlinkTag
import ui.SnackbarHelper
import wishlist2.WishlistActions

open class TagDetailPresenter(
    private val postImage: ImageSet?,
    private val product: Product,
    private val postId: String?,
    private val postOwnerUsername: String?,
    tagId: String?,
    private val main: Scheduler,
    private val displayWidth: Int,
    view: TagDetailView,
    private val navigator: TagDetailNavigationView,
    inNavigator: TagDetailNavigator,
    similarProductsUseCase: SimilarProductsInteractor,
    combineUseCaseFactory: CombinePostsSource.CombinePostsSourceFactory,
    productDetailEventManager: ProductEventTracker,
    private val sectionType: ProductSection?,
    recentSeenProductUseCase: RecentlySeenProductsInteractor,
    addToWishListUseCase: WishlistActions,
    snackbarHelper: SnackbarHelper,
    private val superlinkLongUrl: String?,
    private val tagX: Float?,
    private val tagY: Float?,
    private val tagColor: ColorInfo?
) : TagDetailBasePresenter(
    main = main,
    view = view,
    navigator = navigator,
    inNavigator = inNavigator,
    similarProductsUseCase = similarProductsUseCase,
    combineUseCaseFactory = combineUseCaseFactory,
    productDetailEventManager = productDetailEventManager,
    sectionType = sectionType,
    recentSeenProductUseCase = recentSeenProductUseCase,
    actionWishListUseCase = addToWishListUseCase,
    snackbarHelper = snackbarHelper
) {

    /**
     * Returns one URL per product image set, each chosen by findClosest for displayWidth, so three
     * image sets give three URLs in the same order. Otherwise it returns at most one URL, or an
     * empty list.
     */
    override fun productTags(product: Product): List<String> {
        return if (product.imageSets.isEmpty()) {
            // Without product images, use the post image if there is one
            postImage?.let { listOf(it.findClosest(displayWidth).url) } ?: listOf()
        } else {
            product.imageSets.map { it.findClosest(displayWidth).url }
        }
    }

    /**
     * Reports the post id as tagId, while selectedId below holds the constructor's tagId, so the
     * two can differ.
     */
    override val tagId: String?
        get() = this@TagDetailPresenter.postId

    /**
     * Emits the held product once with a true response state and then completes, so nothing is
     * fetched.
     */
    override val productResponse: Flowable<Response<Product, Boolean>>
        get() = Flowable.just(Response(product, true))

    override val sourceId: String
        get() = product.id

    // Initialized from the constructor parameter tagId
    override val selectedId: String? = tagId

    /**
     * Unlike the id-based presenter, passes false as the second argument and fills the third with
     * the product's image URLs from the start.
     */
    override val initialState: TagDetailViewState
        get() = TagDetailViewState(null, false, productTags(product), true, null, true, null)

    /**
     * Each ShareClick opens the product page. An empty image URL is passed when neither the
     * product nor the post has an image.
     */
    override fun bindRecentlySeen(): Completable {
        return getEvents()
            .ofType(TagDetailEvent.ShareClick::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { navigator.showProduct(product, productTags(product).firstOrNull() ?: "", postOwnerUsername, selectedId, sectionType) }
            .ignoreElements()
    }

    /**
     * A completable that never completes and never subscribes to events, so section clicks do
     * nothing here.
     */
    override fun bindSectionClicks(): Completable {
        return Completable.never()
    }

    override fun bindAddToWishList(): Completable {
        return getEvents()
            .ofType(TagDetailEvent.TagsClick::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map {
                // A product with no image sets is copied with one image set holding a single
                // displayWidth by displayWidth size. Its URL is the post image URL, or empty when
                // there is no post image; for example, displayWidth 1080 gives a 1080 by 1080
                // entry.
                val prod =
                    if (product.imageSets.isEmpty()) {
                        product.copy(
                            images = listOf(
                                ImageSet(
                                    normal = listOf(
                                        ImageSet.Size(
                                            url = postImage?.findClosest(displayWidth)?.url
                                                ?: "",
                                            width = displayWidth,
                                            height = displayWidth
                                        )
                                    ),
                                    square = listOf()
                                )
                            )
                        )
                    } else {
                        product
                    }
                // selectedId and superlinkLongUrl must be non-null when a TagsClick arrives,
                // because the !! operators throw otherwise.
                navigator.showTags(
                    listOf(SuperlinkTag(prod, selectedId!!, superlinkLongUrl!!, tagX, tagY, tagColor)),
                    null,
                    null
                )
            }
            .ignoreElements()
    }

}
