/*
 * Computes the next EditProfileState from the current one and an effect, copying only the fields
 * that effect touches, so all other fields keep their values. The when lists every
 * EditProfileEffect subclass, and CloseScreen, ShowError and UpdateSuccess return the state
 * unchanged.
 */
package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState

class EditProfileStateReducer : (EditProfileState, EditProfileEffect) -> EditProfileState {
    override fun invoke(state: EditProfileState, effect: EditProfileEffect): EditProfileState {
        var newstate = state
        when (effect) {
            EditProfileEffect.ShowLoading -> newstate = newstate.copy(isLoading = false, error = true)
            is EditProfileEffect.LoadProfile -> newstate = newstate.copy(isLoading = false, error = false, description = effect.description, selectedPhoto = effect.profileImage, username = effect.username, fullname = effect.fullname, email = effect.email)
            is EditProfileEffect.SelectedImage -> newstate = newstate.copy(selectedPhoto = effect.selectedPhoto)
            is EditProfileEffect.UpdateDescription -> newstate = newstate.copy(description = effect.description)
            // Only isLoading changes here; error keeps whatever value it held.
            EditProfileEffect.ShowContent -> newstate = newstate.copy(isLoading = false)
            EditProfileEffect.CloseScreen -> { }
            is EditProfileEffect.UpdateName -> newstate = newstate.copy(fullname = effect.name)
            is EditProfileEffect.UpdateUsername -> newstate = newstate.copy(username = effect.username)
            is EditProfileEffect.UpdateEmail -> newstate = newstate.copy(email = effect.email)
            // No state change; EditProfileActionReducer answers ShowError with ReloadProfile.
            EditProfileEffect.ShowError -> { }
            EditProfileEffect.UpdateSuccess -> { }
        }
        return newstate
    }

}
