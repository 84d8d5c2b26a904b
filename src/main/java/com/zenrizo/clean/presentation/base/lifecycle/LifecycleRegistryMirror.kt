/*
 * Replays a parent Lifecycle into a separate LifecycleRegistry. The registry subscribes itself to
 * the parent as a DefaultLifecycleObserver when it gets its first observer, and unsubscribes when
 * its last observer leaves. Each parent callback is turned into the matching event through
 * handleLifecycleEvent.
 */
package com.zenrizo.clean.presentation.base.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

// Follows the parent lifecycle's events only while it has observers of its own.
open class LifecycleRegistryMirror(
    provider: LifecycleOwner,
    private val parentLifecycle: Lifecycle
) : LifecycleRegistry(provider), DefaultLifecycleObserver {

  override fun addObserver(observer: LifecycleObserver) {
    // The registry subscribes to the parent before super.addObserver, so the parent's catch-up
    // callbacks (for example ON_CREATE then ON_START for a started parent) advance this registry
    // first, and the new observer is then brought up to that state.
    if (observerCount <= 0) {
      parentLifecycle.addObserver(this)
    }
    super.addObserver(observer)
  }

  override fun removeObserver(observer: LifecycleObserver) {
    super.removeObserver(observer)
    // This check runs after removal, so the parent link is dropped only when the last observer is
    // gone; later parent events no longer move this registry.
    if (observerCount <= 0) {
      parentLifecycle.removeObserver(this)
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  override fun onCreate(owner: LifecycleOwner) {
    handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  override fun onPause(owner: LifecycleOwner) {
    handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  }

  override fun onStart(owner: LifecycleOwner) {
    handleLifecycleEvent(Lifecycle.Event.ON_START)
  }

  override fun onStop(owner: LifecycleOwner) {
    handleLifecycleEvent(Lifecycle.Event.ON_STOP)
  }
}
