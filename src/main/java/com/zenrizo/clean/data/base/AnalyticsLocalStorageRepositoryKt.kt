/*
 * Preference keys for the stored source fields and user id; renaming one orphans values saved
 * under it.
 */
@file:JvmName("AnalyticsLocalStorageRepositoryKt")

package com.zenrizo.clean.data.base

internal const val BRANCH_CHANNEL = "branchChannet"

internal const val BRANCH_FEATURE = "branchFeature"

internal const val BRANCH_CAMPAIGN = "branchCampaign"

internal const val BRANCH_OPERATINGSYSTEM = "branchOperatingSystem"

internal const val ME_ID = "meId"
