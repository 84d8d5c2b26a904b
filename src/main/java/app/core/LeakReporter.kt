/*
 * Adapts a LeakCanary RefWatcher to ObjectWatcher. Both invoke and watch clear the text line cache
 * and then pass the object to the watcher.
 */
package app.core

import app.crop.TextLineCache
import app.di3.ObjectWatcher
import leakcanary.RefWatcher

class LeakReporter(private val watcher: RefWatcher) : ObjectWatcher {
  override fun invoke(watchedReference: Any) {
    watch(watchedReference)
  }

  override fun watch(watchedReference: Any) {
    TextLineCache.clear()
    watcher.watch(watchedReference, "No description")
  }
}
