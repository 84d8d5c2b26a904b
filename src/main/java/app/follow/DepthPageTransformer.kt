/*
 * Stacks cards in depth for the infinite-cards animation. Each card's scale, X rotation, alpha and
 * vertical offset are set from its stack index, its distance from the selected card, and the
 * animation progress in position.
 */
package app.follow

import android.view.View
import com.bakerj.infinitecards.AnimationTransformer

class DepthPageTransformer : AnimationTransformer {
    override fun transformPage(
        view: View,
        position: Float,
        pageContentWidth: Int,
        pageContentHeight: Int,
        index: Int,
        selectedPosition: Int
    ) = with(view) {
        val scaleFactor = 0.8f
        val scaleDecline = 0.10f
        val scaleIncrease = 0.10f
        val easeDecline = 0.02f

        // Cards lower in the stack start smaller and grow as position rises, by 0.1 per step from
        // the selected card: for index 2 and selectedPosition 0, scale is 0.6 at position 0 and
        // 0.8 at position 1.
        scaleX = scaleFactor - (scaleDecline * index) + (scaleIncrease * position * (index - selectedPosition))
        scaleY = scaleX
        rotationX = (1 - position) * 180f

        // Below halfway the card is held at a faint alpha of 0.2. From halfway on, alpha equals
        // position, so it fades in to fully opaque at 1.
        if (position < 0.5) {
            alpha = 0.2f
            translationY =
                (-pageContentHeight * (scaleFactor - scaleX) / 2) - (easeDecline * pageContentWidth * index) - (pageContentHeight * position)
        } else {
            alpha = position
            translationY =
                (-pageContentHeight * (scaleFactor - scaleX) / 2) - (pageContentWidth * ((easeDecline * index) - (easeDecline * position * (index - selectedPosition)))) - (pageContentHeight * (1 - position))
        }
    }

    override fun reset(
        view: View,
        position: Float,
        pageContentWidth: Int,
        pageContentHeight: Int,
        index: Int,
        selectedPosition: Int
    ) {
    }
}
