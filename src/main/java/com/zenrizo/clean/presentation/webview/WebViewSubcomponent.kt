/*
 * Dagger subcomponent with no modules that injects WebViewActivity.
 */
package com.zenrizo.clean.presentation.webview

import dagger.Subcomponent

@Subcomponent
interface WebViewSubcomponent {
  fun inject(
    activity: WebViewActivity
  )

  @Subcomponent.Builder
  interface Builder {
    fun build(): WebViewSubcomponent
  }
}
