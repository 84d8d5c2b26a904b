/*
 * Shows a searchable product list from which the user picks an item, in one of three modes chosen
 * by the caller's intent. The IntentFactory methods store the mode as a SelectType ordinal.
 * onCreate decodes that ordinal and builds one of two dependency components, which inject the
 * presenter and helpers, then binds the views and registers the presenter as a lifecycle observer.
 * User actions leave as TaggingEvent values through cyvoRa, including events the list adapter
 * pushes into a shared relay. The presenter answers through render, showError, showTaggingResult
 * and showBrandState, and showBrandState returns the chosen product to the caller.
 */
package com.zenrizo.clean.presentation.tagging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseComponentActivity
import brand.Brand
import com.zenrizo.clean.presentation.base.control.ClearableEditText
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import app.extensions.fadeIn
import app.extensions.fadeOut
import app.core.KeyboardController
import app.model.Page
import app.product.search.Product
import app.profiles.ContestType
import app.profiles.Gender
import res.R
import app.search.ProductState
import tagging.presentation.SelectItemView
import app.util.exhaustive
import views.OffsetListener
import views.addOffsetListener
import bindings.bindView
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.view.clicks

class SelectItemActivity : BaseComponentActivity(), SelectItemView {
    companion object IntentFactory {
        /**
         * Brand mode wraps the domain Brand in a parcelable model. Category and gender are only
         * put when non-null, so initFromIntent can detect a missing gender with hasExtra. Gender
         * travels as its ordinal.
         */
        fun createForBrand(context: Context, brand: Brand, categoryId: String?, gender: Gender?): Intent {
            val i = Intent(context, SelectItemActivity::class.java)
            i.putExtra("extra_brand", app.share.model.Brand(brand))
            i.putExtra("extra_type", SelectType.TAGGING.ordinal)
            if (categoryId != null) {
                i.putExtra("extra_category_id", categoryId)
            }
            if (gender != null) {
                i.putExtra("extra_gender", gender.ordinal)
            }
            return i
        }

        /**
         * Profile mode carries only the type extra, so onCreate sends it through initTagging and
         * then relabels the header and action button.
         */
        fun createForProfile(context: Context): Intent {
            val i = Intent(context, SelectItemActivity::class.java)
            i.putExtra("extra_type", SelectType.PROFILE_MY_ITEMS.ordinal)
            return i
        }

        fun createForMyItems(context: Context): Intent {
            val i = Intent(context, SelectItemActivity::class.java)
            i.putExtra("extra_type", SelectType.TAGGING_MY_ITEMS.ordinal)
            return i
        }
    }

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val title: TextView by bindView(R.id.header)
    private val resultList: RecyclerView by bindView(R.id.result)
    private val expandedSearchView: SearchView by bindView(R.id.search)
    private val progressBar: ContentLoadingProgressBar by bindView(R.id.progress)
    private val retry: View by bindView(R.id.retry)
    private val emptyView: View by bindView(R.id.emptyView)
    private val actionButton: Button by bindView(R.id.action)
    private val appBarLayout: AppBarLayout by bindView(R.id.appBar)
    private val collapsedEditText: ClearableEditText by bindView(R.id.editText)
    private val searchIcon: ImageView by bindView(R.id.search_icon)
    private val topContainer: ConstraintLayout by bindView(R.id.top_container)
    private val superLinkInfo: View by bindView(R.id.superlink_info)

    /**
     * The presenter, softKeyboardHelper and requestManager are filled by component injection in
     * onCreate. Touching them before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SelectBasePresenter
    /**
     * Set by showSearchField and cleared by collapseSearch. It decides whether back closes the
     * search and whether expandToolbar shows the field or the icon.
     */
    private var searchExpanded = false
    lateinit var softKeyboardHelper: KeyboardController
    lateinit var requestManager: RequestManager

