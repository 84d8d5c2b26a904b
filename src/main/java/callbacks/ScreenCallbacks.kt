/*
 * Two-method contract an implementer fulfils to react to being shown or hidden.
 */
package callbacks

interface ScreenCallbacks {
    fun onShow()
    fun onHide()
}
