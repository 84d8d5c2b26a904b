/*
 * Moves between screens from one Activity: close finishes it, and openRecording starts the
 * recording activity with an intent built from the post, flag, paths and ids.
 */
package app.cynozo.recording

import android.app.Activity
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingActivity
import userline.data.CynozoPost

open class CynozoRecordingNavigator(private val activity: Activity) {

    open fun close() = activity.finish()

    open fun openRecording(
        cynozoPost: CynozoPost,
        flag: Boolean,
        songPath: String,
        animationPath: String,
        songId: String,
        animationId: String,
    ) {
        activity.startActivity(
            CynozoRecordingActivity.newIntent(
                activity, cynozoPost, flag, songPath, animationPath,
                songId, animationId
            )
        )
    }
}
