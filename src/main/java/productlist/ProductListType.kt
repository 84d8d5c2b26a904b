/*
 * Chooses the card badge: a new tag for NEW_INS, otherwise a discount percentage.
 */
package productlist

enum class ProductListType {
  NEW_INS, DISCOUNTS
}
