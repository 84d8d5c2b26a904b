package bindings

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/*
 * Property delegates that look views up by id the first time they are read and keep them:
 * `private val title: TextView by bindView(R.id.title)`. A missing view throws
 * IllegalStateException naming the id and the property.
 */

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
  required(id) { inside(it) }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
  required(id) { findViewById<View>(it) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> =
  required(id) { findViewById<View>(it) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
  required(id) { fragmentView(it) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
  required(id) { itemView.findViewById<View>(it) }

fun <V : View> View.bindViews(vararg ids: Int): ReadOnlyProperty<View, List<V>> =
  required(ids) { inside(it) }

fun <V : View> Activity.bindViews(vararg ids: Int): ReadOnlyProperty<Activity, List<V>> =
  required(ids) { findViewById<View>(it) }

fun <V : View> Dialog.bindViews(vararg ids: Int): ReadOnlyProperty<Dialog, List<V>> =
  required(ids) { findViewById<View>(it) }

fun <V : View> Fragment.bindViews(vararg ids: Int): ReadOnlyProperty<Fragment, List<V>> =
  required(ids) { fragmentView(it) }

fun <V : View> RecyclerView.ViewHolder.bindViews(vararg ids: Int): ReadOnlyProperty<RecyclerView.ViewHolder, List<V>> =
  required(ids) { itemView.findViewById<View>(it) }

/**
 * The same delegates for callers that pass the owner explicitly.
 */
object ViewBindings {
  fun <V : View> bindView(view: View, id: Int): ReadOnlyProperty<View, V> = view.bindView(id)

  fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> = activity.bindView(id)

  fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Fragment, V> = fragment.bindView(id)

  fun <V : View> bindItemView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    holder.bindView(id)

  fun <V : View> bindViews(view: View, vararg ids: Int): ReadOnlyProperty<View, List<V>> = view.bindViews(*ids)

  fun <V : View> bindViews(activity: Activity, vararg ids: Int): ReadOnlyProperty<Activity, List<V>> =
    activity.bindViews(*ids)

  fun <V : View> bindViews(fragment: Fragment, vararg ids: Int): ReadOnlyProperty<Fragment, List<V>> =
    fragment.bindViews(*ids)
}

/**
 * A view's own views come before the view itself, so that a view whose layout gives it the id of
 * one of its children (a search field inside the screen's view of the same id) still finds the
 * child.
 */
private fun View.inside(id: Int): View? =
  (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewById<View>(id) } }
    ?: findViewById(id)

private fun Fragment.fragmentView(id: Int): View? =
  view?.findViewById(id) ?: (this as? DialogFragment)?.dialog?.findViewById(id)

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): ReadOnlyProperty<T, V> =
  LazyView { owner: T, property -> owner.finder(id) as V? ?: missing(id, property) }

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(ids: IntArray, finder: T.(Int) -> View?): ReadOnlyProperty<T, List<V>> =
  LazyView { owner: T, property -> ids.map { id -> owner.finder(id) as V? ?: missing(id, property) } }

private fun missing(id: Int, property: KProperty<*>): Nothing =
  throw IllegalStateException("View ID $id for '${property.name}' not found.")

/**
 * Runs [initializer] on the first read and returns the same value afterwards.
 */
private class LazyView<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
  private object Empty

  private var value: Any? = Empty

  @Suppress("UNCHECKED_CAST")
  override fun getValue(thisRef: T, property: KProperty<*>): V {
    if (value === Empty) {
      value = initializer(thisRef, property)
    }
    return value as V
  }
}
