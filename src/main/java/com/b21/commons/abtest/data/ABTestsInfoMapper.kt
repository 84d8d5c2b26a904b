/*
 * Holds the flag names parsed from "results" and turns them into ABTestsInfo, where each argument
 * is true only if its exact name is in the list.
 */
package com.b21.commons.abtest.data

import app.abtest.ABTestsInfo
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ABTestsInfoMapper(@Json(name = "results") val abTests: List<String>) :
    ToDomain<ABTestsInfo> {

    /**
     * Case-sensitive exact match over the whole list: an empty list makes every flag false, and a
     * list holding only "android_ads_in_feed" sets only the third argument.
     */
    private fun search(name: String): Boolean {
        return abTests
            .any { it == name }
    }

    /**
     * Arguments are positional, so their order must match the ABTestsInfo constructor.
     */
    override fun toDomain() = ABTestsInfo(
        search("has_rewards_enabled"),
        search("has_superlinks_enabled"),
        search("android_ads_in_feed"),
        search("android_superlinks_dashboard_improvements"),
        search("android_editorial_section"),
        search("android_new_save_post"),
        search("android_tag_improvement"),
        search("are_new_rewards_frozen"),
        search("are_rewards_shut_down")
    )
}
