/*
 * Reads the device image store through a ContentResolver and wraps each query in an RxJava Single
 * that runs on the io scheduler. Bucket rows are grouped by bucket id, and the highest image id in
 * each bucket serves as its thumbnail. The newest photo and the photo count feed the all-photos
 * album, and photos are paged through a DataSource factory. Each query runs inside defer, so its
 * cursor opens on subscription and use closes it before the result is emitted.
 */
package app.photos2

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.photos.PhotoWithCaption
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import app.media2.CursorPagedSource

class PhotosManager(
    private val contentResolver: ContentResolver,
    private val exceptionLogger: ExceptionLogger,
    private val io: Scheduler
) {

    /** Queries photo ids, only from the given bucket when one is given, newest first */
    private fun queryPhotoIdsInBucket(bucketId: String?): Cursor = contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media._ID),
        bucketId?.let { MediaStore.Images.Media.BUCKET_ID + " = ?" },
        bucketId?.let { arrayOf(it) },
        MediaStore.Images.Media.DATE_ADDED + " DESC"
    )!!

    /** Reads the image buckets on the io scheduler */
    val buckets: Single<List<Bucket>>
        get() = Single.defer {
            // defer delays the query until subscription, so it runs on io rather than on the
            // thread that reads the property.
            queryBuckets()
        }.subscribeOn(io)

    /**
     * Falls back to Uri.EMPTY when the query fails or when there is no image, because
     * queryNewestPhotoUri throws in that case.
     */
    val newestPhotoUri: Single<Uri>
        get() = Single.defer { queryNewestPhotoUri() }
            .onErrorReturnItem(Uri.EMPTY)
            .subscribeOn(io)

    /**
     * Falls back to 0 when counting fails.
     */
    val photoCount: Single<Long>
        get() = Single.defer { countPhotos() }
            .onErrorReturnItem(0)
            .subscribeOn(io)

    private fun queryBuckets(): Single<List<Bucket>> {

        // The selection closes the provider's WHERE parenthesis and opens a GROUP BY, so the SQL
        // reads WHERE (BUCKET_ID IS NOT NULL) GROUP BY (BUCKET_ID). This gives one row per bucket
        // with its count and highest image id. The trick relies on the provider wrapping the
        // selection in parentheses.
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                "MAX(${MediaStore.Images.Media._ID})", // Trick to get last image in bucket, used as its thumbnail
                "COUNT(" + MediaStore.Images.Media.BUCKET_ID + ")"
            ),
            MediaStore.Images.Media.BUCKET_ID + " IS NOT NULL) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )!!

        return cursor.use {
            val buckets = mutableListOf<Bucket>()


            while (cursor.moveToNext()) {
                // A row that fails to read is logged and skipped, so one bad bucket does not drop
                // the others.
                try {
                    // Column indexes follow the projection order: id, name, highest image id,
                    // count.
                    val id = cursor.getString(0)
                    val name = cursor.getString(1)
                    val imageId = cursor.getString(2)
                    val count = cursor.getLong(3)

                    // For example, image id 42 yields EXTERNAL_CONTENT_URI with /42 appended.
                    val thumbnailUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
                    buckets.add(Bucket(id, name, thumbnailUri, count))
                } catch (e: Exception) {
                    exceptionLogger.logException(e, "Error getting bucket for PhotosManager")
                }
            }

            // toList takes the copy while the cursor is still open, and use closes the cursor
            // after this block returns.
            Single.just(buckets.toList())
        }

    }

    private fun queryNewestPhotoUri(): Single<Uri> {
        // LIMIT is appended to the sort order, so at most one row comes back: the image with the
        // latest DATE_TAKEN.
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC LIMIT 1"
        )!!

        return cursor.use {
            if (cursor.moveToNext()) {
                val id = cursor.getString(0)
                Single.just(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
            } else {
                // Thrown inside defer, so it reaches newestPhotoUri as an error and becomes
                // Uri.EMPTY there.
                throw Exception("There\'s not newest photo")
            }
        }
    }

    private fun countPhotos(): Single<Long> {
        // Only the row count is used, so a single id column is enough.
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            null
        )!!

        return cursor.use {
            Single.just(cursor.count.toLong())
        }.onErrorReturnItem(0L)
    }

    /** Pages the content URIs of the photos read from a cursor */

    class PhotoPageDataSource(
        cursorProvider: () -> Cursor
    ) : CursorPagedSource<PhotoWithCaption>(cursorProvider) {

        /**
         * Column 0 is the image id from queryPhotoIdsInBucket's one-column projection, and the
         * caption is left empty.
         */
        override fun mapRow(cursor: Cursor): PhotoWithCaption =
            Uri
                .withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0))
                .toString().let {
                    PhotoWithCaption(it, "")
                }
    }

    /**
     * One grouped bucket row, whose thumbnail is the image with the highest id in that bucket.
     */
    data class Bucket(val id: String, val name: String, val thumbnailUri: Uri, val count: Long)
    fun getPhotos2(bucketId: String?, pageSize: Int): Flowable<PagedList<PhotoWithCaption>> {
        /**
         * The paging library calls create for every new data source, and each call opens a fresh
         * cursor with the captured bucket id.
         */
        class Factory : DataSource.Factory<Int, PhotoWithCaption>() {
            override fun create() = PhotoPageDataSource {
                queryPhotoIdsInBucket(bucketId)
            }
        }

        /**
         * Pages are fetched on io, and BUFFER holds every emitted PagedList when the subscriber
         * falls behind.
         */
        return RxPagedListBuilder(Factory(), pageSize)
                .setFetchScheduler(io)
                .buildFlowable(BackpressureStrategy.BUFFER)
    }

}
