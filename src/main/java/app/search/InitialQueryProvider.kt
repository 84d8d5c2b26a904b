package app.search

import io.reactivex.Observable as p_2

class InitialQueryProvider : () -> p_2<ProductAction> {

    override fun invoke(): p_2<ProductAction> {
        // The first action is a NewQuery, so a load is requested before any user input.
        return p_2.just(ProductAction.NewQuery(""))
    }
}
