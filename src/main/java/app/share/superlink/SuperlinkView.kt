/*
 * Defines a screen that shows a superlink and alerts, can close itself and emits share events
 * through cyvoRa.
 */
package app.share.superlink

import app.model.Price
import com.b21.feature.share.presentation.ShareEvent
import share.Platform
import io.reactivex.Observable

interface SuperlinkView {
    val cyvoRa: Observable<ShareEvent>

    fun showSuperlink(title: String, subtitle: String?, url: String, imageUrl: String, currentPrice: Price?, originalPrice: Price?, listener: Platform)
    fun showAlert(title: String, message: String?)
    fun close()
}
