/*
 * Supplies BaseViewModel with the panel's pieces: LoadingState as the first state,
 * InitialActionProvider's load action, the intent mapper, the actor built from both use cases and
 * the main scheduler, the reducer, and the navigation mapper.
 */
package controlpanel

import app.moderation.ControlPanelPosts
import app.moderation.ModerationActions
import io.reactivex.Scheduler
import viewmodel.BaseViewModel

open class ControlPanelViewModel(
    getPostsByTypeUseCase: ControlPanelPosts,
    actionsUseCase: ModerationActions,
    mainScheduler: Scheduler
) : BaseViewModel<ControlPanelIntent, ControlPanelAction, ControlPanelEffect, ControlPanelState, ControlPanelNavigation>(
    initialState = ControlPanelState.LoadingState,
    initialAction = InitialActionProvider(),
    wishMapper = ControlPanelIntentMapper(),
    actor = ControlPanelActor(
        getPostsByTypeUseCase,
        actionsUseCase,
        mainScheduler
    ),
    reducer = ControlPanelReducer(),
    navigationMapper = ControlPanelNavigationMapper()
)
