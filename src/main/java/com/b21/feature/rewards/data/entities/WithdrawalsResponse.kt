package com.b21.feature.rewards.data.entities

import app.model.Page
import app.payout.Withdrawal
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WithdrawalsResponse(val results: List<WithdrawalApiEntity>, val next: String?) :
    ToDomain<Page<List<Withdrawal>>> {
    /**
     * next is passed through unchanged, and the third Page argument is always null here.
     */
    override fun toDomain(): Page<List<Withdrawal>> {
        return Page(
            results.toDomain(),
            next,
            null
        )
    }
}
