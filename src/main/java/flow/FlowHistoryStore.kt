/*
 * Keeps one Flow back stack per menu item id, so switching menu items swaps whole histories. A
 * switch first stores the live history as KeyManager states under the current id. It then installs
 * the target's saved states, a seed or a given history with Direction.REPLACE. saveState and
 * restoreState carry the per-id lists through a Bundle.
 */
package flow

import android.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray

class FlowHistoryStore(
  private val fragmentManager: FragmentManager,
  private val context: Context,
  private val parceler: KeyParceler
) {

  /**
   * Saved state lists by menu item id; an id with no entry here gets its seed history.
   */
  private val historyStates = SparseArray<List<State>>()

  private fun findKeyManager(): KeyManager =
    (fragmentManager.findFragmentByTag("flow-lifecycle-integration") as InternalLifecycleIntegration).keyManager

  private fun replaceHistory(
    menuItemId: Int,
    initialHistory: Function0<History>
  ) {
    val backstackManager = findKeyManager()
    val states = historyStates[menuItemId]
    // initialHistory is only invoked when nothing is saved for this id; otherwise each state is
    // registered with KeyManager before its key is pushed, in saved order.
    val flowHistory = when (states) {
      null -> initialHistory()
      else -> {
        val builder = History.emptyBuilder()
        states.forEach {
          backstackManager.addState(it)
          builder.push(it.getKey())
        }
        builder.build()
      }
    }
    Flow.get(context).setHistory(flowHistory, Direction.REPLACE)
  }

  private fun saveHistory(menuItemId: Int) {
    val activityFlow = Flow.get(context)
    val history = activityFlow.history
    val backstackManager = findKeyManager()
    val states = ArrayList<State>()
    // States are kept in the order reverseIterator yields them, and replaceHistory pushes them in
    // that same order to rebuild the stack.
    history.reverseIterator<Any>().forEach { states.add(backstackManager.getState(it)) }
    historyStates.put(menuItemId, states)
  }

  private fun resetHistory(
    menuItemId: Int,
    newHistory: History
  ) {
    historyStates.remove(menuItemId)
    Flow.get(context).setHistory(newHistory, Direction.REPLACE)
  }

  private fun serializeStates(states: List<State>): ArrayList<Parcelable> {
    // Keys whose class has NotPersistent are dropped, so three states with one such key persist as
    // two bundles.
    return states
        .filter { !it.getKey<Any>().javaClass.isAnnotationPresent(NotPersistent::class.java) }
        .mapTo(ArrayList<Parcelable>(states.size)) { it.toBundle(parceler) }
  }

  private fun deserializeStates(stateBundles: ArrayList<Parcelable>): List<State> {
    return stateBundles
        .map { State.fromBundle(it as Bundle, parceler) }
  }

  fun setup(currentMenuId: Int, targetMenuId: Int, seed: Function0<History>) {
    saveHistory(currentMenuId)
    replaceHistory(targetMenuId, seed)
  }

  fun restoreState(savedInstanceState: Bundle) {
    // Throws if STATE_HISTORY is absent; each key is a menu id that saveState wrote as its decimal
    // string, so "7" becomes 7.
    val historyState = savedInstanceState.getBundle(STATE_HISTORY)!!
    historyState.keySet().forEach { key ->
      val itemId = Integer.parseInt(key)
      val stateBundles = historyState.getParcelableArrayList<Parcelable>(key)!!
      historyStates.put(itemId, deserializeStates(stateBundles))
    }
  }

  fun saveState(outState: Bundle) {
    val historyState = Bundle()
    (0 until historyStates.size()).forEach { i ->
      val key = historyStates.keyAt(i)
      historyState.putParcelableArrayList(key.toString(), serializeStates(historyStates.valueAt(i)))
    }
    outState.putBundle(STATE_HISTORY, historyState)
  }

  fun switchHistory(previous: Int, target: Int, history: History) {
    // Skipped for the same id because resetHistory would remove that entry straight away.
    if (previous != target) {
      saveHistory(previous)
    }
    resetHistory(target, history)
  }

  companion object {
    private const val STATE_HISTORY = "STATE_HISTORY"
  }
}
