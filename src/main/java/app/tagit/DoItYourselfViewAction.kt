/*
 * User interactions from the screen; the view model maps each one to the matching domain action
 * before it reaches the actor.
 */
package app.tagit

import java.util.Currency

sealed class DoItYourselfViewAction {
  data class AddProductInfo(val productName: String, val price: String) :
      DoItYourselfViewAction()

  object ClearClicked : DoItYourselfViewAction()
  data class ClickTagIt(
      val productName: String,
      val price: String,
      val currency: Currency,
      val images: List<String>
  ) : DoItYourselfViewAction()
}
