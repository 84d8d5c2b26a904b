/*
 * Wires the item-list feature together. Intents map one-to-one onto actions. The actor turns
 * actions into effects, and the reducer folds those effects into state. The reloader can queue a
 * follow-up action, and the labeler publishes one-off labels.
 */
package app.myitem

import app.items2.MyItemsStore
import app.model.Page
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Scheduler

open class MyItemStore(
        myItemUseCase: MyItemsStore,
        main: Scheduler
) : BaseFeature<MyItemIntent, MyItemAction, MyItemEffect, MyItemState, MyItemLabel>(
        MyItemState(Page(emptyList(), null, null), true, false, ""),
        InitialActionProvider(),
        IntentToActionMapper,
        MyItemActor(
                myItemUseCase,
                mainScheduler = main
        ),
        MyItemReducer(),
        MyItemReloader(),
        MyItemLabeler()
) {

    object IntentToActionMapper : (MyItemIntent) -> MyItemAction {
        override fun invoke(input: MyItemIntent): MyItemAction = when (input) {
            is MyItemIntent.LoadMyItems -> MyItemAction.LoadMyItems(input.query)
            is MyItemIntent.Scroll -> MyItemAction.Scroll(input.lastVisiblePosition)
            is MyItemIntent.Refresh -> MyItemAction.Refresh
            is MyItemIntent.AddMyItem -> MyItemAction.AddMyItem(input.product)
        }
    }
}
