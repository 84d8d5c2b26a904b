/*
 * Implements WebViewPresenter with empty handlers for session end and tag selection.
 */
package com.zenrizo.clean.presentation.webview

import app.injection.webview.WebViewPresenter

open class DefaultWebViewPresenter : WebViewPresenter {

    override fun onSessionEnd() {}

    override fun onTagSelected(url: String) {}

}
