/*
 * Translates each wish into an action, passing Reset and DownloadInvoice straight through. Scroll
 * becomes Paginate only near the end of a loaded, non-empty page that has a next page; otherwise
 * it yields null.
 */
package invoice.download


class InvoiceWishMapper : Function2<InvoiceWish, InvoiceState, InvoiceAction?> {

    override fun invoke(wish: InvoiceWish, state: InvoiceState): InvoiceAction? {
        return when (wish) {
            is InvoiceWish.Scroll -> buildPaginate(wish.lastVisibleItemPosition, state)
            is InvoiceWish.Reset -> InvoiceAction.Reset
            is InvoiceWish.DownloadInvoice -> InvoiceAction.DownloadInvoice(wish.url, wish.date)
        }
    }

    private fun buildPaginate(lastVisiblePosition: Int, state: InvoiceState): InvoiceAction.Paginate? {
        if (state is InvoiceState.Data) {
            val itemCount = state.withdrawals.data.size
            val nextPage = state.withdrawals.next

            if (itemCount > 0 && nextPage != null) {
                // Request the next page once the last visible item is within 4 items of the end
                val itemPageThreshold = itemCount - 4

                // Example: with 20 items the threshold is 16, so positions 16 and above request
                // the next page and position 15 yields null.
                if (itemPageThreshold <= lastVisiblePosition) {
                    return InvoiceAction.Paginate(nextPage)
                }
            }
        }

        return null
    }
}
