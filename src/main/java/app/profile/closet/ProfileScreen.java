/*
 * Profile screen contract: show or hide a loader, show an error, render a profile with ownership
 * and closet flags, and a ready callback.
 */
package app.profile.closet;

import app.profiles.Profile;

public interface ProfileScreen {
  void showLoader();

  void hideLoader();

  void showError();

  void showProfile(Profile profile, boolean isMe, boolean hasClosets,
      boolean notifyAdapterChange);

  void onReady();
}
