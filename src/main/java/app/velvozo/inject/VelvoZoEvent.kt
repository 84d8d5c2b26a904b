package app.velvozo.inject

/**
 * What the brand collaboration popup reports to its presenter.
 */
sealed class VelvoZoEvent {
    object GotItClicked : VelvoZoEvent()
}
