/*
 * Contract between the edit-profile screen and its presenter: the screen emits user input as an
 * Observable of actions and is driven through render, showProfile and closeScreen.
 */
package com.b21.feature.editprofile.presentation

import android.net.Uri
import app.editprofile.EditProfileState
import io.reactivex.Observable
import java.io.File

interface EditProfileView {
    sealed class EditProfileAction {
        data class SelectedImage(val data: String) : EditProfileAction()
        data class UpdateDescription(val description: String) : EditProfileAction()
        object Cancel : EditProfileAction()
        data class UpdateUserName(val username: String) : EditProfileAction()
        data class UpdateName(val name: String) : EditProfileAction()
        data class UpdateEmail(val email: String) : EditProfileAction()
        /**
         * CropImage carries the source Uri, the destination File and an Int request code chosen by
         * the sender.
         */
        data class CropImage(val uri: Uri, val destinationFile: File, val requestCode: Int) : EditProfileAction()
        object SaveProfile : EditProfileAction()
        object PickImage: EditProfileAction()
        object DeleteAccount : EditProfileAction()
        object Retry : EditProfileAction()
        object Logout : EditProfileAction()
    }

    /**
     * Every user action leaves the view through this stream.
     */
    val intents: Observable<EditProfileAction>

    /**
     * render receives the full state each time, not only what changed.
     */
    fun render(state: EditProfileState)

    /**
     * profileImage may be null, like the image in LoadProfile and UpdateData.
     */
    fun showProfile(username: String, fullname: String, email: String, description: String, profileImage: String?)

    fun closeScreen()

}
