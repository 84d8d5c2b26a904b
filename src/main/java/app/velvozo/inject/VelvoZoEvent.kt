package app.velvozo.inject

/**
 * What the user does on the brands collaboration popup.
 */
sealed class VelvoZoEvent {
    object GotItClicked : VelvoZoEvent()
}
