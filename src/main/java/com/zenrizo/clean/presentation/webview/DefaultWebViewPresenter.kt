package com.zenrizo.clean.presentation.webview

import app.injection.webview.TagSessionView

/**
 * Both session callbacks do nothing, so no buy events are recorded.
 */
open class DefaultWebViewPresenter : TagSessionView {

    override fun onSessionEnd() {}

    override fun onTagSelected(url: String) {}

}
