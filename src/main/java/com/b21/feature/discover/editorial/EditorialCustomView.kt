/*
 * Hosts a horizontal strip of editorials and acts as its own LifecycleOwner so the injected
 * presenter can observe it. inject must run first: it builds the DI component from the context,
 * fills presenter, moves the registry to CREATED and registers the presenter, and that
 * registration is what starts loading. showEditorials then reuses or creates the adapter.
 * Detaching from the window moves the registry to DESTROYED and unregisters the presenter.
 */
package com.b21.feature.discover.editorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import bindings.bindView
import com.bumptech.glide.Glide
import decoration.ItemDecorations
import discover.R
import app.discover.di.getDiscoverComponent
import app.editorial.Editorial
import app.editorial2.EditorialListView
import javax.inject.Inject

class EditorialCustomView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs), EditorialListView, LifecycleOwner {
  @Inject
  lateinit var presenter: EditorialPresenter
  private val ediorialItems: RecyclerView by bindView(R.id.editorial_items)
  private val requestManager = Glide.with(this)
  // Assigned in init after the layout is inflated, and it stays INITIALIZED until inject moves it
  // to CREATED.
  private val lifecycleRegistry: LifecycleRegistry

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Moving to DESTROYED dispatches the presenter's onDestroy, which disposes its subscriptions,
    // before the observer is removed.
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    lifecycle.removeObserver(presenter)
  }

  interface Component {
    fun inject(view: EditorialCustomView)

    interface ComponentBuilder {
      fun activity(activity: BaseActivity): ComponentBuilder
      fun view(view: EditorialListView): ComponentBuilder
      fun build(): Component
    }
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_editorial_custom, this, true)
    ediorialItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    ediorialItems.addItemDecoration(ItemDecorations.builder(context).spacing(0, R.dimen.editorial_item_spacing).build())
    lifecycleRegistry = LifecycleRegistry(this)
  }

  override fun showEditorials(data: List<Editorial>) {
    ediorialItems.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    // When an adapter is already attached it is reused, so later calls only swap the items; the
    // adapter is set on the RecyclerView only on the first call.
    val editorialAdapter = when (ediorialItems.adapter) {
      is EditorialAdapter -> ediorialItems.adapter as EditorialAdapter
      else -> EditorialAdapter(presenter, requestManager)
    }
    editorialAdapter.items = data
    if (ediorialItems.adapter == null) {
      ediorialItems.adapter = editorialAdapter
    }
  }

  fun inject(activity: BaseActivity) {
    context.getDiscoverComponent()
      .editorialComponent()
      .view(this)
      .activity(activity)
      .build()
      .inject(this)
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
    lifecycle.addObserver(presenter)
  }

  fun refresh() {
    presenter.refresh()
  }

  override fun getLifecycle(): Lifecycle {
    return lifecycleRegistry
  }
}
