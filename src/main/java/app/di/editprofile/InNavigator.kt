package app.di.editprofile

import android.content.Intent
import base.BaseActivity

/**
 * The edit-profile screen's own navigation: picking a new profile photo from the gallery. The
 * result comes back to the activity's onActivityResult under request code 0, which crops it.
 */
class InNavigator(private val activity: BaseActivity) {

  fun pickImage() {
    val intent = Intent(Intent.ACTION_PICK).setType("image/*")
    activity.startActivityForResult(intent, 0)
  }
}
