/*
 * A RecyclerView that renders settings items. It is built through create, which injects its
 * dependencies from a Dagger subcomponent and then styles the list. While the view is attached to
 * a window, the presenter observes the injected lifecycle. After detach, the view is handed to the
 * object watcher. Saved state bundles the RecyclerView state with the presenter's state, and
 * setData creates the adapter on first use. A private decoration class picks the divider paint,
 * visibility and margin from each item's view type and the view type of the item after it.
 */
package com.zenrizo.clean.presentation.settings

import settings.adapter.SettingsAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.Module
import dagger.Provides
import decoration.ItemDecorations
import app.di2.AppComponent
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import javax.inject.Inject
import app.di3.ObjectWatcher
import com.zenrizo.R

class SettingsView : RecyclerView, SettingsScreen {

  companion object {
    /**
     * Injection runs before the view is returned, so the lateinit fields are set before anything
     * can attach the view or call setData. onAttachedToWindow and setData read those fields and
     * would throw UninitializedPropertyAccessException without it.
     */
    fun create(context: Context, component: AppComponent): SettingsView {
      return SettingsView(context).apply {
        component.settingsBuilder()
          .module(SettingsViewModule(this))
          .build()
          .inject(this)

        setUpView()
      }
    }

    /**
     * Bundle keys pairing the presenter's state with the superclass state in onSaveInstanceState
     * and onRestoreInstanceState.
     */
    private const val STATE_PRESENTER = "STATE_PRESENTER"

    private const val STATE_SUPER = "STATE_SUPER"
  }

  /**
   * Subcomponent contract: its builder must receive a SettingsViewModule bound to the same view
   * that is then injected.
   */
  interface SettingsViewComponent {
    fun inject(view: SettingsView)

    interface SettingsViewComponentBuilder {
      fun module(module: SettingsViewModule): SettingsViewComponentBuilder

      fun build(): SettingsViewComponent
    }
  }

  @Module
  class SettingsViewModule(private val screen: SettingsView) {
    /**
     * Binds this concrete view as the SettingsScreen dependency in the graph.
     */
    @Provides fun getView(): SettingsScreen {
      return screen
    }
  }

  @Inject
  internal lateinit var presenter: SettingsPresenter

  @Inject
  internal lateinit var lifecycle: Lifecycle

  @Inject
  internal lateinit var refWatcher: ObjectWatcher

  @Inject
  internal lateinit var inflater: LayoutInflater

