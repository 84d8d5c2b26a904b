package webview

import io.reactivex.Observable as p_2

/**
 * Screen contract: loads a URL and exposes back presses as Boolean values.
 */
interface WebViewView {
  fun loadUrl(url: String)
  fun backPressEvents(): p_2<Boolean>
}
