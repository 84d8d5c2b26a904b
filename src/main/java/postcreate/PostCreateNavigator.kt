package postcreate

import android.net.Uri
import base.BaseActivity
import java.io.File

interface PostCreateNavigator {

  interface Factory {
    /**
     * The activity is passed when the navigator is created, not when the factory is made.
     */
    fun createNavigator(activity: BaseActivity): PostCreateNavigator
  }

  fun showDraftCaption(secret: String)

  fun hideProgress()

  fun showError(message: Int)

  fun showCapturedImage(requestCode: Int, capturedImageUri: Uri, captureImageFile: File)
}
