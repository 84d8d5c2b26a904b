package sharing

import com.b21.feature.share.presentation.share.ShareAction
import com.b21.feature.share.presentation.share.ShareEffect
import io.reactivex.Observable

/** The share sheet as its presenter sees it: the user's actions, and the effects it shows. */
interface ShareView {
    val cyvoRa: Observable<ShareAction>
    fun showEffect(sideEffect: ShareEffect)
}
