/*
 * Hosts the post filter screen. It reads an optional FilterRequest and an optional filter type
 * ordinal from the launching intent, builds a FiltersPostComponent from them, injects the
 * presenter and keyboard helper, and wires up a toolbar, a tabbed ViewPager and a search view
 * placed into the layout. User actions become ViewEvents, merged from apply-button clicks and
 * relayEvents, and the presenter is attached as a lifecycle observer. Its output arrives through
 * renderState, onEffect and showFilterRequest. Items picked through the FilterPostsView callbacks
 * are pushed to the pager pages via selectedItemRelay.
 */
package com.b21.feature.filterpostsections.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.core.KeyboardController
import app.extensions.fadeIn
import app.extensions.fadeOut
import app.filter.FilterType
import app.filter.model.FilterRequest
import app.profiles.Gender
import app.util.android.replaceView
import app.util.exhaustive
import app.widget.ViewUtils.showOnly
import base.BaseActivity
import bindings.bindView
import brand.Brand
import brands2.BrandItem
import brands2.CategoryItem
import brands2.SelectableItem
import category.Category
import com.b21.feature.filterpostsections.FilterPostSectionsComponentProvider
import com.b21.feature.filterpostsections.R
import com.b21.feature.genderfilter.GenderFilterLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.queryTextChanges

class FiltersPostActivity : BaseActivity(), FiltersPostPresenter.View, FilterPostsView {

    private val root by bindView<ConstraintLayout>(R.id.root)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val searchView by bindView<SearchView>(R.id.search_view)
    private val tabLayout by bindView<TabLayout>(R.id.tab_layout)
    private val viewPager by bindView<ViewPager>(R.id.view_pager)
    private val button by bindView<View>(R.id.button)

    @Inject lateinit var presenter: FiltersPostPresenter
    @Inject lateinit var keyboardHelper: KeyboardController

    private lateinit var screenContainer: SearchFilterView
    private lateinit var itemResetAll: MenuItem

    /**
     * A PublishRelay keeps no value and never terminates, so events pushed before anything
     * subscribes to events are dropped; the toolbar, reset menu, search focus, back key and
     * dismiss dialog all feed it.
     */
    private val relayEvents = com.jakewharton.rxrelay2.PublishRelay.create<FiltersPostPresenter.View.ViewEvent>()
    /**
     * A BehaviorSubject replays the last picked item, so a pager page that subscribes after a pick
     * still receives it.
     */
    private val selectedItemRelay: io.reactivex.subjects.Subject<SelectableItem> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Built on every access and reads the lateinit screenContainer, so it throws if used before
     * onCreate assigns that view.
     */
    private val allViews: List<View>
        get() = listOf(tabLayout, viewPager, button, screenContainer)

    /**
     * Each access creates a new observable; rxbinding's queryTextChanges emits the current query
     * first when subscribed.
     */
    private val queryChanges: io.reactivex.Observable<String>
        get() = searchView.queryTextChanges().map { it.toString() }

    /**
     * Maps a filter type to its pager page: Category and Gender share page 0, Brand is 1 and Price
     * is 2.
     */
    private fun selectFilterType(filterType: FilterType) {
        val index = when (filterType) {
            FilterType.Category, FilterType.Gender -> 0
            FilterType.Brand -> 1
            FilterType.Price -> 2
            // HashtagGroup has no page, so launching with it through newIntent crashes in
            // onCreate.
            FilterType.HashtagGroup -> throw IllegalStateException("Unsupported")
        }
        viewPager.currentItem = index
    }

    /**
     * Uses the same showOnly views as the Tabs state and hides the keyboard before publishing the
     * item, so the screen leaves search without waiting for a new state.
     */
    private fun selectItem(item: SelectableItem) {
        viewPager.requestFocus()
        showOnly(allViews, tabLayout, viewPager, button)
        keyboardHelper.hideKeyboard()
        selectedItemRelay.onNext(item)
    }

    override fun onBrandFilterChanged(searchBrand: BrandItem) {
        selectItem(searchBrand)
        // Page 1 matches Brand in selectFilterType.
        viewPager.currentItem = 1
    }

