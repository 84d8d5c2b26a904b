/*
 * State of the share flow, whose only case is the IdleState object.
 */
package app.share2

sealed class ShareState {
    object IdleState : ShareState()
}
