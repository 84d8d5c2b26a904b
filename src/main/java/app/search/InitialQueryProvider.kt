/*
 * Supplies the starting action: a single new query with an empty search string.
 */
package app.search

import io.reactivex.Observable

class InitialQueryProvider : () -> Observable<ProductAction> {

    override fun invoke(): Observable<ProductAction> {
        return Observable.just(ProductAction.NewQuery(""))
    }
}
