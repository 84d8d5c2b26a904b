/*
 * Shows one product's detail screen and turns each user action into a TagDetailEvent pushed onto
 * the events relay. onCreate reads the intent and picks one of two DI builders: the full-product
 * builder when a serialized product is present, otherwise the id-only builder. Injection must run
 * before the presenter is added as a lifecycle observer. render switches among progress, retry and
 * content, and the content path fills the image pager, the similar-products list and the bottom
 * bar. The companion's intent factories write the same extra keys that onCreate reads back.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.transition.Fade
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.analytics2.EventSource
import app.core.ImageDto
import app.core.formatPrice
import app.di.tagdetail.TagDetailView
import app.di.tagdetail.TagDetailViewState
import app.model.ColorInfo
import app.model.ImageSet
import app.product.search.Product
import app.product.search.ProductSection
import app.share.model.Product as ProductDto
import app.widget.ViewUtils

import com.jakewharton.rxrelay2.PublishRelay

import com.zenrizo.clean.presentation.base.view.ProfileAppBarLayout
import com.zenrizo.clean.presentation.post.ColorDTO
import com.zenrizo.R
import tagdetail.component.ComponentProvider
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import base.BaseActivity

import imagegallery.ImageListAdapter

import javax.inject.Inject

import bindings.bindView
import bindings.bindViews

/**
 * Acts as the view for the presenter and as the listener for the image pager, the toolbar menu and
 * the similar-products adapter. Each callback only forwards an event and keeps no state of its
 * own.
 */
