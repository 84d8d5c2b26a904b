/*
 * Shows the device photo library as a grid for starting a post, with album filtering and a way out
 * to the system gallery. On lifecycle create it checks read-storage access, and once that is
 * granted subscribe wires repository streams and view click events to the view and navigators,
 * delivering everything on the main scheduler. The selected album id is the shared state: the
 * filter stream writes it, saveState and restoreState carry it through SavedState, and
 * showCroppedPhoto reads it for analytics. Permission results go from the host through
 * onRequestPermissionsResult to the helper, which calls back onPermissionResult.
 */
package com.b21.feature.publish.presentation.publish

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.TaggingEventTracker
import app.media2.PermissionHelper
import app.media2.StoragePermission
import app.media2.StoragePermission.READ_EXTERNAL_STORAGE
import app.photos.PhotoWithCaption
import app.photos2.PhotoAlbumsRepository
import io.reactivex.BackpressureStrategy.BUFFER
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import postcreate.PostCreateNavigator
import postcreate.PostNavigator
import androidx.paging.PagedList
import com.b21.feature.publish.presentation.publish.PublishGridPresenter

class LibraryPublishPresenter(
    private val view: PublishGridPresenter.View<PagedList<PhotoWithCaption>>,
    private val permissionHelper: PermissionHelper,
    private val mediaManager: PhotoAlbumsRepository,
    private val navigator: PostNavigator,
    private val outNavigator: PostCreateNavigator,
    private val eventManager: TaggingEventTracker,
    private val io: Scheduler,
    private val main: Scheduler
) : PublishGridPresenter, DefaultLifecycleObserver, PermissionHelper.PermissionListener {

    /**
     * Null means no album filter; the filter stream maps an empty id back to null, so an empty
     * string is never stored here.
     */
    private var selectedAlbumId: String? = null

    /**
     * Holds every subscription made in subscribe so that onDestroy can end them together.
     */
    private val disposables = CompositeDisposable()

    override fun close() {
        navigator.navigateBack()
    }

    /**
     * Each call adds a new set of subscriptions; the current album id is read once, when the
     * filter stream is subscribed.
     */
    private fun subscribe() {
        disposables.add(
            mediaManager
                .observePhotoAlbums()
                .observeOn(main)
                .subscribe({ view.showAlbums(it) }, { throw RuntimeException(it) })
        )

        // The same click stream is split by event type into album filtering, gallery opening and
        // picked-image handling.
        val clicks = view.clicks()

        // An empty album id stands for all photos.
        val filterClicks = clicks.ofType(PublishGridPresenter.View.ClickEvent.Album::class.java)
            .map { it.album.id.orEmpty() }
            .startWith(selectedAlbumId.orEmpty())
            .distinctUntilChanged()
            .doOnNext { selectedAlbumId = it.takeIf(String::isNotEmpty) }
            .toFlowable(BUFFER)
        // switchMap drops the previous bucket query when a new id arrives, so choosing album A and
        // then B quickly shows only B's photos; an empty id becomes a null bucket, meaning all
        // photos.
        disposables.add(
            filterClicks
                .switchMap { mediaManager.getPhotosInBucket(it.takeIf(String::isNotEmpty)) }
                .observeOn(main)
                .subscribe(
                    { view.showPhotos(it) },
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )

        disposables.add(
            clicks.ofType(PublishGridPresenter.View.ClickEvent.PickImageClick::class.java)
                .observeOn(main)
                .subscribe(
                    { navigator.openGallery(1001) },
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )

        disposables.add(
            clicks.ofType(PublishGridPresenter.View.ClickEvent.PickImageSelected::class.java)
                .observeOn(main)
                .subscribe(
                    { outNavigator.showCapturedImage(1002, it.uri, it.output) },
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )
    }

    override fun restoreState(state: Parcelable) {
        // Must run before permission is granted in onCreate, because startWith reads the id only
        // at subscription time; any other Parcelable type fails the cast.
        selectedAlbumId = (state as SavedState).albumId
    }

    override fun saveState(): Parcelable = SavedState(selectedAlbumId)

    override fun onCreate(owner: LifecycleOwner) {
        // With no access and no rationale to show, the system request is made directly.
        withReadStoragePermission { permissionHelper.requestPermission(READ_EXTERNAL_STORAGE) }
    }

    // Subscribes when storage access is granted, otherwise shows the rationale or runs [action].
    private fun withReadStoragePermission(action: () -> Unit) {
        when {
            permissionHelper.hasPermission(READ_EXTERNAL_STORAGE) -> subscribe()
            permissionHelper.shouldShowRationale(READ_EXTERNAL_STORAGE) ->
                view.requestCameraPermission { permissionHelper.requestPermission(READ_EXTERNAL_STORAGE) }
            else -> action()
        }
    }

    override fun onPermissionResult(permission: StoragePermission, showRationale: Boolean) {
        // Re-runs the same check after the user answers: granted subscribes, rationale explains
        // again, and otherwise the view offers the app settings.
        withReadStoragePermission { view.requestStoragePermission { navigator.openAppSettings() } }
    }

    override fun showCroppedPhoto(uri: Uri, ratio: Float, caption: String) {
        // For example, a null id logs All, while a stored id such as "42" logs Albums.
        val imageSource = when (selectedAlbumId) {
            null -> TaggingEventTracker.ImageSource.All
            else -> TaggingEventTracker.ImageSource.Albums
        }
        eventManager.logPostImageSelected(imageSource)
        navigator.openTagging(uri, ratio, caption)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A disposed CompositeDisposable also disposes anything added afterwards, so a later
        // subscribe call would not deliver events.
        disposables.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Parcels a single nullable string; createFromParcel reads it back in the same order it was
     * written.
     */
    class SavedState(val albumId: String?) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(albumId)
        }

        override fun toString(): String =
            "State(selectedAlbumId=$albumId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedState) return false

            if (albumId != other.albumId) return false

            return true
        }

        /**
         * Agrees with equals: two states with the same id, or both null, give the same hash.
         */
        override fun hashCode(): Int = albumId?.hashCode() ?: 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState =
                    SavedState(parcel.readString())

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
