/*
 * User intentions from the screen: scrolled to a position, refresh, or download an invoice.
 */
package invoice.download

sealed class InvoiceWish {

    data class Scroll(val lastVisibleItemPosition: Int) : InvoiceWish()

    object Reset : InvoiceWish()

    data class DownloadInvoice(val url: String, val date: String) : InvoiceWish()
}
