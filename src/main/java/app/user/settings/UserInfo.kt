/*
 * Holds an optional gender and age group and a required country code.
 */
package app.user.settings

import app.profiles.AgeRange
import app.profiles.Gender

data class UserInfo(val gender: Gender?, val ageGroup: AgeRange?, val countryCode: String)
