package app.domain.contacts

/**
 * A person the user can contact (the account manager): name, phone number and picture URL, if any.
 */
data class ContactInfo(val name: String, val phone: String, val image: String?)
