/*
 * A builder takes the WebViewView, build() yields the component, and inject fills a
 * WebViewActivity.
 */
package webview

import com.zenrizo.clean.presentation.webview.WebViewActivity

interface WebViewSubcomponent {
  interface Builder {
    fun view(view: WebViewView): WebViewSubcomponent.Builder
    fun build(): WebViewSubcomponent
  }

  fun inject(activity: WebViewActivity)
}
