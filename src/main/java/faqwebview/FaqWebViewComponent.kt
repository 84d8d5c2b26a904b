package faqwebview

import com.zenrizo.clean.presentation.webview.WebViewActivity
import dagger.BindsInstance
import dagger.Subcomponent
import webview.WebViewView

/**
 * The FAQ web view's component: its presenter is bound to the view given to the builder.
 */
@Subcomponent
interface FaqWebViewComponent {
  fun inject(activity: WebViewActivity)

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance
    fun view(view: WebViewView): Builder
    fun build(): FaqWebViewComponent
  }
}
