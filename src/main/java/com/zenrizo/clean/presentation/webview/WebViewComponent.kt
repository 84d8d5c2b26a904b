/*
 * Dagger subcomponent that injects WebViewActivity, with the TagEvent module instance supplied
 * through its builder.
 */
package com.zenrizo.clean.presentation.webview

import dagger.Subcomponent
import app.injection.webview.TagEvent

@Subcomponent(modules = [TagEvent::class])
interface WebViewComponent {
  fun inject(
    activity: WebViewActivity
  )

  @Subcomponent.Builder
  interface Builder {
    fun withModule(module: TagEvent): Builder
    fun build(): WebViewComponent
  }
}
