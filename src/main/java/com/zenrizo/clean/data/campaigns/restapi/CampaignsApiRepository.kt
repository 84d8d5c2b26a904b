/*
 * Fetches a user's campaign through the REST interface and turns the HTTP reply into a Result. The
 * Result is right with the mapped campaign on a successful, non-204 response, and left with an
 * exception otherwise. Errors passed to the second lambda also become left.
 */
package com.zenrizo.clean.data.campaigns.restapi

import campaigns.Campaign
import campaigns.UserCampaignsSource
import com.zenrizo.clean.data.base.NetTransformer
import result.Result
import io.reactivex.Single

open class CampaignsApiRepository(private val apiRest: CampaignsApiRest): UserCampaignsSource {

    override fun getCampaignsFromUser(userId: String): Single<Result<Throwable, Campaign>> {
        return apiRest.getCampaignForUser(userId)
          .compose(NetTransformer.net({ response ->
              when(response.isSuccessful && response.code() != CODE_204) {
                  true -> Result.right(response.body()!!.toDomain())
                  false -> Result.left(createRuntimeExceptionByCode(response.code()))
              }
          }, { Result.left(it) }))
    }

    /**
     * Only 204 gets its own message; every other code falls through to the generic one.
     */
    private fun createRuntimeExceptionByCode(code: Int) = when(code) {
        CODE_204 -> RuntimeException("No contest. http code $code")
        else -> RuntimeException("Unhandled http code $code")
    }
}

private const val CODE_204 = 204
