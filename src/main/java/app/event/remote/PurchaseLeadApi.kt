/*
 * Retrofit endpoint that POSTs a purchase lead body; the caller must execute the returned Call.
 */
package app.event.remote

import retrofit2.Call
import com.zenrizo.clean.event.api.PurchaseLeadMapper
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseLeadApi {

    @POST("purchases/leads/")
    fun postPurchaseLead(@Body purchaseLead: PurchaseLeadMapper): Call<Unit>
}
