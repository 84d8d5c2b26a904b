/*
 * Converts between the API's string codes and the payout domain enums for ID type, tax entity and
 * country, in both directions.
 */
@file:JvmName("BillingInformationApiEntityKt")

package com.b21.feature.rewards.data.entities

import app.payout.Country
import app.payout.IdType
import app.payout.TaxEntity

/**
 * Lenient: null or any unrecognised code, for example "DNI", maps to null instead of failing.
 */
internal fun String?.toIdType(): IdType? {
    return when (this) {
        "VAT" -> IdType.VAT
        "CIF" -> IdType.CIF
        "NATIONAL_ID" -> IdType.NATIONAL_ID
        "COMPANY_ID" -> IdType.COMPANY_ID
        else -> null
    }
}

/**
 * Strict: any code other than the three listed throws IllegalStateException through error().
 */
internal fun String.toTaxEntity(): TaxEntity {
    return when (this) {
        "AUTONOMO" -> TaxEntity.FREELANCER
        "EMPRESA" -> TaxEntity.COMPANY
        "PARTICULAR" -> TaxEntity.PARTICULAR
        else -> error("Cannot get tax entity from $this")
    }
}

internal fun String.toBillingCountry(): Country {
    return when (this) {
        "ES" -> Country.ES
        "FR" -> Country.FR
        "GB" -> Country.GB
        else -> error("Cannot get country from $this")
    }
}

/**
 * The when has no else branch, so adding an enum constant fails compilation until a mapping is
 * added. Its strings match toTaxEntity, so FREELANCER goes to "AUTONOMO" and back again.
 */
inline fun TaxEntity.toData(): String {
    return when (this) {
        TaxEntity.FREELANCER -> "AUTONOMO"
        TaxEntity.COMPANY -> "EMPRESA"
        TaxEntity.PARTICULAR -> "PARTICULAR"
    }
}

/**
 * Each string matches toIdType, so converting to data and back returns the same constant.
 */
inline fun IdType.toData(): String {
    return when (this) {
        IdType.VAT -> "VAT"
        IdType.CIF -> "CIF"
        IdType.NATIONAL_ID -> "NATIONAL_ID"
        IdType.COMPANY_ID -> "COMPANY_ID"
    }
}

/**
 * Each code matches toBillingCountry, so any Country written by this function can be read back.
 */
inline fun Country.toData(): String {
    return when (this) {
        Country.ES -> "ES"
        Country.FR -> "FR"
        Country.GB -> "GB"
    }
}
