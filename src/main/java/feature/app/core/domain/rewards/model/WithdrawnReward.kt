package feature.app.core.domain.rewards.model

import app.model.Price
import java.util.Currency
import org.threeten.bp.LocalDate

/** A reward that was withdrawn: its amount and the day it was paid out. */
data class WithdrawnReward(
    val currency: Currency,
    val amount: Price,
    val date: LocalDate
)
