/*
 * Callback pair: one completion signal and one visibility change carrying a Boolean flag.
 */
package app.core

interface StatusListener {

    fun onCompleted()

    fun onVisibilityChanged(visible: Boolean)

}
