/*
 * Maps a campaign banner JSON object onto a Campaign built from its four strings in declaration
 * order; the keys bg_image, fg_image and link differ from the property names.
 */
package com.zenrizo.clean.data.campaigns.model

import campaigns.Campaign
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignBannerMapper(
	@Json(name = "name") val name: String,
	@Json(name = "bg_image") val backgroundImage: String,
	@Json(name = "fg_image") val foregroundImage: String,
	@Json(name = "link") val urlCampaign: String
) : ToDomain<Campaign> {

	override fun toDomain(): Campaign {
		return Campaign(name, backgroundImage, foregroundImage, urlCampaign)
	}
}
