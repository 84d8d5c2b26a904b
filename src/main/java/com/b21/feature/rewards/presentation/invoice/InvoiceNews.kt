/*
 * One-off events for the view: show an error message, or close the screen.
 */
package com.b21.feature.rewards.presentation.invoice

sealed class InvoiceNews {

    object ShowErrorNews : InvoiceNews()

    object ClosePageNews : InvoiceNews()
}
