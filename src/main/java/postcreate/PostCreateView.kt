package postcreate

import android.net.Uri
import base.BaseActivity
import java.io.File

interface PostCreateView {

  interface Factory {
    /**
     * The activity is passed when the view is created, not when the factory is made.
     */
    fun createView(activity: BaseActivity): PostCreateView
  }

  fun showDraftCaption(secret: String)

  fun hideProgress()

  fun showError(message: Int)

  fun showCapturedImage(requestCode: Int, capturedImageUri: Uri, captureImageFile: File)
}
