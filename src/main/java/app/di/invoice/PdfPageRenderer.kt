/*
 * Renders page 0 of a PDF from folder into a new ARGB_8888 bitmap sized to the page's own width
 * and height. Resources are closed in reverse order of opening, the page and then the renderer,
 * even when rendering throws.
 */
package app.di.invoice

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import java.io.File

open class PdfPageRenderer(private val folder: File) {

    open fun renderFirstPage(filename: String): Bitmap {

        val pdf = File(folder, filename)
        val descriptor =
            ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = try {
            PdfRenderer(descriptor)
        } catch (e: Exception) {
            // Until the renderer exists, nothing else owns the descriptor, so it is closed here
            // before the exception is rethrown.
            descriptor.close()
            throw e
        }
        try {
            val page = renderer.openPage(0)
            try {
                val bitmap = Bitmap.createBitmap(
                    page.width,
                    page.height,
                    Bitmap.Config.ARGB_8888
                )

                // A null clip and a null transform make the whole page fill the bitmap.
                page.render(
                    bitmap,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                )
                return bitmap
            } finally {
                page.close()
            }
        } finally {
            renderer.close()
        }
    }
}
