package tutorial

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One page of the welcome tutorial: its picture on a background, and the two colours of its text.
 */
data class TutorialPage(
    @DrawableRes val image: Int,
    @DrawableRes val background: Int,
    @ColorRes val primaryColor: Int,
    @ColorRes val secondaryColor: Int
)
