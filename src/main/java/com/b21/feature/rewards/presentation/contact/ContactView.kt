package com.b21.feature.rewards.presentation.contact

import contacts.ContactEmails
import io.reactivex.Observable as p_2

interface ContactView {

    val wishes: p_2<UserIntent>

    fun showContacts(state: ContactEmails)

    /**
     * One intent per contact cell; the presenter maps each one to its own address.
     */
    sealed class UserIntent {
        object PaymentClick : UserIntent()
        object InvoicesClick : UserIntent()
        object Other : UserIntent()
    }
}
