package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for images the user picks or crops.
 */
public final class ImageUtils {

  private ImageUtils() {
  }

  /**
   * Decodes the image behind a content or file URI. Throws IOException when the URI can't be
   * opened or holds no decodable image.
   */
  public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
    try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
      if (stream == null) {
        throw new IOException("No content for " + uri);
      }
      Bitmap bitmap = BitmapFactory.decodeStream(stream);
      if (bitmap == null) {
        throw new IOException("Not an image: " + uri);
      }
      return bitmap;
    }
  }
}
