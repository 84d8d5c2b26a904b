/*
 * Holds the share screen's only state, Idle, which no effect ever replaces.
 */
package share.action

sealed class ShareState {
    object Idle : ShareState()
}