    override fun onCategoryFilterChanged(searchCategory: CategoryItem) {
        selectItem(searchCategory)
        // Page 0 is the shared Category and Gender page.
        viewPager.currentItem = 0
    }

    override fun onEffect(event: FiltersPostPresenter.View.ViewEffect) {
        when (event) {
            // Only the positive button sends ForceBackEvent; the negative button just closes the
            // dialog.
            FiltersPostPresenter.View.ViewEffect.Dismiss -> AlertDialog.Builder(this)
                .setTitle(R.string.dismiss_dialog_title)
                .setMessage(R.string.dismiss_dialog_message)
                .setPositiveButton(R.string.dismiss_dialog_confirm) { _, _ ->
                    relayEvents.accept(FiltersPostPresenter.View.ViewEvent.ForceBackEvent)
                }
                .setNegativeButton(R.string.dismiss_dialog_cancel, null)
                .show()
        }.exhaustive
    }

    override fun renderState(state: FiltersPostPresenter.View.ViewState) = when (state) {
        is FiltersPostPresenter.View.ViewState.Tabs -> {
            showOnly(allViews, tabLayout, viewPager, button)
            toolbar.setNavigationIcon(R.drawable.ic_navigation_tabs)
            viewPager.requestFocus()
            // Clears the query without submitting it, so no stale text is left when tabs return.
            searchView.setQuery("", false)
            // One flag drives both the reset menu item and the apply button. itemResetAll is
            // assigned in onCreate, so a Tabs state rendered earlier would throw.
            if (state.buttonEnable) {
                itemResetAll.isEnabled = true
                button.fadeIn()
            } else {
                itemResetAll.isEnabled = false
                button.fadeOut()
            }
        }
        is FiltersPostPresenter.View.ViewState.Search -> {
            toolbar.setNavigationIcon(R.drawable.ic_navigation_search)
            showOnly(allViews, screenContainer)
        }
    }.exhaustive

