/*
 * Supplies a single LoadPostControlPanel action, emitted once before completing, to start the
 * first load.
 */
package controlpanel

import io.reactivex.Observable

class InitialActionProvider : () -> Observable<ControlPanelAction> {
    override fun invoke(): Observable<ControlPanelAction> {
        return Observable.just(ControlPanelAction.LoadPostControlPanel)
    }
}
