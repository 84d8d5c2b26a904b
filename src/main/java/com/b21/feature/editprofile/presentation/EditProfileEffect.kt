/*
 * Effects the actor emits: EditProfileStateReducer folds each into EditProfileState, LoadProfile
 * is also published as UpdateData news, and ShowError is answered with a ReloadProfile action.
 */
package com.b21.feature.editprofile.presentation

sealed class EditProfileEffect {
    object ShowLoading : EditProfileEffect()
    /**
     * profileImage may be null; it is copied unchanged into the state's selectedPhoto and into the
     * news.
     */
    data class LoadProfile(val username: String, val fullname: String, val email: String, val description: String, val profileImage: String?) : EditProfileEffect()
    object UpdateSuccess : EditProfileEffect()
    object ShowContent : EditProfileEffect()
    object ShowError : EditProfileEffect()
    object CloseScreen : EditProfileEffect()
    data class SelectedImage(val selectedPhoto: String) : EditProfileEffect()
    data class UpdateDescription(val description: String) : EditProfileEffect()
    data class UpdateEmail(val email: String) : EditProfileEffect()
    data class UpdateName(val name: String) : EditProfileEffect()
    data class UpdateUsername(val username: String) : EditProfileEffect()
}
