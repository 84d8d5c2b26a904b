/*
 * News published in answer to effects: UpdateData mirrors a LoadProfile, and NoUpdate follows
 * UpdateSuccess.
 */
package com.b21.feature.editprofile.presentation

sealed class EditProfileNews {
    data class UpdateData(val username: String, val fullname: String, val email: String, val description: String, val selectedPhoto: String?) : EditProfileNews()
    object NoUpdate : EditProfileNews()

}
