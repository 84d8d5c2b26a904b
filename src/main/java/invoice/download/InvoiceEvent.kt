/*
 * One-off signals about an invoice download: finished with a file name, or idle.
 */
package invoice.download

sealed class InvoiceEvent {

    data class DownloadSuccessful(val fileName: String) : InvoiceEvent()

    object Idle : InvoiceEvent()
}
