package com.b21.feature.rewards.data

/**
 * These keys are distinct strings, so no two of them share an entry.
 */
private const val REWARDS_PRODUCTS_KEY = "REWARDS_PRODUCTS"
private const val BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY = "BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY"
private const val LAST_WITHDRAWALS_KEY = "LAST_WITHDRAWALS_KEY"
