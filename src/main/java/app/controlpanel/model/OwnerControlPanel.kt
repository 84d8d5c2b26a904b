/*
 * Value type for an owner's id, user name and follower count.
 */
package app.controlpanel.model

data class OwnerControlPanel(
    val id: String,
    val userName: String,
    val followedByCount:Long
)
