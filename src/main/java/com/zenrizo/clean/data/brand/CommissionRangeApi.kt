/*
 * Holds a JSON min and max commission pair and passes both, in order, into a CommissionRange.
 */
package com.zenrizo.clean.data.brand

import brand.CommissionRange
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommissionRangeApi(val min: Float, val max: Float) :
	ToDomain<CommissionRange> {

	override fun toDomain(): CommissionRange {
		return CommissionRange(min, max)
	}
}
