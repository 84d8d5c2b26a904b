/*
 * Inputs the actor handles: initial load, forced refresh, fetching a next page and downloading one
 * invoice.
 */
package invoice.download

sealed class InvoiceAction {

    data class Paginate(val nextPage: String) : InvoiceAction()

    object Reset : InvoiceAction()

    object Load : InvoiceAction()

    data class DownloadInvoice(val url: String, val date: String) : InvoiceAction()
}
