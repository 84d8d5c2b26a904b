package com.b21.feature.rewards.presentation.newform.feature

import app.model.Price
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity.FormOrigin

/**
 * One-off results of the billing form: a bill accepted for the given amount, or details saved
 * from the given origin.
 */
sealed class News {
    data class Accepted(val invoiceId: Price) : News()

    data class Origin(val origin: FormOrigin) : News()
}
