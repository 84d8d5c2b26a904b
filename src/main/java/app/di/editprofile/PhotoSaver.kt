package app.di.editprofile

import android.net.Uri
import base.BaseActivity
import java.io.File

interface PhotoSaver {
    fun savePhoto(uri: Uri, destinationFile: File, widht: Int)
    fun dismiss()

    /**
     * Builds one PhotoSaver for the BaseActivity passed to create.
     */
    interface PhotoSaverFactory{
        fun create(activity: BaseActivity): PhotoSaver
    }
}
