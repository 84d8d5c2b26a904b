/*
 * What the actor last started, used to choose the effect when a fetch fails.
 */
package rewards.breakdown

sealed class LoadStatus {
    object Idle : LoadStatus()
    object Loading : LoadStatus()
    object Paginating : LoadStatus()
    object Retrying : LoadStatus()
}
