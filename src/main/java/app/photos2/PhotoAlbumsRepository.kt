/*
 * Turns the buckets from PhotosManager into a list of Album values, led by an all-photos album,
 * and exposes paged photos for a single bucket.
 */
package app.photos2

import android.content.res.Resources
import android.net.Uri
import app.photos.PhotoWithCaption
import com.zenrizo.R
import io.reactivex.Flowable
import io.reactivex.Single
import androidx.paging.PagedList

class PhotoAlbumsRepository(
    private val photosManager: PhotosManager,
    private val resources: Resources)
{

    private fun buildPhotoAlbums(): Single<List<Album>> {

        // startWith emits the all-photos album first, so it always heads the list. toList emits
        // one list once the bucket stream completes, and the whole list fails if the bucket query
        // fails.
        return photosManager.buckets
            .flatMapPublisher {
                Flowable.fromIterable(it)
            }
            .map {
                Album(it.id, it.name, it.thumbnailUri, it.count)
            }
            .startWith(Single.zip(photosManager.newestPhotoUri, photosManager.photoCount) { uri, count  ->
                createAllPhotosAlbum(uri, count)
            }.toFlowable())
            .toList()
    }

    /**
     * Gets Uri.EMPTY and 0 when PhotosManager finds no photo or its query fails, so this album is
     * still built.
     */
    private fun createAllPhotosAlbum(uri: Uri, count: Long): Album {
        return Album(
            id =  null,
            title = resources.getString(R.string.publish_albums_all_photos),
            thumbnailUri = uri,
            photoCount = count
        )
    }

    fun observePhotoAlbums(): Flowable<List<Album>> {
        return buildPhotoAlbums().toFlowable()
    }

    /**
     * A null bucket id makes PhotosManager skip the bucket filter and page every photo, 100 per
     * page.
     */
    fun getPhotosInBucket(buckedId: String?):  Flowable<PagedList<PhotoWithCaption>> {
        return photosManager.getPhotos2(buckedId, 100)
    }
}
