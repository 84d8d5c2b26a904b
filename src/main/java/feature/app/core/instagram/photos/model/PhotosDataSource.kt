package feature.app.core.instagram.photos.model

import app.model.Page
import app.photos.PhotoWithCaption
import app.model.Response
import io.reactivex.Flowable

/**
 * The linked Instagram account's photos, page after page on one stream.
 */
interface PhotosDataSource {

    fun getPhotos(): Flowable<Response<Page<List<PhotoWithCaption>>, PhotosState>>

    fun refresh()

    /** Asks for the page at url; it arrives on the stream of getPhotos(). */
    fun getPhotos(url: String)
}
