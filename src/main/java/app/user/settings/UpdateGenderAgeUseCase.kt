/*
 * Saves gender and age group through setData and leaves its other arguments at their null
 * defaults.
 */
package app.user.settings

import app.profiles.AgeRange
import app.profiles.Gender

open class UpdateGenderAgeUseCase(private val selfRepository: UserRepository) {
  open fun updateGenderAge(gender: Gender, age: AgeRange) = selfRepository.setData(
        gender = gender,
        ageGroup = age
    )
}
