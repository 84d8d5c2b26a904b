/*
 * Three age buckets, passed as an optional filter to cluster queries.
 */
package app.profiles

enum class AgeRange {
    YOUNG, ADULT, SENIOR
}
