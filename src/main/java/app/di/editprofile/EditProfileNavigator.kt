package app.di.editprofile

import android.net.Uri
import base.BaseActivity
import java.io.File

interface EditProfileNavigator {
    fun savePhoto(uri: Uri, destinationFile: File, widht: Int)
    fun dismiss()

    /**
     * Builds one EditProfileNavigator for the BaseActivity passed to create.
     */
    interface EditProfileNavigatorFactory{
        fun create(activity: BaseActivity): EditProfileNavigator
    }
}
