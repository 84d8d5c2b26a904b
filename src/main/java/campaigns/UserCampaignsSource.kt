package campaigns

import campaigns.Campaign
import io.reactivex.Single as v_2
import result.Result

interface UserCampaignsSource {

    /**
     * Failures come back as a Throwable inside Result, next to successful campaigns.
     */
    fun getCampaignsFromUser(
        userId: String
    ): v_2<Result<Throwable, Campaign>>
}
