package com.zenrizo.clean.presentation.base

import app.core.formatPrice
import app.model.Price

/**
 * Formats an amount of money for display, in its own currency, the way app.core formats prices.
 */
object MoneyFormatter {

    fun format(money: Price): String = money.formatPrice()
}
