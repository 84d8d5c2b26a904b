package app.system

import banner.FinalBanner as Banner
import result.Result
import io.reactivex.Single as v_2

/**
 * Source of system settings; getters with nullable types may return null, but getAdsInfo never
 * does.
 */
interface SystemRepository {
  fun updateSystemInfo()
  fun getVersionsInfo(): VersionsInfo?
  fun getFinalBanner(): v_2<Result<Throwable, Banner>>
  fun getAdsInfo(): AdsInfo
  fun getFaqUrl(): String?
  fun getRewardsFaqUrl(): String?
  fun getInstagramInfo(): InstagramInfo?
  fun isBrexitDone(): Boolean
  fun getWithdrawalDate(): String?
}
