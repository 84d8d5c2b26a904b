package controlpanel

import io.reactivex.Observable as p_2

/**
 * Each new panel starts with one LoadPostControlPanel action, so loading needs no intent.
 */
class InitialActionProvider : () -> p_2<ControlPanelAction> {
    override fun invoke(): p_2<ControlPanelAction> {
        return p_2.just(ControlPanelAction.LoadPostControlPanel)
    }
}
