package app.velvozo.inject

import io.reactivex.ObservableSource

/**
 * The brands collaboration popup: its events go out through events, and dismiss closes it.
 */
interface VelvoZoView {
    val events: ObservableSource<VelvoZoEvent>

    fun dismiss()
}
