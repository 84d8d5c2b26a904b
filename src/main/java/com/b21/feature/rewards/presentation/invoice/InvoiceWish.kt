/*
 * User requests to the feature: reload the bill, or accept it.
 */
package com.b21.feature.rewards.presentation.invoice

sealed class InvoiceWish {

    object LoadWish : InvoiceWish()

    object AcceptWish : InvoiceWish()
}
