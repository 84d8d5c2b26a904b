/*
 * Marks ImageV2 values that Moshi must route through ProfileImageAdapter.
 */
package com.zenrizo.clean.data.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileImageQualifier
