/*
 * Loads one user's campaign as a Single of failure-or-Campaign Result.
 */
package campaigns

import campaigns.Campaign
import io.reactivex.Single
import result.Result

interface UserCampaignsSource {

    fun getCampaignsFromUser(
        userId: String
    ): Single<Result<Throwable, Campaign>>
}
