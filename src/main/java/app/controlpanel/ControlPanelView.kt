/*
 * Contract for a control panel view that emits screen events and renders ControlPanelState.
 */
package app.controlpanel

import com.b21.feature.controlpanel.presentation.screen.ScreenEvent
import controlpanel.ControlPanelState
import io.reactivex.ObservableSource

interface ControlPanelView {
    val intents: ObservableSource<ScreenEvent>
    fun render(state: ControlPanelState)
    fun bind()
    fun release()
    fun unbind()
}
