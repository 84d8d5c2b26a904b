package app.tagit

import app.product.search.DomainProductCreate
import io.reactivex.Observable as p_2

/**
 * Validates the prefilled product once, so the form opens with matching flags.
 */
class InitialActionProvider(private val product: DomainProductCreate) :
    () -> p_2<DoItYourselfAction> {
  override fun invoke(): p_2<DoItYourselfAction> =
      p_2.just(
          DoItYourselfAction.ValidateFields(product.name, product.amount.toString()))
}
