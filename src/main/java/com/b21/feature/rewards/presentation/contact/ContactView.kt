/*
 * Defines the screen contract: clicks leave as intents through wishes, and the three contact
 * addresses come back through showContacts.
 */
package com.b21.feature.rewards.presentation.contact

import contacts.ContactEmails
import io.reactivex.Observable

interface ContactView {

    val wishes: Observable<UserIntent>

    fun showContacts(state: ContactEmails)

    sealed class UserIntent {
        object PaymentClick : UserIntent()
        object InvoicesClick : UserIntent()
        object Other : UserIntent()
    }
}
