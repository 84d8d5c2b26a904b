/*
 * Mirrors the billing-information JSON and converts its string codes into domain enums. The same
 * class is the PUT body for saving billing details.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.payout.BillingInformation

@JsonClass(generateAdapter = true)
class BillingInformationApiEntity(
    val name: String,
    val surname: String?,
    @Json(name = "id_number") val idNumber: String,
    @Json(name = "tax_entity") val taxEntity: String,
    @Json(name = "id_type") val idType: String?,
    val country: String,
    @Json(name = "zip_code") val postalCode: String,
    val iban: String?,
    @Json(name = "paypal_email") val paypalEmail: String?
) : ToDomain<BillingInformation> {

    /**
     * An unknown tax_entity or country code throws IllegalStateException here, while an unknown or
     * missing id_type becomes null.
     */
    override fun toDomain(): BillingInformation {
        return BillingInformation(
                name = name,
                surname = surname,
                idNumber = idNumber,
                taxEntity = taxEntity.toTaxEntity(),
                idType = idType.toIdType(),
                country = country.toBillingCountry(),
                postalCode = postalCode,
                iban = iban,
                paypalEmail = paypalEmail
        )
    }
}
