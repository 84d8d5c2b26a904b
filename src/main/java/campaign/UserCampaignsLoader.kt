package campaign

import campaigns.Campaign
import campaigns.UserCampaignsSource
import io.reactivex.Single
import result.Result

/**
 * Passes a user's campaign request straight to the campaign source and returns its Single of
 * Result unchanged.
 */
open class UserCampaignsLoader constructor(
    private val campaignRepository: UserCampaignsSource
) {

    open fun loadCampaigns(userId: String): Single<Result<Throwable, Campaign>> =
        campaignRepository.getCampaignsFromUser(userId)
}
