/*
 * Immutable account record holding a name, a phone number and an optional image.
 */
package account

data class AccountManager(
    val name: String,
    val phone: String,
    val image: String?
)
