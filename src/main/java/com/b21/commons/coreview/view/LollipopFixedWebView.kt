package com.b21.commons.coreview.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.sheet.getCompatContext

/**
 * WebView that is created with a compatibility context to work around WebView issues on Android Lollipop.
 */
class LollipopFixedWebView : WebView {

    /**
     * Only the XML-inflation constructor exists, so the view cannot be created from a context
     * alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(getCompatContext(context), attrs)
}
