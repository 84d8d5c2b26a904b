/*
 * Lists the five kinds of filter, from Gender to HashtagGroup.
 */
package app.filter

enum class FilterType {
  Gender, Category, Brand, Price, HashtagGroup
}
