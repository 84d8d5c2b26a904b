/*
 * Supplies the single action run first: one LoadMyItems.
 */
package app.myitem

import io.reactivex.Observable

class InitialActionProvider : () -> Observable<MyItemAction> {

    override fun invoke(): Observable<MyItemAction> = Observable.just(MyItemAction.LoadMyItems(""))

}
