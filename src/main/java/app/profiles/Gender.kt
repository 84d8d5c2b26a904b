/*
 * Two gender values, used as an optional filter in cluster queries.
 */
package app.profiles

enum class Gender {
    MALE, FEMALE
}
