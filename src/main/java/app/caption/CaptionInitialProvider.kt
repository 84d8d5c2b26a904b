/*
 * Emits Cancel, then AddCaption with the caption already in postCreate, then Reset, in that order,
 * as the starting actions.
 */
package app.caption

import io.reactivex.Observable
import pc.PostCreate

class CaptionInitialProvider(private val postCreate: PostCreate) : () -> Observable<CaptionAction> {

    override fun invoke(): Observable<CaptionAction> = Observable.just(
        CaptionAction.Cancel,
        CaptionAction.AddCaption(postCreate.caption),
        CaptionAction.Reset
    )
}
