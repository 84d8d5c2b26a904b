/*
 * Starts screens that the share feature asks for from the bound activity: rewards info, tag detail
 * built from a superlink tag, and settings for a post.
 */
package app.navigation

import app.profiles.ContestType
import app.share4.ShareOutNavigator
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsActivity
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity
import androidx.appcompat.app.AppCompatActivity
import app.share.superlink.SuperlinkTag

class ShareNavigator(
        private val activity: AppCompatActivity
) : ShareOutNavigator {
    override fun showRewardsInfo() {
        // Passes true here, while BaseNavigator.openRewardsInfo opens the same screen with false.
        activity.startActivity(PromotedRewardsInfoActivity.createIntent(activity, ContestType.REGULAR, true))
    }

    /**
     * intentForTag takes its arguments by position, so the order of tag fields and null slots here
     * must follow its parameter order.
     */
    override fun showTagDetail(superlinkTag: SuperlinkTag) {
        // Traced against intentForTag: postId, authorImage and postOwnerUsername are null, isMine
        // is true, superlinkLongUrl takes the typeOfParticipant slot, and source and section are
        // null, followed by x, y and color.
        activity.startActivity(TagDetailActivity.intentForTag(
                activity,
                superlinkTag.product,
                superlinkTag.tagId,
                null,
                null,
                null,
                true,
                superlinkTag.superlinkLongUrl,
                null,
                null,
                superlinkTag.x,
                superlinkTag.y,
                superlinkTag.color
        ))
    }

    override fun showCynozoSettings(postId: String, showInTikTok: Boolean) {
        // postId and the boolean flag reach the settings screen unchanged.
        activity.startActivity(CynozoSettingsActivity.createIntent(activity, postId, showInTikTok))
    }

    class Factory : ShareOutNavigator.Factory {
        override fun create(activity: AppCompatActivity): ShareOutNavigator {
            return ShareNavigator(activity)
        }
    }
}
