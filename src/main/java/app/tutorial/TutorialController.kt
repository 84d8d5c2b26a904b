package app.tutorial

import android.view.View
import base.BaseActivity
import tutorial.SessionFlagger

/**
 * Shows the feed's tag tutorials as a spotlight over the given view, while the user's session asks
 * for them; each one is marked as seen once shown.
 */
open class TutorialController(
    private val activity: BaseActivity,
    private val sessionFlagger: SessionFlagger
) {

    open fun shouldScrollToTag(): Boolean = sessionFlagger.isSessionActive()

    open fun showTagTutorial(anchor: View, tagId: String) {
        if (!sessionFlagger.isSessionActive()) return
        SpotlightView.Builder()
            .setTargetView(anchor)
            .setShapeType(SpotlightView.ShapeType.CIRCLE)
            .setShowArrow(true)
            .build(activity)
            .show()
        sessionFlagger.setDismissed(true)
    }

    open fun showSelectedTagTutorial(tab: View?, tagId: String) {
        if (tab == null || !sessionFlagger.isSessionActive()) return
        SpotlightView.Builder()
            .setTargetView(tab)
            .setShapeType(SpotlightView.ShapeType.RECTANGLE)
            .build(activity)
            .show()
        sessionFlagger.setPaused(true)
    }
}
