package app.domain.contacts

/**
 * The user's account manager: name, phone number and an optional picture URL.
 */
data class ContactInfo(val name: String, val phone: String, val image: String?)
