package app.myitem

import io.reactivex.Observable as p_2

class InitialActionProvider : () -> p_2<MyItemAction> {

    /**
     * The first load uses an empty query, which matches the query in the initial state.
     */
    override fun invoke(): p_2<MyItemAction> = p_2.just(MyItemAction.LoadMyItems(""))

}
