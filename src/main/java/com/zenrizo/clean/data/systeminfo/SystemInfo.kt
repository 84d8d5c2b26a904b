package com.zenrizo.clean.data.systeminfo

import app.system.AdsInfo
import app.system.InstagramInfo
import app.system.VersionsInfo

/**
 * Model class
 */
data class SystemInfo(
    val versionsInfo: VersionsInfo,
    val instagramInfo: InstagramInfo,
    val faqUrl: String,
    val adsInfo: AdsInfo,
    val rewardsFaqUrl: String,
    val isBrexitDone:Boolean,
    val withdrawalDate:String
)
