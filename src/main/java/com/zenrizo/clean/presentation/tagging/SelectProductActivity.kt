/*
 * Hosts the product tagging search screen. It injects its presenter through Component.Builder,
 * registers that presenter as a lifecycle observer, sends user actions out as BrandEvent through
 * getEvents, and renders each SelectProductViewState passed to showBrand. showBrand sets the
 * rewards and info visibility, the progress bar and both lists, then lays them out again with
 * ConstraintSet based on which are visible. Choosing a product ends the screen through
 * showBrandSelection, which returns the product as an OK result. Incoming activity results go to
 * the presenter first.
 */
package com.zenrizo.clean.presentation.tagging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.base2.BaseComponentActivity
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.brandlist.JalteRexView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import bindings.bindView
import io.reactivex.Observable
import app.share.model.Product
import tagging.presentation.BrandSearchView
import app.profiles.ContestType
import res.R
import v4.SelectProductViewState

class SelectProductActivity : BaseComponentActivity(), BrandSearchView {

    /**
     * Builder receives this activity as the BrandSearchView and builds the Component whose inject
     * is called in onCreate.
     */
    interface Component {

        fun inject(activity: SelectProductActivity)

        interface Builder {

            fun setView(view: BrandSearchView): Builder

            fun build(): Component
        }
    }

    companion object IntentFactory {

        fun createIntent(context: Context): Intent {
            return Intent(context, SelectProductActivity::class.java)
        }
    }

    /**
     * PublishRelay replays nothing, so events accepted before getEvents is subscribed are dropped.
     * As a Relay, it never ends the stream with an error.
     */
    private val intentSubject: Relay<BrandEvent> = PublishRelay.create()

