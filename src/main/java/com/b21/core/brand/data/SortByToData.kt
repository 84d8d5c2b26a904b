/*
 * Maps each BrandSortOrder to the string sent as sort_by.
 */
package com.b21.core.brand.data

import brand.filter.BrandSortOrder
import app.util.exhaustive

fun BrandSortOrder.toData() = when(this) {
    BrandSortOrder.COMMISSION -> "commission"
    BrandSortOrder.NAME -> "name"
}.exhaustive
