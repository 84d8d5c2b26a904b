/*
 * Anything that can show a logo given a drawable resource.
 */
package ui.logo

import androidx.annotation.DrawableRes

interface LogoTarget {
    fun setLogo(@DrawableRes logo: Int)
}
