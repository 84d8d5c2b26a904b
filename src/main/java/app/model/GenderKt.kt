/*
 * Maps each Gender value to its lowercase string, "male" or "female".
 */
package app.model

import app.profiles.Gender

fun Gender.toGenderString(): String {
    return when (this) {
        Gender.MALE -> "male"
        Gender.FEMALE -> "female"
    }
}
