package feature.app.core.rewards.domain.breakdown

import app.model.Price
import feature.app.core.domain.rewards.model.SuperLinkSalesSummary

/** Rewards split by source: download links, ads (sales) and superlink sales. */
data class Breakdown(
    val downloadLinkAmount: Price,
    val adsAmount: Price,
    val superLinkSales: SuperLinkSalesSummary?
)
