/*
 * Emits a single validation of the product's stored name and amount, with the amount turned into
 * text, when the feature starts.
 */
package app.tagit

import app.product.search.DomainProductCreate
import io.reactivex.Observable

class InitialActionProvider(private val product: DomainProductCreate) :
    () -> Observable<DoItYourselfAction> {
  override fun invoke(): Observable<DoItYourselfAction> =
      Observable.just(
          DoItYourselfAction.ValidateFields(product.name, product.amount.toString()))
}
