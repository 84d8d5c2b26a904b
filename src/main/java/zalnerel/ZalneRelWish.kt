/*
 * Inputs the reducer maps to actions; a scroll carries the last visible position.
 */
package zalnerel

sealed class ZalneRelWish {
  data class RecyclerViewScroll(val lastVisibleItemPosition:Int) : ZalneRelWish()
  object RefreshWish : ZalneRelWish()
  object LoadingWish:ZalneRelWish()
}
