/*
 * Commands the breakdown feature runs; the action processor turns each one into effects.
 */
package feature.breakdown

sealed class BreakdownAction {
    object LoadingAction : BreakdownAction()
    object LoadAction : BreakdownAction()
    object RefreshAction : BreakdownAction()
    data class Paginate(val nextPage: String) : BreakdownAction()
}