    /**
     * Must be assigned before lifecycle.addObserver(presenter) in onCreate, which is why the
     * inject call comes first; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SelectProductPresenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val inputBoxSearch: InputBox by bindView(R.id.input_box_search)

    private val constraintLayout: ConstraintLayout by bindView(R.id.constraint_layout)

    private val generalProgressBar: ProgressBar by bindView(R.id.general_progress_bar)

    private val jalteRexView: JalteRexView by bindView(R.id.recent_brands_view)

    private val recentItemsView: RecentItemsView by bindView(R.id.recent_items_view)

    private val superLinkInfo: View by bindView(R.id.super_link_info)

    private val containerRewards: ConstraintLayout by bindView(R.id.container_rewards)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product)
        activityUtils.selectProductBuilder()
                .setView(this)
                .build()
                .inject(this)
        toolbar.setNavigationOnClickListener(this::navigateBack)

        activityUtils.inject(recentItemsView)
        recentItemsView.showSeeAll()
        inputBoxSearch.setOnFocusListener { view: View, hasFocus: Boolean ->
            onSearchFocusChanged(view, hasFocus)
        }
        lifecycle.addObserver(presenter)
    }

    private fun constrainBothVisible() {
        val constraints = ConstraintSet()
        constraints.clone(constraintLayout)
        // Only the TOP constraints are cleared. Both views are then chained between the search box
        // bottom and the rewards container top, each with a 0.5 weight under CHAIN_SPREAD.
        constraints.clear(jalteRexView.id, ConstraintSet.TOP)
        constraints.clear(recentItemsView.id, ConstraintSet.TOP)
        constraints.createVerticalChain(inputBoxSearch.id, ConstraintSet.BOTTOM,
                containerRewards.id, ConstraintSet.TOP,
                intArrayOf(jalteRexView.id, recentItemsView.id),
                floatArrayOf(0.5f, 0.5f),
                ConstraintSet.CHAIN_SPREAD)
        constraints.applyTo(constraintLayout)
    }

    private fun updateLayoutForVisibility() {
        // The branches follow the visibility that renderBrands and renderItems just set. When both
        // views are GONE, no branch runs and the previous constraints stay.
        if (jalteRexView.visibility == View.VISIBLE
                && recentItemsView.visibility == View.VISIBLE) {
            constrainBothVisible()
        } else if (jalteRexView.visibility == View.VISIBLE
                && recentItemsView.visibility == View.GONE) {
            constrainToVisibleView(jalteRexView.id)
        } else if (jalteRexView.visibility == View.GONE
                && recentItemsView.visibility == View.VISIBLE) {
            constrainToVisibleView(recentItemsView.id)
        }
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Gaining focus emits BrandUnselected and then drops focus at once, so the next focus
            // gain fires the event again.
            intentSubject.accept(BrandEvent.BrandUnselected)
            inputBoxSearch.clearFocus()
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        generalProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getEvents(): Observable<BrandEvent> {
        // Each call builds a new click stream that maps info taps to BrandReset and merges them
        // with events pushed into intentSubject.
        val clicks = superLinkInfo.clicks().map { BrandEvent.BrandReset }
        return Observable.merge(intentSubject, clicks)
    }

    override fun showBrandSelection(product: Product, fromProductDetail: Boolean, origin: Int) {
        // The product and detail-flag keys match those SelectCategoryPresenter.onActivityResult2
        // reads; extra_tag_origin also carries origin.
        val intent = Intent().apply {
            putExtra("extra_product", product)
            putExtra("extra_from_product_detail", fromProductDetail)
            putExtra("extra_tag_origin", origin)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets the first chance, and default handling runs only when it returns
        // false.
        if (!presenter.onActivityResult2(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    private fun constrainToVisibleView(viewId: Int) {
        val constraints = ConstraintSet()
        constraints.clone(constraintLayout)
        // clear(id) removes every constraint of both views, not only TOP. The visible one is then
        // pinned below the search box with the recent_views_margin_top margin.
        constraints.clear(jalteRexView.id)
        constraints.clear(recentItemsView.id)
        constraints.setMargin(viewId, ConstraintSet.TOP,
                resources.getDimensionPixelSize(R.dimen.recent_views_margin_top))
        constraints.connect(viewId, ConstraintSet.TOP,
                inputBoxSearch.id, ConstraintSet.BOTTOM)
        constraints.applyTo(constraintLayout)
    }

    override fun showBrand(viewState: SelectProductViewState) {
        // Example: WITH_SUPERLINKS shows the info view but hides the rewards container,
        // WITH_REWARDS shows both, and any other type hides both.
        superLinkInfo.visibility = if ((viewState.contestType == ContestType.WITH_REWARDS
                        || viewState.contestType == ContestType.WITH_SUPERLINKS)
        ) View.VISIBLE else View.GONE
        containerRewards.visibility = if (viewState.contestType == ContestType.WITH_REWARDS) View.VISIBLE else View.GONE

        setProgressVisible(viewState.isLoading)
        renderBrands(viewState)
        renderItems(viewState)
        // Must follow the two render calls, because it reads the visibility they set.
        updateLayoutForVisibility()
    }

    private fun renderBrands(state: SelectProductViewState) {
        // The view is hidden while loading or when there are no brands. A tapped brand is pushed
        // into intentSubject as BrandSelected.
        if (state.isLoading || state.brands.isEmpty()) {
            jalteRexView.visibility = View.GONE
        } else {
            jalteRexView.visibility = View.VISIBLE
            jalteRexView.bindBrands(state.brands,
                    { brand -> intentSubject.accept(BrandEvent.BrandSelected(brand)) },
                    state.contestType)
        }
    }

    private fun renderItems(state: SelectProductViewState) {
        // Same rule as renderBrands: hidden while loading or when empty, otherwise bound with the
        // current contest type.
        if (state.isLoading || state.items.isEmpty()) {
            recentItemsView.visibility = View.GONE
        } else {
            recentItemsView.visibility = View.VISIBLE
            recentItemsView.bindRecentItems(state.items, state.contestType)
        }
    }
}
