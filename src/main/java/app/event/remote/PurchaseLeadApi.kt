package app.event.remote

import bs.b_2
import com.zenrizo.clean.event.api.PurchaseLeadMapper
import es.Body
import es.o_2

interface PurchaseLeadApi {

    /**
     * Unlike postEvents, this call declares no Authorization header of its own.
     */
    @o_2("purchases/leads/")
    fun postPurchaseLead(@Body purchaseLead: PurchaseLeadMapper): b_2<Unit>
}
