/*
 * Maps each enum constant to its data-layer string. The when blocks are exhaustive, so a new
 * constant must be mapped before the code compiles.
 */
package com.zenrizo.clean.data.base

import follow.FollowFilter
import app.profiles.AgeRange
import app.profiles.Gender

fun AgeRange.toData(): String = when (this) {
    AgeRange.YOUNG -> "teenager"
    AgeRange.ADULT -> "adult"
    AgeRange.SENIOR -> "senior"
}

fun Gender.toData(): String = when (this) {
    Gender.MALE -> "male"
    Gender.FEMALE -> "female"
}

fun FollowFilter.toData(): String = when (this) {
    FollowFilter.DISABLED -> "off"
    FollowFilter.FOLLOWING -> "fg"
    FollowFilter.ALL -> "on"
}