  constructor(context: Context) : super(context)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    lifecycle.addObserver(presenter)
  }

  /**
   * The observer is removed before the superclass detach. Watching happens last, once the view
   * should no longer be referenced.
   */
  override fun onDetachedFromWindow() {
    lifecycle.removeObserver(presenter)
    super.onDetachedFromWindow()
    refWatcher.watch(this)
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    // Expects the Bundle built by onSaveInstanceState. Any other Parcelable throws
    // ClassCastException, and a missing presenter entry fails the !! below.
    val bundle = state as Bundle
    super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER))
    presenter.restoreState(bundle.getParcelable(STATE_PRESENTER)!!)
  }

  override fun onSaveInstanceState(): Parcelable {
    return Bundle().apply {
      putParcelable(STATE_SUPER, super.onSaveInstanceState())
      putParcelable(STATE_PRESENTER, presenter.saveState())
    }
  }

  override fun setData(items: List<SettingsScreen.SettingsScreenItem>) {
    // The adapter is created only on the first call; later calls reuse it and just replace its
    // items.
    if (adapter == null) {
      adapter = SettingsAdapter(inflater)
    }
    (adapter as SettingsAdapter).setItems(items)
  }

  fun setUpView() {
    setBackgroundColor(ContextCompat.getColor(context, R.color.settingsBackground))
    layoutManager = LinearLayoutManager(context)
    // One object serves as the paint, visibility and margin provider, so all three decisions share
    // getGroupType.
    val decoration = SettingsItemDecoration(resources)
    addItemDecoration(
        HorizontalDividerItemDecoration.Builder(context)
            .paintProvider(decoration)
            .visibilityProvider(decoration)
            .marginProvider(decoration)
            .build())
    // A second decoration adds uniform spacing from R.dimen.settingsSpacing on top of the
    // dividers.
    addItemDecoration(
        ItemDecorations.with(context)
            .spaceRes(R.dimen.settingsSpacing)
            .build())
  }

  private class SettingsItemDecoration(resources: Resources)
    : FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Indexed by the group-type constants: TYPE_FIRST 0, TYPE_ANY 1, TYPE_LAST 2.
     */
    private val paints: Array<Paint> = Array(3) { Paint() }
    private val spacing: Int

    init {
      val displayMetrics = resources.displayMetrics
      // 0.7 dp in pixels, used as the stroke for the thin item dividers.
      val oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, displayMetrics)
      val bigBorderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics)
      // 16 dp rounded to pixels, for example 32 px at density 2.0. It is the right margin for
      // TYPE_ANY dividers and equals the section divider width.
      spacing = Math.round(bigBorderSize)

      setupPaint(paints[TYPE_FIRST], ResourcesCompat.getColor(resources, R.color.sectionDivider, null), bigBorderSize)
      setupPaint(paints[TYPE_ANY], ResourcesCompat.getColor(resources, R.color.itemDivider, null), oneDp)
      setupPaint(paints[TYPE_LAST], ResourcesCompat.getColor(resources, R.color.itemDivider, null), oneDp)
    }

    /**
     * Only dividers between consecutive items of types 2 and 3 are inset on the right.
     */
    override fun dividerRightMargin(position: Int, parent: RecyclerView) = when {
      getGroupType(parent, position) == TYPE_ANY -> spacing
      else -> 0
    }

    override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int = 0

    override fun dividerPaint(position: Int, parent: RecyclerView): Paint {
      val groupType = getGroupType(parent, position)
      return paints[groupType]
    }

    override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
      // The second check prevents dividerPaint from being reached with -1, which would be out of
      // range for the paints array.
      return position == RecyclerView.NO_POSITION || getGroupType(parent, position) == RecyclerView.NO_POSITION
    }

    // Chooses the divider style from the item's view type and the next item's;
    // NO_POSITION means the item gets no divider.
    private fun getGroupType(parent: RecyclerView, position: Int): Int {
      val itemCount = parent.adapter!!.itemCount
      // Worked cases: type 0 followed by 2 gives TYPE_FIRST. Type 0 followed by 1, or as the last
      // item, gives NO_POSITION. Type 2 followed by 3 gives TYPE_ANY. Type 3 followed by 4 gives
      // TYPE_FIRST. Type 2 followed by 0, or as the last item, gives TYPE_LAST.
      when (parent.adapter!!.getItemViewType(position)) {
        0 -> {
          if (position + 1 < itemCount) {
            if (parent.adapter!!.getItemViewType(position + 1) != 1) {
              return TYPE_FIRST
            }
          }
        }
        1 -> {
        }
        2, 3 -> {
          if (position + 1 < itemCount) {
            when (parent.adapter!!.getItemViewType(position + 1)) {
              2, 3 -> {
                return TYPE_ANY
              }
              4 -> {
                return TYPE_FIRST
              }
            }
          }

          // Covers types 2 and 3 when there is no next item or the next type is not 2, 3 or 4.
          return TYPE_LAST
        }
      }
      // Reached for type 1, for type 0 without a qualifying successor, and for any unlisted view
      // type.
      return RecyclerView.NO_POSITION
    }

    private fun setupPaint(paint: Paint, color: Int, width: Float) {
      paint.color = color
      paint.strokeWidth = width
      paint.isAntiAlias = true
    }

    companion object {

      private const val TYPE_LAST = 2

      private const val TYPE_ANY = 1

      private const val TYPE_FIRST = 0
    }
  }
}
