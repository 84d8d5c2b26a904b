package feature.app.core.domain.rewards.model

import app.model.Price

/** The rewards from superlink sales: the amount, and what is still on hold (null when unknown). */
data class SuperLinkSalesSummary(val amount: Price, val onHold: Price?)