    /**
     * Assigned only on the brand path. initTagging injects without storing its component.
     */
    lateinit var component: Component
    private lateinit var type: SelectType
    /**
     * Shared with ProductListAdapter, so adapter events and the SearchOpened sent on search focus
     * join cyvoRa.
     */
    private val intentSubject = com.jakewharton.rxrelay2.PublishRelay.create<TaggingEvent>()

    /**
     * The getter builds a fresh merged stream on every access. Typed text passes only when it is
     * empty or longer than two characters: "ab" is dropped, while "abc" and "" are emitted. Scroll
     * events become the last visible adapter position.
     */
    override val cyvoRa: io.reactivex.Observable<TaggingEvent>
        get() = io.reactivex.Observable.merge(
                listOf(
                        retry.clicks().map { _ -> TaggingEvent.RetryClicked },
                        actionButton.clicks().map { TaggingEvent.ActionClicked },
                        resultList.scrollEvents()
                                .map { (resultList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
                                .map { position -> TaggingEvent.Scroll(position) },
                        intentSubject,
                        collapsedEditText.textChanges()
                                .filter { query -> query.length > 2 || query.isEmpty() }
                                .doOnNext {
                                    // mirror the typed text into the expanded search view
                                    expandedSearchView.setQuery(it, false)
                                }
                                .map { query -> TaggingEvent.UserTyped(query) },
                        searchIcon.clicks().map {
                            // Opens the field before emitting SearchOpened, so searchExpanded is
                            // already true.
                            showSearchField()
                            TaggingEvent.SearchOpened
                        },
                        superLinkInfo.clicks().map { TaggingEvent.SuperLinkInfoClicked }
                )
        )

    /**
     * Hands the selected product back with RESULT_OK and finishes, so the caller receives it in
     * its own onActivityResult.
     */
    override fun showBrandState(product: Product, fromProductDetail: Boolean) {
        val i = Intent()
        i.putExtra("extra_product", app.share.model.Product(product))
        i.putExtra("extra_from_product_detail", fromProductDetail)
        setResult(Activity.RESULT_OK, i)
        finish()
    }

    override fun showTaggingResult(product: Product) {
        Toast.makeText(this, getString(R.string.search_tag, product.name), Toast.LENGTH_SHORT).show()
    }

    /**
     * Renders the state first. When the state holds no error, it also refreshes the list adapter
     * with the page and user status.
     */
    override fun showError(state: ProductState) {
        render(state)

        if (!state.isError) {
            showProducts(state.productsPage, state.userStatus)
        }
    }

    /**
     * The superlink hint is visible only for WITH_SUPERLINKS or WITH_REWARDS users. In the error
     * branch, everything except the retry view is hidden.
     */
    override fun render(state: ProductState) {
        superLinkInfo.setVisibility(
                if (state.userStatus == ContestType.WITH_SUPERLINKS || state.userStatus == ContestType.WITH_REWARDS) View.VISIBLE else View.GONE
        )

        if (state.isError) {
            retry.setVisibility(View.VISIBLE)
            progressBar.setVisibility(View.GONE)
            resultList.setVisibility(View.GONE)
            emptyView.setVisibility(View.GONE)
        } else {
            showResults(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tagging_activity)
        // extra_type must be present and in range, so launch this screen only through the
        // IntentFactory methods.
        type = SelectType.values()[intent.getIntExtra("extra_type", -1)]
        when (type) {
            SelectType.TAGGING -> initFromIntent()
            SelectType.TAGGING_MY_ITEMS -> initTagging(type)
            SelectType.PROFILE_MY_ITEMS -> {
                initTagging(type)
                title.text = getString(R.string.profile_add_product_header)
                actionButton.text = getString(R.string.profile_save)
            }
        }.exhaustive

        // Only vertical movement (dy != 0) hides the keyboard and drops focus, so horizontal or
        // zero-delta callbacks leave typing undisturbed.
        resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) {
                    softKeyboardHelper.hideKeyboard()
                    collapsedEditText.clearFocus()
                }
            }
        })
    }

    private fun initFromIntent() {
        // The brand extra is required here; the non-null assertion throws if it is absent.
        val brand = intent.getParcelableExtra<app.share.model.Brand>("extra_brand")!!
        val categoryId = intent.getStringExtra("extra_category_id")
        val gender: Gender? =
                if (intent.hasExtra("extra_gender"))
                    Gender.values()[intent.getIntExtra("extra_gender", -1)]
                else null
        component = activityUtils
                .brandBuilder()
                .setView(this)
                .setBrand(brand.toDomain())
                .setCategoryId(categoryId)
                .setGender(gender)
                .build()

        // Injection must come before bindListeners and addObserver, because both rely on the
        // injected presenter and keyboard helper.
        component.inject(this)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        resultList.setLayoutManager(LinearLayoutManager(this))
        // The orientation argument 1 matches DividerItemDecoration.VERTICAL for the vertical
        // linear list.
        resultList.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, 1))

        bindListeners()
        lifecycle.addObserver(presenter)
    }

    /**
     * Serves TAGGING_MY_ITEMS and PROFILE_MY_ITEMS. It mirrors initFromIntent but builds the
     * type-based component, which needs no brand extras.
     */
    private fun initTagging(type: SelectType) {
        activityUtils
                .typeBuilder()
                .setView(this)
                .setType(type)
                .build()
                .inject(this)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        resultList.setLayoutManager(LinearLayoutManager(this))
        resultList.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, 1))

        bindListeners()
        lifecycle.addObserver(presenter)
    }

    /**
     * The presenter gets the result first. Only results it reports as unhandled reach the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (!presenter.onActivityResult2(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    private fun bindListeners() {
        // The header fades twice as fast as the offset grows: at 0.25 the alpha is 0.5, and from
        // 0.5 onward it is 0. Between 0.1 and 0.9 neither branch runs, so the last icon and field
        // visibility stays put. Near either end, the fixed elevations override those set by
        // applyCollapseProgress.
        appBarLayout.addOffsetListener(object : OffsetListener {
            override fun onOffset(offset: Float) {
                topContainer.setAlpha(Math.max(0f, 1 - 2 * offset))
                applyCollapseProgress(offset)
                if (offset > 0.9f) {
                    expandToolbar()
                } else if (offset < 0.1f) {
                    collapseToolbar()
                }
            }
        })

        toolbar.setOnClickListener { showSearchField() }
        // Focusing the expanded search view collapses the app bar and opens the compact field. It
        // then pushes SearchOpened through the same relay the adapter uses, so the presenter hears
        // it on cyvoRa.
        expandedSearchView.setOnQueryTextFocusChangeListener { _, focused ->
            if (focused) {
                appBarLayout.setExpanded(false, true)
                showSearchField()

                intentSubject.accept(TaggingEvent.SearchOpened)
            }
        }
    }

    /**
     * Applies full content elevation. It restores either the search icon or the open field,
     * depending on whether a search is in progress.
     */
    private fun expandToolbar() {
        appBarLayout.setElevation(resources.getDimension(R.dimen.CONTENT_ELEVATION))
        supportActionBar?.setElevation(resources.getDimension(R.dimen.CONTENT_ELEVATION))

        if (!searchExpanded) {
            searchIcon.setVisibility(View.VISIBLE)
        } else {
            collapsedEditText.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Removes elevation, hides both search controls and closes the keyboard, leaving
     * searchExpanded unchanged.
     */
    private fun collapseToolbar() {
        appBarLayout.setElevation(0f)
        supportActionBar?.setElevation(0f)

        collapsedEditText.setVisibility(View.GONE)
        searchIcon.setVisibility(View.GONE)
        softKeyboardHelper.hideKeyboard()
    }

    /**
     * While a search is open, back only closes it. A second back leaves the screen.
     */
    override fun onBackPressed() {
        if (searchExpanded) {
            collapseSearch()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Resets the search: it clears the text, re-expands the app bar and returns the list to its
     * first row.
     */
    private fun collapseSearch() {
        searchExpanded = false
        collapsedEditText.clearText()
        appBarLayout.setExpanded(true, true)
        resultList.scrollToPosition(0)
        softKeyboardHelper.hideKeyboard()
    }

    /**
     * With an empty page, the list is hidden. An empty page that is loading shows only the
     * progress bar; once loading ends, the empty view appears instead. With a non-empty page, the
     * list shows, plus progress while loading.
     */
    private fun showResults(state: ProductState) {
        val empty = state.productsPage.data.isEmpty()
        retry.setVisibility(View.GONE)
        resultList.setVisibility(if (empty) View.GONE else View.VISIBLE)
        emptyView.setVisibility(if (empty && !state.isLoading) View.VISIBLE else View.GONE)
        progressBar.setVisibility(if (state.isLoading) View.VISIBLE else View.GONE)
        if (state.isSearchWebButtonEnabled) {
            actionButton.fadeIn()
        } else {
            actionButton.fadeOut()
        }
    }

    /**
     * The flag is set last, after the field is visible and focused, so back-press and
     * expandToolbar see the open state.
     */
    private fun showSearchField() {
        collapsedEditText.setVisibility(View.VISIBLE)
        collapsedEditText.requestFocus()
        searchIcon.setVisibility(View.GONE)
        softKeyboardHelper.toggleKeyboard()
        searchExpanded = true
    }

    /**
     * Elevations move in opposite directions. At progress 0.3 the app bar gets 0.3 of
     * CONTENT_ELEVATION and the expanded search view gets 0.7 of it.
     */
    private fun applyCollapseProgress(progress: Float) {
        appBarLayout.setElevation(elevationFor(progress))
        supportActionBar?.setElevation(elevationFor(progress))
        expandedSearchView.setElevation(elevationFor(1 - progress))
    }

    private fun elevationFor(progress: Float): Float =
            resources.getDimension(R.dimen.CONTENT_ELEVATION) * progress

    /**
     * The adapter is created once and then reused, sharing intentSubject and the screen type. The
     * loading row shows while the page has a next link. The adapter is attached only on first use,
     * so later pages update it in place.
     */
    private fun showProducts(page: Page<List<Product>>, userStatus: ContestType) {
        var productAdapter = resultList.adapter as? ProductListAdapter

        if (productAdapter == null) {
            productAdapter = ProductListAdapter(requestManager, intentSubject, type)
        }

        productAdapter.setProducts(page.data)
        productAdapter.setShowLoading(page.next != null)
        productAdapter.setUserStatus(userStatus)

        if (resultList.adapter == null) {
            resultList.setAdapter(productAdapter)
        }
    }

    /**
     * The ordinals of these entries are what the intents carry, and onCreate indexes values() with
     * them.
     */
    enum class SelectType {
        TAGGING, TAGGING_MY_ITEMS, PROFILE_MY_ITEMS
    }

    /**
     * Injection graph for brand mode. Its builder takes the brand plus optional category and
     * gender, mirroring the extras read in initFromIntent.
     */
    interface Component {
        fun inject(activity: SelectItemActivity)

        interface Builder {
            fun setBrand(brand: Brand): Builder
            fun setView(view: SelectItemView): Builder
            fun build(): Component
            fun setGender(gender: Gender?): Builder
            fun setCategoryId(categoryId: String?): Builder
        }
    }

    /**
     * Injection graph for the two my-items modes, keyed only by view and SelectType.
     */
    interface TypeComponent {
        fun inject(activity: SelectItemActivity)

        interface TypeBuilder {
            fun setType(type: SelectType): TypeBuilder
            fun setView(view: SelectItemView): TypeBuilder
            fun build(): TypeComponent
        }
    }
}
