/*
 * Contract between the publish grid screen and its lifecycle-observing presenter. The presenter
 * handles permission results, saves and restores its state as a Parcelable, and shows a cropped
 * photo. The view supplies a click stream and asks for storage or camera permission with a
 * callback to run once granted. It also displays albums or a photo list.
 */
package com.b21.feature.publish.presentation.publish

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import app.photos2.Album
import io.reactivex.Observable
import app.photos.PhotoWithCaption
import java.io.File

interface PublishGridPresenter : DefaultLifecycleObserver {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    fun restoreState(outState: Parcelable)
    fun saveState(): Parcelable
    fun close()
    fun showCroppedPhoto(uri: Uri, ratio: Float, caption: String)

    interface View<T : List<PhotoWithCaption?>> {
        fun clicks(): Observable<ClickEvent>
        fun requestStoragePermission(granted: () -> Unit)
        fun requestCameraPermission(onPermissionsGranted: () -> Unit)
        fun showAlbums(albums: List<Album>)
        fun showPhotos(photos: T)

        sealed class ClickEvent {
            data class Album(val album: app.photos2.Album) : ClickEvent()
            data class PickImageSelected(val uri: Uri, val output: File) : ClickEvent()
            object PickImageClick : ClickEvent()
        }
    }
}
