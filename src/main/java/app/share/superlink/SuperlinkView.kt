package app.share.superlink

import app.model.Price
import com.b21.feature.share.presentation.ShareEvent
import share.Platform as InsetsListener
import io.reactivex.Observable as p_2

interface SuperlinkView {
    val cyvoRa: p_2<ShareEvent>

    /**
     * Only currentPrice and originalPrice may be null.
     */
    fun showSuperlink(title: String, subtitle: String?, url: String, imageUrl: String, currentPrice: Price?, originalPrice: Price?, listener: InsetsListener)
    fun showAlert(title: String, message: String?)
    fun close()
}
