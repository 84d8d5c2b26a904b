/*
 * Emits a label only for ProductAdded effects; every other effect gives null, meaning no label.
 */
package app.myitem

import app.util.exhaustive

class MyItemLabeler :
        (MyItemAction, MyItemEffect, MyItemState) -> MyItemLabel? {
    override fun invoke(
            action: MyItemAction,
            effect: MyItemEffect,
            state: MyItemState
    ): MyItemLabel? {
        return when (effect) {
            is MyItemEffect.ProductAdded -> MyItemLabel.ProductAdded(effect.product)
            else -> null
        }.exhaustive
    }
}
