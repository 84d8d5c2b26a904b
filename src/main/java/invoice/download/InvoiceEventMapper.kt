/*
 * Derives a one-off event from each effect; only the two download effects produce one, and the
 * action and state do not affect the result.
 */
package invoice.download


class InvoiceEventMapper : Function3<InvoiceAction?, InvoiceEffect?, InvoiceState, InvoiceEvent?> {

    override fun invoke(
        action: InvoiceAction?,
        effect: InvoiceEffect?,
        state: InvoiceState,
    ): InvoiceEvent? {
        return when {
            effect is InvoiceEffect.DownloadSuccess -> InvoiceEvent.DownloadSuccessful(effect.fileName)
            effect == InvoiceEffect.DownloadError -> InvoiceEvent.Idle
            else -> null
        }
    }
}
