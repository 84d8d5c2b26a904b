/*
 * Presenter contract for a web view that also observes lifecycle events.
 */
package app.injection.webview

import androidx.lifecycle.DefaultLifecycleObserver

interface WebViewPresenter : DefaultLifecycleObserver {

  fun onTagSelected(productId: String)

  fun onSessionEnd()
}
