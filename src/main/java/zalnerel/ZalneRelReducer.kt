/*
 * Maps a wish and the current state to an action, or to null for no action; scrolling asks for the
 * next page only while in Data.
 */
package zalnerel

import app.extensions.isNearEnd

class ZalneRelReducer :
  (ZalneRelWish, ZalneRelState) -> ZalneRelAction? {
  override fun invoke(
    wish: ZalneRelWish,
    state: ZalneRelState,
  ): ZalneRelAction? = when (wish) {
    is ZalneRelWish.RecyclerViewScroll -> if (state is ZalneRelState.Data){
      if(state.page.isNearEnd(lastVisibleItem = wish.lastVisibleItemPosition))
        ZalneRelAction.Paginate(state.page.next!!) else null
    } else null
    ZalneRelWish.RefreshWish -> ZalneRelAction.Refresh
    ZalneRelWish.LoadingWish -> ZalneRelAction.Loading
  }
}
