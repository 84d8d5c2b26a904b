package com.zenrizo.clean.data.systeminfo

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import app.system.AdsInfo
import app.system.InstagramInfo
import app.system.VersionsInfo

/**
 * Remote mapper
 */
@JsonClass(generateAdapter = true)
data class SystemInfoMapper(
    val results: List<AppConfiguration>
) : ToDomain<SystemInfo> {

    @JsonClass(generateAdapter = true)
    data class AppConfiguration(
        val name: String,
        val value: String
    )

    /**
     * Every key must be present: first throws NoSuchElementException when a name is missing, and
     * toInt throws NumberFormatException on a non-numeric value, so one bad entry fails the whole
     * mapping. With duplicate names the first entry wins. toBoolean gives true only for "true" in
     * any case, and false for anything else.
     */
    override fun toDomain(): SystemInfo = SystemInfo(
        versionsInfo = VersionsInfo(
            minRecommendedVersion = results.first { it.name == RECOMMENDED_VERSION }.value.toInt(),
            minRequiredVersion = results.first { it.name == REQUIRED_VERSION }.value.toInt()
        ),
        instagramInfo = Instagram(
            loginRedirectUrl = results.first { it.name == INSTAGRAM_LOGIN_REDIRECT_URL }.value,
            linkRedirectUrl = results.first { it.name == INSTAGRAM_LINK_REDIRECT_URL }.value
        ).toDomain(),
        faqUrl = results.first { it.name == SUPERLINKS_FAQS_URL }.value,
        adsInfo = AdsInfo(
          firstIndex = results.first { it.name == ADS_FEED_ORIGIN_INDEX }.value.toInt(),
          minInterval = results.first { it.name == ADS_FEED_INDEX_INTERVAL_MIN }.value.toInt(),
          maxInterval = results.first { it.name == ADS_FEED_INDEX_INTERVAL_MAX }.value.toInt()
        ),
        rewardsFaqUrl = results.first { it.name == REWARDS_FAQS_URL }.value,
        isBrexitDone = results.first { it.name == IS_BREXIT_COMPLETED }.value.toBoolean(),
        withdrawalDate = results.first { it.name == WITHDRAWAL_LIMIT_DATE }.value
    )

    private data class Instagram(
        private val loginRedirectUrl: String,
        private val linkRedirectUrl: String,
        private val backendUrl: String = "https://instagram.com/oauth/authorize/",
        private val clientId: String = "client_id=YOUR_INSTAGRAM_CLIENT_ID",
        private val responseType: String = "response_type=code",
        private val scope: String = "hl=en"
    ) : ToDomain<InstagramInfo> {
        // Both URLs share the same query except redirect_uri; for example a loginRedirectUrl of x
        // yields backendUrl, then "?", clientId, "&redirect_uri=x&response_type=code&hl=en".
        override fun toDomain(): InstagramInfo {
            return InstagramInfo(
                loginUrl = "$backendUrl?$clientId&redirect_uri=$loginRedirectUrl&$responseType&$scope",
                loginRedirectUrl = loginRedirectUrl,
                linkUrl = "$backendUrl?$clientId&redirect_uri=$linkRedirectUrl&$responseType&$scope",
                linkRedirectUrl = linkRedirectUrl
            )
        }
    }
}

private const val RECOMMENDED_VERSION = "ANDROID_RECOMMENDED_VERSION"
private const val REQUIRED_VERSION = "ANDROID_REQUIRED_VERSION"

private const val INSTAGRAM_LOGIN_REDIRECT_URL = "INSTAGRAM_LOGIN_REDIRECT_URL"
private const val INSTAGRAM_LINK_REDIRECT_URL = "INSTAGRAM_LINK_REDIRECT_URL"

private const val SUPERLINKS_FAQS_URL = "SUPERLINKS_FAQS_URL"
private const val REWARDS_FAQS_URL = "REWARDS_FAQS_URL"
private const val ADS_FEED_ORIGIN_INDEX = "ADS_FEED_ORIGIN_INDEX"
private const val ADS_FEED_INDEX_INTERVAL_MIN = "ADS_FEED_INDEX_INTERVAL_MIN"
private const val ADS_FEED_INDEX_INTERVAL_MAX = "ADS_FEED_INDEX_INTERVAL_MAX"
private const val IS_BREXIT_COMPLETED = "IS_BREXIT_COMPLETED"
private const val WITHDRAWAL_LIMIT_DATE = "WITHDRAWAL_LIMIT_DATE"
