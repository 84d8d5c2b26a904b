/*
 * Stores settings taken from SystemInfo in SharedPreferences and reads them back as typed values.
 * setSystemInfo writes every field through one editor and applies it. Each getter builds a fresh
 * object from the stored keys on every access, falling back to fixed defaults when a key has never
 * been written. The sound flag is the only value here that can be written on its own, as part of
 * SoundSettings.
 */
package com.zenrizo.clean.data.base

import android.content.SharedPreferences
import com.zenrizo.clean.data.systeminfo.SystemInfo
import app.model.SoundSettings
import app.system.AdsInfo
import app.system.InstagramInfo
import app.system.VersionsInfo

open class SharedPrefsRepository(private val sharePrefs: SharedPreferences) : SoundSettings {

    /**
     * All thirteen values go into one editor, so apply() stores them together. apply() writes to
     * disk in the background, while later reads through these preferences see the new values at
     * once.
     */
    open fun setSystemInfo(systemInfo: SystemInfo) {
        sharePrefs.edit()
            .putString(
                INSTAGRAM_LOGIN_URL,
                systemInfo.instagramInfo.loginUrl
            )
            .putString(
                INSTAGRAM_LOGIN_REDIRECT_URL,
                systemInfo.instagramInfo.loginRedirectUrl
            )
            .putString(
                INSTAGRAM_LINK_URL,
                systemInfo.instagramInfo.linkUrl
            )
            .putString(
                INSTAGRAM_LINK_REDIRECT_URL,
                systemInfo.instagramInfo.linkRedirectUrl
            )
            .putInt(
                MIN_RECOMMENDED_VERSION,
                systemInfo.versionsInfo.minRecommendedVersion
            )
            .putInt(
                MIN_REQUIRED_VERSION,
                systemInfo.versionsInfo.minRequiredVersion
            )
            .putInt(
                ADS_FEED_ORIGIN_INDEX,
                systemInfo.adsInfo.firstIndex
            )
            .putInt(
                ADS_FEED_INDEX_INTERVAL_MIN,
                systemInfo.adsInfo.minInterval
            )
            .putInt(
                ADS_FEED_INDEX_INTERVAL_MAX,
                systemInfo.adsInfo.maxInterval
            )
            .putString(
                SUPERLINKS_FAQS_URL,
                systemInfo.faqUrl
            )
            .putString(
                REWARDS_FAQS_URL,
                systemInfo.rewardsFaqUrl
            )
            .putBoolean(
                BREXIT_IS_DONE,
                systemInfo.isBrexitDone
            )
            .putString(
                WITHDRAWAL_DATE,
                systemInfo.withdrawalDate
            )
            .apply()
    }

    /**
     * Every read builds a new InstagramInfo. A key that was never stored yields the empty default,
     * and the non-null assertions rely on that default being returned.
     */
    open val instagramInfo: InstagramInfo
        get() = InstagramInfo(
            loginUrl = sharePrefs.getString(INSTAGRAM_LOGIN_URL, "")!!,
            loginRedirectUrl = sharePrefs.getString(INSTAGRAM_LOGIN_REDIRECT_URL, "")!!,
            linkUrl = sharePrefs.getString(INSTAGRAM_LINK_URL, "")!!,
            linkRedirectUrl = sharePrefs.getString(INSTAGRAM_LINK_REDIRECT_URL, "")!!
        )

    /**
     * Both versions read as 0 until setSystemInfo has run once.
     */
    open val versionsInfo: VersionsInfo
        get() = VersionsInfo(
            minRecommendedVersion = sharePrefs.getInt(MIN_RECOMMENDED_VERSION, 0),
            minRequiredVersion = sharePrefs.getInt(MIN_REQUIRED_VERSION, 0)
        )

    /**
     * Defaults of 2, 4 and 6 apply until setSystemInfo has stored ads values, which replace all
     * three together.
     */
    open val adsInfo: AdsInfo
        get() = AdsInfo(
            firstIndex = sharePrefs.getInt(ADS_FEED_ORIGIN_INDEX, 2),
            minInterval = sharePrefs.getInt(ADS_FEED_INDEX_INTERVAL_MIN, 4),
            maxInterval = sharePrefs.getInt(ADS_FEED_INDEX_INTERVAL_MAX, 6)
        )

    open val faqUrl: String
        get() = sharePrefs.getString(SUPERLINKS_FAQS_URL, "")!!

    open val rewardsFaqUrl: String
        get() = sharePrefs.getString(REWARDS_FAQS_URL, "")!!

    open val isBrexitDone: Boolean
        get() = sharePrefs.getBoolean(BREXIT_IS_DONE, false)

    open val withdrawalDate: String
        get() = sharePrefs.getString(WITHDRAWAL_DATE, "")!!

    /**
     * Defaults to true when never set. The setter writes only this key and leaves the values from
     * setSystemInfo untouched.
     */
    override var isSoundEnabled: Boolean
        get() = sharePrefs.getBoolean(SOUND_ENABLED, true)
        set(soundEnabled) {
            sharePrefs.edit().putBoolean(SOUND_ENABLED, soundEnabled).apply()
        }

    /**
     * These strings are the stored key names. Renaming one makes values saved under the old name
     * unreadable, and each key must stay distinct from the others.
     */
    companion object {
        private const val INSTAGRAM_LOGIN_URL = "instagramLoginUrl"
        private const val INSTAGRAM_LOGIN_REDIRECT_URL =
            "instagramLoginRedirectUrl"
        private const val INSTAGRAM_LINK_URL = "instagramLinkUrl"
        private const val INSTAGRAM_LINK_REDIRECT_URL =
            "instagramLinkRedirectUrl"
        private const val MIN_RECOMMENDED_VERSION = "minRecommendedVersion"
        private const val MIN_REQUIRED_VERSION = "minRequiredVersion"
        private const val ADS_FEED_ORIGIN_INDEX = "ADS_FEED_ORIGIN_INDEX"
        private const val ADS_FEED_INDEX_INTERVAL_MIN = "ADS_FEED_INDEX_INTERVAL_MIN"
        private const val ADS_FEED_INDEX_INTERVAL_MAX = "ADS_FEED_INDEX_INTERVAL_MAX"
        private const val SUPERLINKS_FAQS_URL = "superlinksFaqUrl"
        private const val REWARDS_FAQS_URL = "rewardsFaqUrl"
        private const val SOUND_ENABLED = "soundEnabled"
        private const val BREXIT_IS_DONE = "brexitDone"
        private const val WITHDRAWAL_DATE = "withdrawalDate"
    }
}
