/*
 * Effects the actor emits; the reducer turns all but ActionFailedEffect into states, and the
 * navigation mapper turns approval, discard and failure into navigation.
 */
package controlpanel

import app.controlpanel.model.PostControlPanel
import app.model.Page

sealed class ControlPanelEffect {
    data class ShowPostList(
        val postControlPanelPage: Page<List<PostControlPanel>>
    ) : ControlPanelEffect()

    object Loading : ControlPanelEffect()
    object LoadFailedEffect : ControlPanelEffect()

    object ActionFailedEffect : ControlPanelEffect()
    object PostApprovedEffect : ControlPanelEffect()
    object PostDiscardedEffect : ControlPanelEffect()
}
