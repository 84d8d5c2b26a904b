package app.event.remote

import retrofit2.Call as b_2
import com.zenrizo.clean.event.api.PurchaseLeadMapper
import retrofit2.http.Body
import retrofit2.http.POST as o_2

interface PurchaseLeadApi {

    /**
     * Unlike postEvents, this call declares no Authorization header of its own.
     */
    @o_2("purchases/leads/")
    fun postPurchaseLead(@Body purchaseLead: PurchaseLeadMapper): b_2<Unit>
}
