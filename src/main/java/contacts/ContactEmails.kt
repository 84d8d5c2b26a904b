package contacts

/**
 * The three rewards contact addresses that the contact screen shows, one per cell.
 */
data class ContactEmails(
    val paymentEmail: String,
    val invoicesEmail: String,
    val otherEmail: String
)
