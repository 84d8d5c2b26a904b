/*
 * Turns a purchase session's tag, product and visited URLs into a request body and returns the
 * Retrofit Call unexecuted, leaving execution to the caller.
 */
package com.zenrizo.clean.event.api

import app.event.remote.PurchaseLeadApi
import retrofit2.Call
import com.zenrizo.clean.data.event.BuyURLEntity

class PurchaseLeadRepository(
    private val restApi: PurchaseLeadApi
) {

    fun sendPurchaseLead(tagId: String?, productId: String?, navigation: List<BuyURLEntity>): Call<Unit> {
        return restApi.postPurchaseLead(PurchaseLeadMapper(tagId, productId, navigation.map {
            // Only the permanence time and url come from each entity; failed is always false and
            // loading_time is always 0.0.
            PurchaseLeadMapper.NavigationURL(false, 0.0f, it.permanenceTime, it.url)
        }))
    }
}
