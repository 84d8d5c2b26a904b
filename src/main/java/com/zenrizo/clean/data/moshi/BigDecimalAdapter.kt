/*
 * Converts JSON strings to BigDecimal and back, writing the value's own toString form.
 */
package com.zenrizo.clean.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal = BigDecimal(string)

    @ToJson
    fun toJson(value: BigDecimal) = "$value"
}
