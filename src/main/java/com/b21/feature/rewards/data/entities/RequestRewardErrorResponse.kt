/*
 * Wraps the list of errors from a failed rewards request and maps it to a RequestRewardsException.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.b21.feature.rewards.data.exceptions.RequestRewardsException
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestRewardErrorResponse(
  val errors: List<RequestRewardError>
) : ToDomain<RequestRewardsException> {
  /**
   * Only the first entry counts. Codes [100, 7] give TooYoungException, while [7, 100] or an empty
   * list give Default.
   */
  override fun toDomain(): RequestRewardsException {
    val firstError = errors.firstOrNull()
    return when (firstError?.code) {
      100 -> RequestRewardsException.TooYoungException
      else -> RequestRewardsException.Default("Unhandled error")
    }
  }
}