class TagDetailActivity : BaseActivity(),
  TagDetailView,
  ImageListAdapter.ItemClickListener,
  Toolbar.OnMenuItemClickListener,
  TagDetailAdapter.Listener {

    /**
     * Builder used when a full product is in the intent. Every tag and post field except the
     * product is nullable, so a product opened without tag data still builds.
     */
    interface TagDetailComponent {
        fun inject(activity: TagDetailActivity)

        interface ComponentBuilder {
            fun activity(activity: BaseActivity): ComponentBuilder
            fun build(): TagDetailComponent
            fun view(view: TagDetailView): ComponentBuilder
            fun product(product: Product): ComponentBuilder
            fun tagId(tagId: String?): ComponentBuilder
            fun postId(postId: String?): ComponentBuilder
            fun postImage(postImage: ImageSet?): ComponentBuilder
            fun postOwnerUsername(postOwnerUsername: String?): ComponentBuilder
            fun allowSuperlinkShare(allowSuperlinkShare: Boolean): ComponentBuilder
            fun superlinkLongUrl(superlinkLongUrl: String?): ComponentBuilder
            fun source(source: EventSource?): ComponentBuilder
            fun sectionType(sectionType: ProductSection?): ComponentBuilder
            fun tagX(tagX: Float?): ComponentBuilder
            fun tagY(tagY: Float?): ComponentBuilder
            fun tagColor(tagColor: ColorInfo?): ComponentBuilder
        }
    }

    /**
     * Builder used when only a product id is known. It takes no product, tag or superlink data.
     */
    interface TagDetailInjector {
        fun inject(activity: TagDetailActivity)

        interface InjectorBuilder {
            fun activity(activity: BaseActivity): InjectorBuilder

            fun build(): TagDetailInjector

            fun view(view: TagDetailView): InjectorBuilder

            fun productId(productId: String): InjectorBuilder

            fun source(source: EventSource?): InjectorBuilder

            fun sectionType(sectionType: ProductSection?): InjectorBuilder
        }
    }

    /**
     * Each binding resolves its view by id, so none of these may be touched before setContentView
     * in onCreate.
     */
    private val appBarLayout: ProfileAppBarLayout by bindView(R.id.appBarLayout)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val toolbarTitle: TextSwitcher by bindView(R.id.toolbarTitle)
    private val viewPager: ViewPager2 by bindView(R.id.viewPager)
    private val tabLayout: TabLayout by bindView(R.id.tabLayout)
    private val ofsText: TextView by bindView(R.id.ofsText)
    private val ofsBg: View by bindView(R.id.ofsBg)
    private val bottomPriceTv: TextView by bindView(R.id.bottomPriceTv)
    private val bottomOriginalPriceTv: TextView by bindView(R.id.bottomOriginalPriceTv)
    private val bottomBrandNameTv: TextView by bindView(R.id.bottomBrandNameTv)
    private val bottomBuyBtn: Button by bindView(R.id.bottomBuyBtn)
    private val bottomAddToWishlistBtn: ConstraintLayout by bindView(R.id.bottomAddToWishlistBtn)
    private val bottomAddToWishlistBtnTitle: TextView by bindView(R.id.bottomAddToWishlistBtnTitle)
    private val bottomAddToWishlistBtnIcon: ImageView by bindView(R.id.bottomAddToWishlistBtnIcon)
    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val tagDetailScrollConstraint: ConstraintLayout by bindView(R.id.tagDetailScrollConstraint)
    private val progressView: ContentLoadingProgressBar by bindView(R.id.progressView)
    private val retryView: Button by bindView(R.id.retryView)
    private val superLinkButton: ConstraintLayout by bindView(R.id.superLinkButton)
    /**
     * These are the three mutually exclusive screen states, and ViewUtils.showOnly chooses one of
     * them in render.
     */
    private val views: List<View> by bindViews(
            R.id.progressView,
            R.id.retryView,
            R.id.tagDetailScrollConstraint
    )

    /**
     * This is set by inject() in onCreate, and any access before that throws for an uninitialized
     * lateinit.
     */
    @Inject lateinit var presenter: TagDetailBasePresenter
    /**
     * Every click handler in this class ends by pushing an event here. PublishRelay replays
     * nothing, so an event reaches only subscribers that exist at the moment it is accepted.
     */
    override val events: PublishRelay<TagDetailEvent> = PublishRelay.create()
    @Inject lateinit var requestManager: RequestManager
    /**
     * This is a plain field so the injector can assign it. Half of it becomes the item width
     * passed to TagDetailAdapter.
     */
    @Inject @JvmField var screenWidth: Int = 0

    /**
     * Holds the pager index restored from a saved state until the first content render applies it.
     */
    private var currentPosition: Int? = null
    private var allowSuperlinkShare: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityTagDetail)

        val window = window
        // Status and navigation bar backgrounds are excluded so the bars stay put while the window
        // content fades in or out.
        val slidingTransition = Fade()
        slidingTransition.excludeTarget(android.R.id.statusBarBackground, true)
        slidingTransition.excludeTarget(android.R.id.navigationBarBackground, true)
        window.enterTransition = slidingTransition
        window.exitTransition = slidingTransition

        val intent = intent
        val product = intent.getParcelableExtra<ProductDto>(EXTRA_PRODUCT)
        allowSuperlinkShare = intent.getBooleanExtra(EXTRA_ALLOW_SUPERLINK_SHARE, false)

        // A product extra exists only when the intent came from intentForProduct or intentForTag;
        // newIntent sends just an id.
        if (product != null) {
            injectFromProduct(product, allowSuperlinkShare)
        } else {
            injectFromProductId()
        }

        // This must follow injection, because presenter is lateinit and is only assigned by the
        // inject call above.
        lifecycle.addObserver(presenter)
        setupToolbar()
        // The strike-through flag is OR-ed in so the paint flags already set on the view are kept.
        bottomOriginalPriceTv.paintFlags = bottomOriginalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


        // onSaveInstanceState always writes this key, so a non-null bundle here carries the pager
        // index.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_POSITION)
        }

        toolbarTitle.inAnimation = AnimationUtils.loadAnimation(
                this,
                R.anim.toolbarTitleIn
        )

        // The title text is kept as a view tag by render and shown only while the app bar is
        // collapsed. Before the first content render the tag is null and the title is set to null.
        appBarLayout.setOnStateChangeListener { toolbarChange ->
            if (toolbarChange == ProfileAppBarLayout.ScrollState.COLLAPSED) {
                toolbarTitle.setText(toolbarTitle.getTag(R.id.toolbarTitleText) as CharSequence?)
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbarCollapsed))
            } else {
                toolbarTitle.setText("")
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbarExpanded))
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
        )

        // The bottom button sends BuyClick(false), while the same action from the list adapter
        // sends BuyClick(true), so the presenter can tell the two apart.
        bottomBuyBtn.text = getString(R.string.buy)
        bottomBuyBtn.setOnClickListener { events.accept(TagDetailEvent.BuyClick(false)) }
        retryView.setOnClickListener { events.accept(TagDetailEvent.RetryClick) }
        // The superlink button is visible only when the intent asked for it; intents without that
        // extra read false and hide it.
        superLinkButton.visibility = if (allowSuperlinkShare) View.VISIBLE else View.GONE
        superLinkButton.setOnClickListener {
            events.accept(TagDetailEvent.SuperLinkClick)
        }
    }

    private fun injectFromProduct(product: ProductDto, allowSuperlinkShare: Boolean) {

        // -1 marks a coordinate that was not passed in the intent
        val tagX = intent.getFloatExtra(EXTRA_TAG_X, -1F)
        // Example: intentForTag with tagX = null never writes EXTRA_TAG_X, so this read yields -1F
        // and the builder below receives null.
        val tagY = intent.getFloatExtra(EXTRA_TAG_Y, -1F)
        (applicationContext as ComponentProvider)
                .tagDetailComponent
                .getTagDetailViewBuilder()
                .activity(this)
                .product(product.toDomain())
                .postImage(intent.getParcelableExtra<ImageDto>(EXTRA_POST_IMAGE)?.toDomain())
                .postId(intent.getStringExtra(EXTRA_POST_ID))
                .postOwnerUsername(intent.getStringExtra(EXTRA_POST_OWNER_USERNAME))
                .tagId(intent.getStringExtra(EXTRA_TAG_ID))
                .tagX( if (tagX == -1F) null else tagX)
                .tagY( if (tagY == -1F) null else tagY)
                .tagColor(intent.getParcelableExtra<ColorDTO>(EXTRA_TAG_COLOR)?.toDomain())
                .source(intent.getSerializableExtra(EXTRA_SOURCE) as EventSource?)
                .sectionType(intent.getSerializableExtra(EXTRA_SECTION_TYPE) as ProductSection?)
                .allowSuperlinkShare(allowSuperlinkShare)
                .superlinkLongUrl(intent.getStringExtra(EXTRA_SUPERLINK_LONG_URL))
                .view(this)
                .build()
                .inject(this)
    }

    /**
     * The !! throws if EXTRA_PRODUCT_ID is absent. newIntent always writes it, but newIntent
     * writes no source, so source arrives here as null.
     */
    private fun injectFromProductId() {
        (applicationContext as ComponentProvider)
                .tagDetailComponent
                .getTagDetailBuilder()
                .activity(this)
                .productId(intent.getStringExtra(EXTRA_PRODUCT_ID)!!)
                .source(intent.getSerializableExtra(EXTRA_SOURCE) as EventSource?)
                .sectionType(intent.getSerializableExtra(EXTRA_SECTION_TYPE) as ProductSection?)
                .view(this)
                .build()
                .inject(this)
    }

    /**
     * Menu item clicks go to onMenuItemClick, and the navigation icon behaves like the back
     * button.
     */
    private fun setupToolbar() {
        toolbar.inflateMenu(R.menu.tagDetail)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Buy and add-to-wishlist are shown in turn by isOffline, so exactly one of the two is
     * visible. A missing price shows the noPrice string instead.
     */
    private fun bindProduct(product: Product) {
        bottomPriceTv.text = product.price?.formatPrice() ?: getString(R.string.noPrice)
        bottomPriceTv.setTextColor(ContextCompat.getColor(this, priceColor(product)))
        // A null original price sets null text, leaving the struck-through view empty.
        bottomOriginalPriceTv.text = product.originalPrice?.formatPrice()
        bottomBrandNameTv.text = product.brand.name
        bottomBuyBtn.visibility = if (product.isOffline) View.GONE else View.VISIBLE
        bottomAddToWishlistBtn.visibility = if (product.isOffline) View.VISIBLE else View.GONE
    }

    /**
     * render calls this only after confirming product is non-null, which the !! relies on. Each
     * render replaces the click listener, so the captured product is always the one from the
     * latest view state.
     */
    private fun bindWishlist(viewState: TagDetailViewState) {
        val product = viewState.product!!
        bottomAddToWishlistBtnIcon.isActivated = product.isWishlistedByMe
        bottomAddToWishlistBtn.isActivated = product.isWishlistedByMe
        bottomAddToWishlistBtnTitle.text = getString(wishlistTextRes(product.isWishlistedByMe))
        bottomAddToWishlistBtn.setOnClickListener { view ->
            view.isActivated = !view.isActivated
            bottomAddToWishlistBtnIcon.isActivated = view.isActivated
            bottomAddToWishlistBtnTitle.text = getString(wishlistTextRes(view.isActivated))
            // The event carries isWishlistedByMe as captured at bind time, not the toggled value.
            // Example: with false, one click activates the button and shows "wishlisted", yet the
            // event still sends false, and further clicks before the next render keep sending
            // false.
            events.accept(TagDetailEvent.AddToWishlistClick(
                    product.id,
                    product.isWishlistedByMe,
                    isFromTop = true
            ))
        }
    }

    private fun wishlistTextRes(isWishlistedByMe: Boolean): Int {
        return if (isWishlistedByMe) R.string.wishlisted else R.string.addToWishlist
    }

    /**
     * The branches are checked in order, so a missing price wins over a discount. Example: price =
     * null with originalPrice = 50 gives priceUnavailable, while price = 40 with originalPrice =
     * 50 gives priceDiscounted.
     */
    private fun priceColor(product: Product): Int {
        return if (product.price == null) {
            R.color.priceUnavailable
        } else if (product.originalPrice != null) {
            R.color.priceDiscounted
        } else {
            R.color.priceRegular
        }
    }

    /**
     * Stores the pager's current index, which onCreate reads back into currentPosition.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_POSITION, viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * Loading is checked first, so a state that is loading and already holds a product still shows
     * only the progress bar. A finished state without a product shows retry.
     */
    override fun render(viewState: TagDetailViewState) {
        if (viewState.isProductLoading) {
            ViewUtils.showOnly(views, progressView)
        } else if (viewState.product == null) {
            ViewUtils.showOnly(views, retryView)
        } else {
            setupSimilarProducts(viewState)
            ViewUtils.showOnly(views, tagDetailScrollConstraint)
            // Tabs act only as page dots here, so they are hidden for zero or one image.
            tabLayout.visibility = if (viewState.images.size <= 1) View.GONE else View.VISIBLE
            // The images are given to the adapter before the restored index below is applied to
            // the pager.
            setupImages(viewState)
            // currentPosition is cleared once applied, so only the first render sets the pager to
            // the restored index. It stays null on a fresh start, so nothing moves then.
            currentPosition?.let(viewPager::setCurrentItem)
            currentPosition = null
            bindProduct(viewState.product)
            bindWishlist(viewState)
            // The name is stored as a tag rather than set on the switcher, so the app bar listener
            // shows it only when collapsed.
            toolbarTitle.setTag(R.id.toolbarTitleText, viewState.product.name)
            ofsText.visibility = if (viewState.product.isOffline) View.VISIBLE else View.GONE
            ofsBg.visibility = if (viewState.product.isOffline) View.VISIBLE else View.GONE
        }
    }

    /**
     * The adapter and the TabLayoutMediator are created on the first call only, and later calls
     * just replace the items. The empty mediator callback leaves the tabs unlabeled.
     */
    private fun setupImages(viewState: TagDetailViewState) {
        val adapter = viewPager.adapter as? ImageListAdapter ?: ImageListAdapter(requestManager, this)
        if (viewPager.adapter == null) {
            viewPager.adapter = adapter
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        }
        adapter.items = viewState.images
    }

    /**
     * The first call builds the adapter around the initial view state. Later calls push each new
     * state through setViewState instead of recreating it.
     */
    private fun setupSimilarProducts(viewState: TagDetailViewState) {
        val adapter = recyclerView.adapter as? TagDetailAdapter ?: TagDetailAdapter(
                screenWidth / 2, requestManager, this, viewState
        )
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        } else {
            adapter.setViewState(viewState)
        }
    }

    /**
     * Only the share item is handled and reported as consumed; any other id returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var consumed = false
        if (item.itemId == R.id.share) {
            events.accept(TagDetailEvent.ShareClick)
            consumed = true
        }
        return consumed
    }

    /**
     * The callbacks below are TagDetailAdapter and ImageListAdapter hooks. Each one maps one to
     * one onto an event.
     */
    override fun onSimilarSeeAllClick() = events.accept(TagDetailEvent.SimilarSeeAllClick)

    override fun onBuyClick() = events.accept(TagDetailEvent.BuyClick(true))

    override fun onCombineSeeAllClick() = events.accept(TagDetailEvent.CombineSeeAllClick)

    override fun onBrandProfileClick() = events.accept(TagDetailEvent.BrandProfileClick)

    override fun onSimilarProductClick(product: Product) = events
            .accept(TagDetailEvent.SimilarProductClick(product))

    /**
     * isFromTop = false marks wishlist taps from the list, against true for the bottom-bar button
     * in bindWishlist.
     */
    override fun onAddToWishlistClick(productId: String, isWishlistedByMe: Boolean) = events
            .accept(TagDetailEvent.AddToWishlistClick(productId, isWishlistedByMe, isFromTop = false))

    override fun onItemClick(imagesUrls: List<String>, position: Int) = events
            .accept(TagDetailEvent.ImageClick(imagesUrls, position))

    override fun onCombinePostClick(postId: String) = events
        .accept(TagDetailEvent.CombinePostClick(postId))

    /**
     * The same keys are written by the factories below and read back in onCreate and the inject
     * methods.
     */
    companion object {

        private val STATE_POSITION = "STATE_POSITION"

        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
        private const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"
        private const val EXTRA_SECTION_TYPE = "EXTRA_SECTION_TYPE"
        private const val EXTRA_TAG_ID = "EXTRA_TAG_ID"
        private const val EXTRA_POST_ID = "EXTRA_POST_ID"
        private const val EXTRA_POST_OWNER_USERNAME = "EXTRA_POST_OWNER_USERNAME"
        private const val EXTRA_ALLOW_SUPERLINK_SHARE = "EXTRA_ALLOW_SUPERLINK_SHARE"
        private const val EXTRA_SUPERLINK_LONG_URL = "EXTRA_SUPERLINK_LONG_URL"
        private const val EXTRA_POST_IMAGE = "EXTRA_POST_IMAGE"
        private const val EXTRA_TAG_X = "EXTRA_TAG_X"
        private const val EXTRA_TAG_Y = "EXTRA_TAG_Y"
        private const val EXTRA_TAG_COLOR = "EXTRA_TAG_COLOR"

        // This intent carries no product, so onCreate takes the id-only injection path with no
        // source or tag data.
        fun newIntent(
                context: Context,
                productId: String,
                sectionType: ProductSection?
        ): Intent {
            return Intent(context, TagDetailActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_ID, productId)
                    .putExtra(EXTRA_SECTION_TYPE, sectionType)
        }

        // This sends the product without tag or superlink extras, so onCreate reads
        // allowSuperlinkShare as false and the builder gets null tag fields.
        fun intentForProduct(
                context: Context,
                product: Product,
                source: EventSource?,
                sectionType: ProductSection?
        ): Intent {
            return Intent(context, TagDetailActivity::class.java)
                    .putExtra(EXTRA_PRODUCT, ProductDto(product))
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_SECTION_TYPE, sectionType)
        }

        // This is the only factory that passes post, tag and superlink data. It still routes
        // through the full-product injection path.
        fun intentForTag(
            context: Context,
            product: Product,
            tagId: String?,
            postId: String?,
            postImage: ImageSet?,
            postOwnerUsername: String?,
            allowSuperlinkShare: Boolean,
            superlinkLongUrl: String?,
            source: EventSource?,
            sectionType: ProductSection?,
            tagX: Float?,
            tagY: Float?,
            tagColor: ColorInfo?
        ): Intent {
            val intent = Intent(context, TagDetailActivity::class.java)
                    .putExtra(EXTRA_PRODUCT, ProductDto(product))
                    .putExtra(EXTRA_TAG_ID, tagId)
                    .putExtra(EXTRA_POST_ID, postId)
                    .putExtra(EXTRA_POST_OWNER_USERNAME, postOwnerUsername)
                    .putExtra(EXTRA_ALLOW_SUPERLINK_SHARE, allowSuperlinkShare)
                    .putExtra(EXTRA_SUPERLINK_LONG_URL, superlinkLongUrl)
            // Optional extras are written only when non-null, so the reading side receives null
            // for an absent post image and tag color.
            postImage?.let {
                intent.putExtra(EXTRA_POST_IMAGE, ImageDto(it))
            }
            intent.putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_SECTION_TYPE, sectionType)

            // An absent coordinate is not written, so onCreate's -1F default is read and turned
            // back into null.
            tagX?.let {
                intent.putExtra(EXTRA_TAG_X, it)
            }
            tagY?.let {
                intent.putExtra(EXTRA_TAG_Y, it)
            }
            tagColor?.let {
                intent.putExtra(EXTRA_TAG_COLOR, ColorDTO(it))
            }
            return intent
        }
    }
}
