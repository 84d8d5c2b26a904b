/*
 * Screen contract: load a URL and emit back-press events as Booleans.
 */
package webview

import io.reactivex.Observable

interface WebViewView {
  fun loadUrl(url: String)
  fun backPressEvents(): Observable<Boolean>
}
