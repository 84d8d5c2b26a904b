package com.zenrizo

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Images.Media
import org.robolectric.Robolectric
import java.io.File

/**
 * Test stand-in of the device's media store (authority "media"), which Robolectric lacks: the
 * images table over SQLite, as the platform's provider answers the app's queries, and each image's
 * file. [add] puts a photo in it as the camera or a download would.
 */
class MediaStoreStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER, datetaken INTEGER, mime_type TEXT)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        SQLiteQueryBuilder().apply { tables = "images" }.query(db, projection, selection, args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.rawQuery("SELECT _data FROM images WHERE _id = ?", arrayOf(uri.lastPathSegment)).use { it.moveToFirst(); it.getString(0) }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri) = "image/jpeg"
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Installs the media store and puts the photo [file] in the album [album]; gives its uri. */
        fun install(file: File, album: String): Uri {
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
            val now = System.currentTimeMillis()
            return androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
                .insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put(Media.DATA, file.absolutePath); put(Media.BUCKET_ID, album.hashCode().toString())
                    put(Media.BUCKET_DISPLAY_NAME, album); put(Media.DATE_ADDED, now / 1000); put(Media.DATE_TAKEN, now)
                    put(Media.MIME_TYPE, "image/jpeg")
                })!!
        }
    }
}
