/*
 * Pairs a bill's identifier with the location of its file.
 */
package app.payout

data class Bill(
    val id: String,
    val fileUrl: String,
)
