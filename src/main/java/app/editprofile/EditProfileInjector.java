/*
 * Assigns an EditProfileActivity's presenter, Glide RequestManager and MessageBanner by writing
 * straight into its fields, one static setter per field; nothing is checked, so a null argument is
 * simply stored.
 */
package app.editprofile;

import com.b21.feature.editprofile.presentation.EditProfileActivity;
import com.b21.feature.editprofile.presentation.EditProfilePresenter;
import com.bumptech.glide.RequestManager;

import views.MessageBanner;

public final class EditProfileInjector {
  public static void injectPresenter(EditProfileActivity instance, EditProfilePresenter p) {
    instance.editProfilePresenter = p;
  }

  public static void injectRequestManager(EditProfileActivity instance, RequestManager p) {
    instance.requestManager = p;
  }

  public static void injectImageLoader(EditProfileActivity instance, MessageBanner p) {
    instance.topSnackViewManager = p;
  }
}
