/*
 * Domain actions the actor handles: field validation, product tagging with price, currency and
 * images, and clearing the form.
 */
package app.tagit

import java.util.Currency

sealed class DoItYourselfAction {
  data class ValidateFields(val productName: String, val price: String) : DoItYourselfAction()
  data class TagProduct(
      val productName: String,
      val price: String,
      val currency: Currency,
      val images: List<String>
  ) : DoItYourselfAction()

  object ClearForm : DoItYourselfAction()
}
