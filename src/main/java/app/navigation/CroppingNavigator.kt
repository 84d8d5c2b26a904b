/*
 * Serves the post creation flow. Picker, main and published post requests go to a Navigator built
 * for the activity, while captured images open directly in the cropping screen. The Factory pairs
 * each PostCreateNavigator with the BaseActivity it was created for.
 */
package app.navigation

import android.net.Uri
import base.BaseActivity
import com.b21.feature.cropimage.presentation.CroppingActivity
import postcreate.PostCreateNavigator
import java.io.File

/**
 * Implements PostCreateNavigator on top of Navigator and the hosting activity.
 */
class CroppingNavigator(private val navigator: Navigator, private val activity: BaseActivity) : PostCreateNavigator {

    override fun showProductPicker(errorMessage: Int) {
        // The Int message is passed on to showProductPicker unchanged.
        navigator.showProductPicker(errorMessage)
    }

    override fun showCapturedImage(code: Int, uri: Uri, output: File) {
        // The output file goes to the cropping screen, and the result comes back to the activity's
        // onActivityResult under code. The final argument is false, unlike in CropNavigator.
        activity.startActivityForResult(CroppingActivity.createIntent(activity, uri, output, false), code)
    }

    override fun showMain() {
        // showMain uses the new-task variant of Navigator's main screen.
        navigator.showMainInNewTask()
    }

    override fun showPublishedPost(postId: String) {
        navigator.showPublishedPost(postId)
    }


    class Factory(private val factory: Navigator.NavigatorFactory) : PostCreateNavigator.Factory {

        override fun createNavigator(activity: BaseActivity): PostCreateNavigator {
            return CroppingNavigator(
                factory.createNavigator(activity),
                activity
            )
        }

    }

}
