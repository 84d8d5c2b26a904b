/*
 * Hosts a brand search screen: text edits and adapter item events go into one relay that the
 * injected presenter reads as `cyvoRa`, and the presenter calls `render` with each new state.
 * Choosing a brand ends with `showSelectedBrand`, which returns the product to the caller.
 * Injection must finish before the presenter is added as a lifecycle observer, and
 * `onActivityResult` lets the presenter handle results first.
 */
package com.zenrizo.clean.presentation.tagging.pelvavik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseComponentActivity
import bindings.bindView
import app.pelvavik.PelvaVikView
import app.torrinex.PelvaVikState
import com.zenrizo.clean.presentation.base.control.ClearableEditText
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import app.share.model.Product
import com.zenrizo.R
import tagging.presentation.SearchResultsAdapter
import app.widget.DividerDecoration

class PelvaVikActivity : BaseComponentActivity(), PelvaVikView {

  /**
   * The builder returned by `activityUtils.pelvaVikBuilder()` must meet this contract; `setView`
   * binds this activity as the view before `inject` fills `presenter`.
   */
  interface Component {

    fun inject(pelvaVikActivity: PelvaVikActivity)

    interface Builder {

      fun setView(pelvaVikView: PelvaVikView): Builder
      fun build(): Component
    }
  }

  companion object {

    fun createIntent(context: Context) = Intent(context, PelvaVikActivity::class.java)
  }

  @Inject
  lateinit var presenter: PelvaVikPresenter

  /**
   * A single relay shared by the text listener and the adapter, so every user event reaches the
   * presenter through one stream; a relay has no terminal events, so this stream never ends by
   * error or completion.
   */
  private val intents = PublishRelay.create<PelvaVikEvent>()

  override val cyvoRa: Observable<PelvaVikEvent> = intents

  private val toolbar: Toolbar by bindView(R.id.toolbar)
  private val editTextSearch: ClearableEditText by bindView(R.id.editTextSearch)
  private val resultList: RecyclerView by bindView(R.id.resultList)
  private val progress: ContentLoadingProgressBar by bindView(R.id.progress)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.pelvaVik)

    // This must run before `lifecycle.addObserver(presenter)` below, because `presenter` is
    // lateinit and reading it earlier throws.
    activityUtils.pelvaVikBuilder()
      .setView(this)
      .build()
      .inject(this)

    toolbar.setNavigationOnClickListener { onBackPressed() }

    // Every keystroke emits a `NewQuery`; the presenter debounces these, not the view.
    editTextSearch.listener = (object : ClearableEditText.TextListener {
      override fun onTextChanged(newValue: String) {
        intents.accept(PelvaVikEvent.NewQuery(newValue))
      }
    })

    // From here the presenter receives lifecycle callbacks, including `onCreate`, where it
    // subscribes to `cyvoRa` and to states.
    lifecycle.addObserver(presenter)
  }

  override fun render(state: PelvaVikState) {
    with(state) {
      progress.visibility = when (isLoading) {
        true -> View.VISIBLE
        else -> View.GONE
      }

      // Later renders reuse the existing adapter; the first render builds one wired to `intents`,
      // so its item events join the same stream.
      val adapter = (resultList.adapter as? SearchResultsAdapter) ?: SearchResultsAdapter(intents)
      adapter.setSearchItems(brands)
      adapter.setQuery(query)
      adapter.setUserStatus(userStatus)

      // Setup runs only on the first render; adding the decoration on every render would stack
      // dividers.
      if (resultList.adapter == null) {
        resultList.layoutManager = LinearLayoutManager(this@PelvaVikActivity)
        resultList.addItemDecoration(
          DividerDecoration(this@PelvaVikActivity))
        resultList.adapter = adapter
      }
    }
  }

  /**
   * Extras use the keys the presenter reads back in `onActivityResult2`, then the screen closes
   * with `RESULT_OK`.
   */
  override fun showSelectedBrand(product: Product, originFromNewItem: Boolean, tagOrigin: Int) {
    Intent().apply {
      putExtra("extra_product", product)
      putExtra("extra_from_product_detail", originFromNewItem)
      putExtra("extra_tag_origin", tagOrigin)
    }.also { i ->
      setResult(Activity.RESULT_OK, i)
      finish()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The presenter returns true when it consumed the result; otherwise default handling runs.
    if (!presenter.onActivityResult2(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
}
