/*
 * Starts the screens and system intents that post creation moves through, all from the activity
 * given at construction. Camera and gallery use startActivityForResult, so their results come back
 * to that activity with the given request code. The other moves use plain startActivity or back
 * navigation.
 */
package postcreate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import app.analytics2.NavigationTracker
import com.b21.feature.publish.presentation.caption.CaptionActivity
import com.b21.feature.publish.presentation.publish.TaggingActivity
import base.BaseActivity
import pc.PostCreate
import java.io.File

open class PostNavigator(
  private val activity: BaseActivity,
  private val eventManager: NavigationTracker
) {

  open fun navigateBack() {
    activity.onBackPressed()
  }

  open fun openCaption(postCreate: PostCreate) {
    // The tagging-finished event is tracked on every call, before the caption screen starts.
    eventManager.trackTaggingFinished()
    activity.startActivity(CaptionActivity.createIntent(activity, postCreate))
  }

  open fun openAppSettings() {
    // The package URI points the system settings screen at this app; NEW_TASK, NO_HISTORY and
    // EXCLUDE_FROM_RECENTS keep that screen out of this task and out of recents.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
        "package",
        activity.packageName, null))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    activity.startActivity(intent)
  }

  open fun openCamera(requestCode: Int, path: File) {
    val captureImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    // From API 23 (M) the camera gets a content URI from the FileProvider authority with read and
    // write grants; earlier releases get a plain file URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val photoURI = FileProvider.getUriForFile(
          activity, "com.zenrizo.provider",
          path)
      captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
      captureImageIntent.addFlags(
          Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    } else {
      captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path))
    }
    activity.startActivityForResult(captureImageIntent, requestCode)
  }

  open fun openGallery(requestCode: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    intent.addCategory(Intent.CATEGORY_OPENABLE)

    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    activity.startActivityForResult(intent, requestCode)
  }

  open fun openTagging(uri: Uri, displayHeight: Float, caption: String) {
    activity.startActivity(TaggingActivity.newImageIntent(activity, uri, displayHeight, caption))
  }
}
