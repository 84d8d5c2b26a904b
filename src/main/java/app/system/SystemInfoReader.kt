/*
 * Exposes read-only system values by forwarding each property read or call straight to
 * SystemRepository. Nothing is cached, so every read returns whatever the repository answers at
 * that moment.
 */
package app.system

open class SystemInfoReader(private val systemRepository: SystemRepository) {
    open val adsInfo: AdsInfo
        get() = systemRepository.getAdsInfo()

    open val faqUrl: String?
        get() = systemRepository.getFaqUrl()

    open val rewardsFaqUrl: String?
        get() = systemRepository.getRewardsFaqUrl()

    open fun isBrexitDone(): Boolean {
        return systemRepository.isBrexitDone()
    }

    open fun getWithdrawalDate(): String? {
        return systemRepository.getWithdrawalDate()
    }
}
