package com.zenrizo.clean.presentation.webview

import android.view.View
import android.webkit.WebView
import app.product.search.ProductSection
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.data.base.dependency.DaggerDatabaseComponentImpl
import com.zenrizo.withRxErrors
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Buy on the web: the product detail's buy button opens the product's page of the shop. */
@RunWith(HostRunner::class)
class BuyJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buyOpensTheProductsPageOfTheShop() {
        val shop = openTheShop().get()
        assertEquals("https://northwind.example/p/linen-shirt",
            shadowOf(shop.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** Recreating the shop's page, as a rotation does, keeps the pages that its buy session recorded. */
    @Test
    fun rotatingTheShopKeepsTheSessionsRecordedPages() {
        withRxErrors { errors ->
            val shop = openTheShop()
            // The page that the shop opened starts loading, as the web engine reports it.
            val web = shop.get().findViewById<WebView>(R.id.web_view)
            shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
            HostRunner.settle()
            shop.recreate()
            HostRunner.settle()
            assertEquals(emptyList<Throwable>(), errors)
            val dao = DaggerDatabaseComponentImpl.builder().withContext(app).build().buyEventDao()
            val urls = Single.fromCallable { dao.findNavigationURLsBySessionId(dao.findAll().single().id) }
                .subscribeOn(Schedulers.io()).blockingGet()
            assertEquals(listOf("https://northwind.example/p/linen-shirt"), urls.map { it.url })
        }
    }

    /** Signs in, opens product 100 and taps its buy button: returns the shop's page it opens. */
    private fun openTheShop(): ActivityController<WebViewActivity> {
        Session.signIn()
        val detail = Robolectric.buildActivity(TagDetailActivity::class.java,
            TagDetailActivity.newIntent(app, "100", ProductSection.HIGHLIGHT)).setup().get()
        HostRunner.settle()
        detail.findViewById<View>(R.id.bottomBuyBtn)!!.performClick()
        val shop = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        HostRunner.settle()
        return shop
    }
}
