/*
 * Opens the superlink share fragment on top of the given activity, passing tags, optional texts
 * and a UI component straight through.
 */
package app.share4

import app.analytics2.UiComponent
import app.share.superlink.SuperlinkTag
import com.b21.feature.share.presentation.ShareFragment

open class ShareSuperlinkLauncher(private val activity: androidx.appcompat.app.AppCompatActivity) {

    /**
     * Because partialChange has no default but follows defaulted parameters, a caller that omits
     * title or message must pass partialChange by name, for example openShareSuperLink(tags,
     * partialChange = ui).
     */
    open fun openShareSuperLink(
        tags: List<SuperlinkTag>,
        title: String? = null,
        message: String? = null,
        partialChange: UiComponent?
    ) {
        ShareFragment.create(tags, title, message, partialChange, null)
            .show(activity.supportFragmentManager, "superlink")
    }

}
