package com.b21.feature.editprofile.presentation

/**
 * Profile-screen edits. The object cases carry no payload; each data case holds the new value for
 * one field.
 */
sealed class EditProfileAction2 {
    object RemoveImage : EditProfileAction2()
    object DiscardChanges : EditProfileAction2()
    data class SelectedImage(val data: String) : EditProfileAction2()
    data class UpdateName(val name: String) : EditProfileAction2()
    data class UpdateUsername(val username: String) : EditProfileAction2()
    data class UpdateDescription(val description: String) : EditProfileAction2()
    data class UpdateEmail(val email: String) : EditProfileAction2()
}
