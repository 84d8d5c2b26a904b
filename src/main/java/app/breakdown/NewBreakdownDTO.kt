package app.breakdown

import android.os.Parcelable
import app.core.PriceDto
import app.rewards.model.Balance
import com.zenrizo.clean.data.base.ToDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewBreakdownDTO(
    private val totalAmount: PriceDto,
    private val superLinksAmount: PriceDto,
    private val inAppAmount: PriceDto,
    private val otherAmount: PriceDto
) : ToDomain<Balance>, Parcelable {

    /**
     * Arguments are positional, so their order must match Balance's constructor order.
     */
    override fun toDomain(): Balance =
        Balance(
            totalAmount.toDomain(),
            superLinksAmount.toDomain(),
            inAppAmount.toDomain(),
            otherAmount.toDomain()
        )

    constructor(breakdown: Balance) : this(
        totalAmount = PriceDto(breakdown.totalAmount),
        superLinksAmount = PriceDto(breakdown.superLinksAmount),
        inAppAmount = PriceDto(breakdown.inAppAmount),
        otherAmount = PriceDto(breakdown.otherAmount)
    )
}
