package app.video

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import java.io.IOException
import io.reactivex.Single

/**
 * Utility class to load a bitmap from a url asynchronously. Internally uses Glide and defers the
 * blocking load of the resulting bitmap until subscription.
 */
open class UrlBitmapLoader(private val requestManager: RequestManager) {

  open fun loadBitmap(url: String,
                      widthBackground: Int,
                      heightBackground: Int): Single<Bitmap> {
    // Nothing inside this lambda runs until it is invoked, so the blocking get() happens there and
    // not at call time.
    return Single.defer {
      try {
        val resultBitmap = requestManager.asBitmap()
            .load(url)
            .override(widthBackground, heightBackground)
            .submit()
            .get()
        Single.just(resultBitmap)
      } catch (e: IOException) {
        Single.error(e)
      }
    }
  }
}
