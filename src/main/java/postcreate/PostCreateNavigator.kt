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

  fun showPublishedPost(secret: String)

  fun showMain()

  fun showProductPicker(message: Int)

  fun showCapturedImage(requestCode: Int, capturedImageUri: Uri, captureImageFile: File)
}
