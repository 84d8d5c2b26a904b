/*
 * Serves system settings to the app: the getters read the values last stored in
 * SharedPrefsRepository, while updateSystemInfo fetches fresh ones through SystemInfoApiRepository
 * and stores them there. The getters therefore match the server only after an update has stored
 * its payload; getFinalBanner alone goes to the network on every call.
 */
package com.zenrizo.clean.data.systeminfo

import banner.FinalBanner
import com.zenrizo.clean.data.base.SharedPrefsRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.extensions.subscribeLoggedSingle
import io.reactivex.Single
import result.Result
import app.system.AdsInfo
import app.system.InstagramInfo
import app.system.SystemRepository
import app.system.VersionsInfo

/**
 * System repository implementation
 */
class SystemInfoDataRepository constructor(private val apiRepository: SystemInfoApiRepository,
        private val sharedPrefsRepository: SharedPrefsRepository,
        private val exceptionLogger: ExceptionLogger): SystemRepository {

    override fun getVersionsInfo(): VersionsInfo {
        return sharedPrefsRepository.versionsInfo
    }

    override fun getInstagramInfo(): InstagramInfo {
        return sharedPrefsRepository.instagramInfo
    }

    override fun getFaqUrl(): String {
        return sharedPrefsRepository.faqUrl
    }

    override fun getAdsInfo(): AdsInfo {
        return sharedPrefsRepository.adsInfo
    }

    override fun getFinalBanner(): Single<Result<Throwable, FinalBanner>> {
        return apiRepository.getFinalBanner()
    }

    override fun getRewardsFaqUrl(): String {
        return sharedPrefsRepository.rewardsFaqUrl
    }

    override fun getWithdrawalDate(): String = sharedPrefsRepository.withdrawalDate

    override fun isBrexitDone(): Boolean = sharedPrefsRepository.isBrexitDone

    /**
     * Returns without waiting, so the stored values change only later, when the callback below
     * runs.
     */
    override fun updateSystemInfo() {
        apiRepository.getSystemInfo().subscribeLoggedSingle(exceptionLogger) {
            // Stores only when the server reports success and sends a payload; otherwise the old
            // values stay and a failure is logged.
            if (it.responseState && it.payload != null) {
                sharedPrefsRepository.setSystemInfo(it.payload!!)
            } else exceptionLogger.logException(Throwable("updateSystemInfo FAIL"))
        }
    }
}
