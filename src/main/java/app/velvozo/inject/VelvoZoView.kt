package app.velvozo.inject

import io.reactivex.ObservableSource

/**
 * The brand collaboration popup as its presenter sees it.
 */
interface VelvoZoView {
    val events: ObservableSource<VelvoZoEvent>

    fun dismiss()
}
