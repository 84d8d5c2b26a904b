package feature.app.core.instagram.photos.model

import app.model.Page
import app.photos.PhotoWithCaption as InstagramPhoto
import app.model.Response as DataWithFlag
import io.reactivex.Flowable

/**
 * The linked Instagram account's photos, page after page on one stream.
 */
interface PhotosDataSource {

    fun getPhotos(): Flowable<DataWithFlag<Page<List<InstagramPhoto>>, PhotosState>>

    fun refresh()

    /** Asks for the page at url; it arrives on the stream of getPhotos(). */
    fun getPhotos(url: String)
}