    /**
     * The caller reads the FilterRequest parcelable from the EXTRA_RESULT key together with
     * RESULT_OK.
     */
    override fun showFilterRequest(filterRequest: FilterRequest) {
        val intent = Intent()
        intent.putExtra("EXTRA_RESULT", filterRequest)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Each access builds a new merged stream of apply clicks mapped to ApplyEvent plus everything
     * accepted by relayEvents.
     */
    override val events: io.reactivex.Observable<FiltersPostPresenter.View.ViewEvent> get() =
        io.reactivex.Observable.merge(
            button.clicks().map { FiltersPostPresenter.View.ViewEvent.ApplyEvent },
            relayEvents
        )

    /**
     * super is not called, so the back key never closes the activity directly; it only sends
     * BackEvent.
     */
    override fun onBackPressed() =
        relayEvents.accept(FiltersPostPresenter.View.ViewEvent.BackEvent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters_post)

        val intent = intent
        val filterRequest = intent.getParcelableExtra<FilterRequest>("EXTRA_FILTER_REQUEST")
        // A missing extra yields the default -1, and any negative value gives null. For example, 2
        // becomes FilterType.values()[2]; an ordinal past the end throws.
        val filterType = intent.getIntExtra("EXTRA_FILTER_TYPE", -1)
            .takeIf { it >= 0 }
            ?.let { FilterType.values()[it] }

        // The application object must implement FilterPostSectionsComponentProvider, or this cast
        // throws ClassCastException.
        val component = (applicationContext as FilterPostSectionsComponentProvider)
            .filterPostsComponent
            .getBuilder()
            .activity(this)
            .view(this)
            .filterRequest(filterRequest)
            .build()

        // Must run before presenter or keyboardHelper is used below.
        component.inject(this)

        toolbar.setNavigationOnClickListener {
            relayEvents.accept(FiltersPostPresenter.View.ViewEvent.BackEvent)
        }
        toolbar.setTitle(R.string.filters_title)
        toolbar.inflateMenu(R.menu.filters_post)
        itemResetAll = toolbar.menu.findItem(R.id.reset_filters)
        // Reset stays disabled until a Tabs state with buttonEnable turns it on.
        itemResetAll.isEnabled = false
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.reset_filters -> {
                    relayEvents.accept(FiltersPostPresenter.View.ViewEvent.ResetEvent)
                    true
                }
                else -> false
            }
        }

        // The pages share this component and selectedItemRelay, so picks made in search reach
        // them.
        viewPager.adapter =
            FilterPagerAdapter(
                resources,
                filterRequest,
                component,
                selectedItemRelay
            )
        tabLayout.setupWithViewPager(viewPager)
        // Assigned here, before the presenter is added as an observer, because allViews and
        // renderState depend on it.
        screenContainer = SearchFilterView.Factory.create(
            this,
            component.searchBuilder(),
            queryChanges,
            this
        )
        root.replaceView(R.id.search_container, screenContainer)
        // Focusing the search field sends TabSelectEvent; losing focus only hides the keyboard.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                relayEvents.accept(FiltersPostPresenter.View.ViewEvent.TabSelectEvent)
            } else {
                keyboardHelper.hideKeyboard()
            }
        }

        // Only on a fresh start, so a recreated activity keeps its restored page. clearFocus is
        // posted so it runs after this setup, and the requested tab is then preselected.
        if (savedInstanceState == null) {
            searchView.post { searchView.clearFocus() }
            filterType?.let { selectFilterType(filterType) }
        }

        // Added last, so the presenter starts observing only once views, relays and the component
        // are ready.
        lifecycle.addObserver(presenter)
    }

    /**
     * Injects this activity and hands out builders for the search, gender, brand, category and
     * price views; the adapter and the search view get it from onCreate.
     */
    interface FiltersPostComponent {

        fun inject(activity: FiltersPostActivity)

        fun searchBuilder(): SearchFilterView.Component.Builder
        fun genderBuilder(): GenderFilterLayout.GenderFilterComponent.Builder
        fun brandBuilder(): BrandFilterView.BrandComponent.BrandComponentBuilder
        fun categoryBuilder(): CategoryFilterView.CategoryComponent.CategoryComponentBuilder
        fun priceBuilder(): PriceFilterView.Component.Builder

        interface Builder {
            fun view(view: FiltersPostPresenter.View): Builder

            fun activity(activity: BaseActivity): Builder

            /**
             * Nullable because the launching intent may carry no request.
             */
            fun filterRequest(filterRequest: FilterRequest?): Builder

            fun build(): FiltersPostComponent
        }
    }

    /**
     * Each relay is exposed twice: as a source to read and as a sink to push values.
     * Behavior subjects: a page that the pager creates later still gets the latest gender.
     */
    class FilterSubjects {
        private val priceRelay: io.reactivex.subjects.Subject<PriceRange> = io.reactivex.subjects.BehaviorSubject.create()
        private val genderRelay: io.reactivex.subjects.Subject<Gender> = io.reactivex.subjects.BehaviorSubject.create()
        private val categoriesRelay: io.reactivex.subjects.Subject<List<Category>> = io.reactivex.subjects.BehaviorSubject.create()
        private val brandsRelay: io.reactivex.subjects.Subject<List<Brand>> = io.reactivex.subjects.BehaviorSubject.create()

        fun priceObservable(): io.reactivex.Observable<PriceRange> = priceRelay
        fun genderObservable(): io.reactivex.Observable<Gender> = genderRelay
        fun categoriesObservable(): io.reactivex.Observable<List<Category>> = categoriesRelay
        fun brandsObservable(): io.reactivex.Observable<List<Brand>> = brandsRelay

        fun priceObserver(): io.reactivex.Observer<PriceRange> = priceRelay
        fun genderObserver(): io.reactivex.Observer<Gender> = genderRelay
        fun categoriesObserver(): io.reactivex.Observer<List<Category>> = categoriesRelay
        fun brandsObserver(): io.reactivex.Observer<List<Brand>> = brandsRelay

    }

    companion object {
        /**
         * The filter type is stored as its ordinal and left out when null, which onCreate reads
         * back as null; a null request is still put under its key.
         */
        fun newIntent(context: Context, filterRequest: FilterRequest?, filterType: FilterType?): Intent =
            Intent(context, FiltersPostActivity::class.java)
                .putExtra("EXTRA_FILTER_REQUEST", filterRequest)
                .apply { filterType?.let { putExtra("EXTRA_FILTER_TYPE", it.ordinal) } }
    }

}
