/*
 * After each effect of an AddMyItem action, asks for LoadMyItems with the state's current query so
 * the list shows the new item.
 */
package app.myitem

class MyItemReloader : (MyItemAction, MyItemEffect, MyItemState) -> MyItemAction? {
    override fun invoke(
            action: MyItemAction,
            effect: MyItemEffect,
            state: MyItemState
    ): MyItemAction? {
        return when (action) {
            is MyItemAction.AddMyItem -> MyItemAction.LoadMyItems(state.query)
            else -> null
        }
    }
}
