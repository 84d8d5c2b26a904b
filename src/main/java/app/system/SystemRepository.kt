/*
 * Declares the source of system data: one refresh call, synchronous getters for the individual
 * settings, and an Rx Single that yields either the final banner or an error.
 */
package app.system

import banner.FinalBanner
import result.Result
import io.reactivex.Single

interface SystemRepository {
  fun updateSystemInfo()
  fun getVersionsInfo(): VersionsInfo?
  fun getFinalBanner(): Single<Result<Throwable, FinalBanner>>
  fun getAdsInfo(): AdsInfo
  fun getFaqUrl(): String?
  fun getRewardsFaqUrl(): String?
  fun getInstagramInfo(): InstagramInfo?
  fun isBrexitDone(): Boolean
  fun getWithdrawalDate(): String?
}
