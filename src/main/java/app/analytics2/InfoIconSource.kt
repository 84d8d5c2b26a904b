/*
 * A single-value enum that pairs INFO_ICON with its label string.
 */
package app.analytics2

enum class InfoIconSource(val label: String) {
    INFO_ICON("info_icon")
}
