/*
 * Immutable row value: an option's display name and whether it is selected.
 */
package app.optionselector

data class OptionSelectorData(val name: String, val isSelected: Boolean)
