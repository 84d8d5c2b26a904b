/*
 * Pairs each feature kind with the lowercase label string it carries.
 */
package app.analytics2

enum class FeatureType(val label: String) {
    TAGGING("tagging"),
    SHARE("share")
}
