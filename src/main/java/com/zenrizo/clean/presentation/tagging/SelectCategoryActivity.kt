/*
 * Lets a user pick a category for a brand passed in through newIntent, then returns the created
 * product to its caller. onCreate reads the brand and builds the dependency component with this
 * activity as the BrandSelectionListener. It then injects the presenter and swaps in the gender
 * filter and category views. When a brand is chosen, onBrandSelected packs the product and origin
 * flag into a RESULT_OK intent and finishes. Activity results go to the presenter first and reach
 * default handling only if it declines them.
 */
package com.zenrizo.clean.presentation.tagging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.appcompat.widget.Toolbar
import app.R
import app.base2.BaseComponentActivity
import brand.Brand as DomainBrand
import com.zenrizo.clean.presentation.base.view.ProfileAppBarLayout
import com.b21.feature.genderfilter.GenderFilterLayout
import com.b21.feature.genderfilter.GenderFilterLayout.GenderFilterComponent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import app.share.model.Brand
import app.share.model.Product
import tagging.presentation.BrandSelectionListener
import app.profiles.Gender
import bindings.bindView
import app.util.android.replaceView

class SelectCategoryActivity : BaseComponentActivity(), Toolbar.OnMenuItemClickListener, BrandSelectionListener {
    private val appBarLayout: ProfileAppBarLayout by bindView(R.id.app_bar_layout)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val toolbarTitle: TextSwitcher by bindView(R.id.toolbar_title)
    private val screensContainer: LinearLayout by bindView(R.id.screens_container)

    @Inject lateinit var presenter: SelectCategoryPresenter

    override fun onBrandSelected(productCreated: Product, fromProductDetail: Boolean) {
        val intent = Intent()
        // extra_product is the key that the presenters' result handlers read back.
        intent.putExtra("extra_product", productCreated)
        intent.putExtra("extra_from_product_detail", fromProductDetail)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onDoneSelected() {
        presenter.openProductSelection()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!presenter.onActivityResult2(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_select_category)
        // The brand extra is required. newIntent always puts it, and starting this screen without
        // it throws here.
        val brand = intent.getParcelableExtra<Brand>("extra_brand")!!
        // The component must be built and injected here, because presenter is lateinit and is used
        // further down.
        val component = activityUtils.selectCategoryComponentBuilder().view(this)
                .name(getString(R.string.tagging_category_unknown_category_title))
                .brand(brand.toDomain())
                .build()
        component.inject(this)

        val genderFilterLayout = GenderFilterLayout.create(this, component.genderFilterComponentBuilder(), false)
        screensContainer.replaceView(R.id.gender_filter, genderFilterLayout)
        val categoriesView = FilterTaggingCategoriesView.create(this, component.filterCategoriesComponentBuilder())
        screensContainer.replaceView(R.id.categories, categoriesView)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.inflateMenu(R.menu.menu_select_category)
        toolbarTitle.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.title_fade_in))
        // The collapsed title is this string with line breaks turned into spaces, so "A\nB" shows
        // as "A B".
        val brandName = getString(R.string.tagging_category_main_title).replace("\n", " ")
        // The title shows only while the app bar is collapsed; every other scroll state sets it to
        // empty text.
        appBarLayout.setOnStateChangeListener { s ->
            toolbarTitle.setText(when (s) {
                ProfileAppBarLayout.ScrollState.COLLAPSED -> brandName
                else -> ""
            })
        }
        // Added after injection and view setup, so the presenter's subscriptions start only once
        // everything they touch exists.
        lifecycle.addObserver(presenter)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_done) {
            onDoneSelected()
            return true
        }
        // Any menu item other than done throws, with the item's title in the message.
        throw RuntimeException("Unknown menu item " + item.title)
    }

    /**
     * Keeps the latest gender. BehaviorSubject replays it to each new subscriber of asObservable,
     * so late subscribers still get the current value.
     */
    class GenderSubject {
        private val subject: Subject<Gender> = BehaviorSubject.create()

        fun asObservable(): Observable<Gender> = subject

        fun asObserver(): Observer<Gender> = subject
    }

    /**
     * Its builder takes the listener, the domain brand and the title name used in onCreate before
     * build.
     */
    interface Component {
        fun inject(view: SelectCategoryActivity)
        fun genderFilterComponentBuilder(): GenderFilterComponent.Builder
        fun filterCategoriesComponentBuilder(): FilterTaggingCategoriesView.Component.Builder

        interface Builder {
            fun view(view: BrandSelectionListener): Builder
            fun brand(brand: DomainBrand): Builder
            fun name(name: String): Builder
            fun build(): Component
        }
    }

    companion object {
        fun newIntent(context: Context, brand: DomainBrand): Intent {
            val intent = Intent(context, SelectCategoryActivity::class.java)
            intent.putExtra("extra_brand", Brand(brand))
            return intent
        }
    }
}
