package app.caption

import io.reactivex.Observable as p_2
import pc.PostCreate

/**
 * Seeds the screen with the caption already in PostCreate, next to the hashtag-group and
 * post-resource loads.
 */
class CaptionInitialProvider(private val postCreate: PostCreate) : () -> p_2<CaptionAction> {

    override fun invoke(): p_2<CaptionAction> = p_2.just(
        CaptionAction.Cancel,
        CaptionAction.AddCaption(postCreate.caption),
        CaptionAction.Reset
    )
}
