/*
 * Emits one NewQuery with an empty string, which triggers the first brand search.
 */
package app.torrinex

import io.reactivex.Observable

class InitialActionProvider : () -> Observable<PelvaVikAction> {
    override fun invoke(): Observable<PelvaVikAction> {
        return Observable.just(PelvaVikAction.NewQuery(""))
    }
}
