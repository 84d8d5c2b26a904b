/*
 * Derives news from the mutation alone, ignoring the action and the state.
 */
package com.b21.feature.rewards.presentation.invoice

class InvoiceNewsMapper : (InvoiceAction?, InvoiceMutation?, InvoiceState) -> InvoiceNews? {

    override fun invoke(
        action: InvoiceAction?,
        effect: InvoiceMutation?,
        state: InvoiceState
    ): InvoiceNews? {
        // NoOpMutation closes the page and PassThroughMutation shows an error. Any other mutation,
        // or null, emits no news.
        return when {
            effect is InvoiceMutation.NoOpMutation -> InvoiceNews.ClosePageNews

            effect is InvoiceMutation.PassThroughMutation -> InvoiceNews.ShowErrorNews

            else -> null
        }
    }
}
