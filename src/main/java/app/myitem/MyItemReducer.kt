/*
 * Folds each effect into a new state copy. Loading sets the busy flag and clears any error.
 * LoadFailed does the reverse. ProductAdded only clears isLoading and leaves the page for the
 * reload that follows.
 */
package app.myitem

class MyItemReducer : (MyItemState, MyItemEffect) -> MyItemState {
    override fun invoke(
            state: MyItemState,
            effect: MyItemEffect
    ): MyItemState {
        return when (effect) {

            is MyItemEffect.UpdatedData -> state.copy(
                    postsPage = effect.postsPage,
                    isLoading = false,
                    isError = false,
                    query = effect.query
            )

            is MyItemEffect.Loading ->
                state.copy(isLoading = true, isError = false)

            is MyItemEffect.LoadFailed ->
                state.copy(isLoading = false, isError = true)

            is MyItemEffect.ProductAdded ->
                state.copy(isLoading = false)
        }

    }


}
