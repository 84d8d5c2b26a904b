/*
 * Shows a searchable list of brands. Text changes, retry clicks and list scroll positions are
 * merged into one stream of SearchEvent, which the injected presenter consumes, and the presenter
 * pushes BrandsViewModel states back through render. onCreate sets the layout, then injects
 * presenter and requestManager through the component held by the application context, then sets up
 * the list, and registers the presenter as a lifecycle observer last. render picks which bound
 * views are visible and fills either the search results list or the default brand row.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.brands

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import bindings.bindViews
import rewards.brands.BrandListAdapter
import rewards.brands.BrandSearchAdapter
import rewards.brands.BrandSearchItem
import app.brands.search.BrandsView
import app.brands.search.BrandsViewModel
import app.brands.search.SearchEvent
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.base.view.HorizontalListWithTitleView
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import decoration.ItemDecorations
import io.reactivex.Observable
import app.widget.ViewUtils.showOnly

class SuperLinkBrandsActivity : AppCompatActivity(), BrandsView {

  companion object IntentFactory {

    /**
     * The intent targets this activity explicitly and carries no extras.
     */
    fun createIntent(context: Context): Intent = Intent(context, SuperLinkBrandsActivity::class.java)
  }

  /**
   * The builder receives this activity twice, once as an AppCompatActivity and once as the
   * BrandsView. inject is expected to fill the lateinit presenter and requestManager.
   */
  interface Injector {
    fun inject(activity: SuperLinkBrandsActivity)

    interface Builder {
      fun activity(activity: AppCompatActivity): Builder
      fun view(view: BrandsView): Builder
      fun build(): Injector
    }
  }

  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val progressBar by bindView<ContentLoadingProgressBar>(R.id.progress_bar)
  private val inputBoxSearch by bindView<InputBox>(R.id.input_box_search)
  private val brandList by bindView<RecyclerView>(R.id.brand_list)
  private val textEmpty by bindView<TextView>(R.id.text_empty)
  private val defaultBrandList by bindView<HorizontalListWithTitleView>(R.id.default_brand_list)
  private val retryButton by bindView<Button>(R.id.retry_button)

  /**
   * render hands this group to showOnly and always picks the views to show from among its members.
   * The toolbar and the search box are not in the group.
   */
  private val views by bindViews<View>(
    R.id.progress_bar,
    R.id.brand_list,
    R.id.text_empty,
    R.id.default_brand_list,
    R.id.retry_button,
  )

  /**
   * A PublishRelay emits only to its current subscribers, so anything pushed into it before the
   * presenter subscribes is not replayed.
   */
  private val intentsRelay: Relay<SearchEvent> = PublishRelay.create()

  lateinit var presenter: SuperLinkBrandsPresenter
  lateinit var requestManager: RequestManager

  /**
   * Each read builds a new merged Observable. Every scroll event reads the last visible adapter
   * position, so with rows 0 to 7 on screen it emits Scroll(7). Retry clicks become Clear, and
   * each text update from the input box becomes UpdateQuery with that text.
   */
  override val cyvoRa: Observable<SearchEvent>
    get() {
      return Observable.merge(
        intentsRelay,
        inputBoxSearch.editTextObservable
          .map<SearchEvent> { query -> SearchEvent.UpdateQuery(query) },
        retryButton.clicks().map<SearchEvent> { SearchEvent.Clear },
        brandList.scrollEvents()
          .map { (brandList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
          .map<SearchEvent> { lastVisiblePosition -> SearchEvent.Scroll(lastVisiblePosition) }
      )
    }

  override fun render(viewModel: BrandsViewModel) {
    // ShowEmpty shows only the progress bar, and ShowError shows only the retry button. Both
    // default-brand states keep textEmpty visible, next to either the progress bar or the default
    // brand row.
    when (viewModel) {
      BrandsViewModel.ShowEmpty -> views.showOnly(progressBar)
      BrandsViewModel.ShowError -> views.showOnly(retryButton)
      is BrandsViewModel.Data -> {
        views.showOnly(brandList)
        renderBrands(viewModel.results)
      }

      BrandsViewModel.ShowDefaultBrands.ShowDefaultLoading -> views.showOnly(
        textEmpty,
        progressBar
      )

      is BrandsViewModel.ShowDefaultBrands.Data -> {
        views.showOnly(textEmpty, defaultBrandList)
        // The factory lambda creates the adapter for the horizontal row, and it reads
        // requestManager, so injection must already have happened.
        defaultBrandList.setItems({
          BrandListAdapter(requestManager)
        }, viewModel.defaultBrands)
      }
    }
  }

  /**
   * The existing adapter is reused, so later Data states only replace its items. The first Data
   * state creates the adapter, sets its items and only then attaches it to the list.
   */
  private fun renderBrands(brands: List<BrandSearchItem>) {
    (brandList.adapter as? BrandSearchAdapter ?: BrandSearchAdapter()).apply {
      items = brands
      if (brandList.adapter == null) {
        brandList.adapter = this
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before any bound view is read, because the bindView delegates look their views up
    // in this layout.
    setContentView(R.layout.activity_super_link_brands)

    toolbar.setNavigationOnClickListener { onBackPressed() }

    (applicationContext as RewardsComponentHolder)
      .rewardsComponent
      .getSuperLinkBrandsBuilder()
      .view(this)
      .activity(this)
      .build()
      .inject(this)

    // The scroll mapping in cyvoRa casts to exactly this layout manager type.
    brandList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    brandList.addItemDecoration(
      ItemDecorations.with(this)
        .spacing(LinearLayoutManager.VERTICAL, R.dimen.brand_list_spacing)
        .build()
    )
    // Registered last because inject has to set the lateinit presenter and requestManager first.
    // Once observing, the presenter subscribes to cyvoRa and may call render right away, so
    // the list setup above must already be done.
    lifecycle.addObserver(presenter)
  }
}
