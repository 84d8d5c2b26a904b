/*
 * UI intents that the store's bootstrapper turns into actions or ignores.
 */
package rewards.breakdown

sealed class Wish {
    object Retry : Wish()
    object Load : Wish()
    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : Wish()
}
