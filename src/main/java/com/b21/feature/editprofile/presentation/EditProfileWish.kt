/*
 * The edit-profile screen's wishes: three are data-free objects, and each of the other five
 * carries one string, the selected image data or a field's new value.
 */
package com.b21.feature.editprofile.presentation

sealed class EditProfileWish {
    object RemoveImage : EditProfileWish()
    object DiscardChanges : EditProfileWish()
    object Retry : EditProfileWish()
    data class SelectedImage(val data: String) : EditProfileWish()
    data class UpdateName(val name: String) : EditProfileWish()
    data class UpdateUsername(val username: String) : EditProfileWish()
    data class UpdateDescription(val description: String) : EditProfileWish()
    data class UpdateEmail(val email: String) : EditProfileWish()
}
