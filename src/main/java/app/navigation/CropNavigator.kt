/*
 * Opens the image cropping screen for profile editing and closes the screen through a Navigator
 * made for the same activity. The Factory builds one instance per BaseActivity, so the crop result
 * returns to that activity under the caller's request code.
 */
package app.navigation

import android.app.Activity
import android.net.Uri
import base.BaseActivity
import app.di.editprofile.EditProfileNavigator
import com.b21.feature.cropimage.presentation.CroppingActivity
import java.io.File

class CropNavigator(private val navigator: Navigator, private val activity: Activity) : EditProfileNavigator {

    override fun savePhoto(sourceUri: Uri, destinationFile: File, requestCode: Int) {
        // The last createIntent argument is true here, while CroppingNavigator passes false when
        // it opens the same screen.
        activity.startActivityForResult(CroppingActivity.createIntent(activity, sourceUri, destinationFile, true), requestCode)
    }

    override fun dismiss() {
        // dismiss forwards to finish.
        navigator.finish()
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : EditProfileNavigator.EditProfileNavigatorFactory {

        override fun create(activity: BaseActivity): EditProfileNavigator {
            return CropNavigator(factory.createNavigator(activity), activity)
        }

    }

}
