package com.zenrizo.clean.presentation.webview

import android.view.View
import android.webkit.WebView
import app.product.search.ProductSection
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buy on the web: the product detail's buy button opens the product's page of the shop. */
@RunWith(HostRunner::class)
class BuyJobTest {

    @Test
    fun buyOpensTheProductsPageOfTheShop() {
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(TagDetailActivity::class.java,
            TagDetailActivity.newIntent(app, "100", ProductSection.HIGHLIGHT)).setup().get()
        HostRunner.settle()
        detail.findViewById<View>(R.id.bottomBuyBtn)!!.performClick()
        val shop = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        HostRunner.settle()
        assertEquals("https://northwind.example/p/linen-shirt",
            shadowOf(shop.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
