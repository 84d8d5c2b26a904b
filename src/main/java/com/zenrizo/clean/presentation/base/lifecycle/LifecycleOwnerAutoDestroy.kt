/*
 * Gives a LifecycleOwner whose lifecycle mirrors a parent lifecycle through
 * LifecycleRegistryMirror. Removing any observer first sends ON_DESTROY, and only then does the
 * mirror remove the observer and possibly detach from the parent.
 */
package com.zenrizo.clean.presentation.base.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleOwnerAutoDestroy(parentLifecycle: Lifecycle) : LifecycleOwner {

  override fun getLifecycle(): Lifecycle {
    return registry
  }

  /**
   * Passing this as provider makes the registry report this object as its owner; the parent is
   * observed only once someone adds an observer.
   */
  private val registry: Lifecycle = LifecycleRegistryAutoDestroy(this, parentLifecycle)

  private class LifecycleRegistryAutoDestroy(
      private val provider: LifecycleOwner,
      lifecycle: Lifecycle
  ) : LifecycleRegistryMirror(provider, lifecycle) {

    // Removing an observer moves this registry to DESTROYED first.
    override fun removeObserver(observer: LifecycleObserver) {
      handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      provider.lifecycle
      super.removeObserver(observer)
    }
  }
}
