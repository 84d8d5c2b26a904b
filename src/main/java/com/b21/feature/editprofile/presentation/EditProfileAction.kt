/*
 * Lists the inputs the effect handler reacts to: loading or reloading the profile, edits to single
 * fields, an image choice, account deletion and discarding changes.
 */
package com.b21.feature.editprofile.presentation

sealed class EditProfileAction {
  object LoadUserProfileInfo : EditProfileAction()
  data class SelectedImage(val selectedPhoto: String) : EditProfileAction()
  data class UpdateName(val name: String) : EditProfileAction()
  data class UpdateDescription(val description: String) : EditProfileAction()
  data class UpdateEmail(val email: String) : EditProfileAction()
  data class UpdateUsername(val username: String) : EditProfileAction()
  object ReloadProfile : EditProfileAction()
  object DeleteUser : EditProfileAction()
  object DiscardChanges : EditProfileAction()
}
