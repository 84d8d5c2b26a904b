package app.injection.webview

import androidx.lifecycle.LifecycleObserver

/**
 * Being a LifecycleObserver, implementations can be added to a Lifecycle.
 */
interface TagSessionView : LifecycleObserver {

  fun onTagSelected(productId: String)

  fun onSessionEnd()
}
