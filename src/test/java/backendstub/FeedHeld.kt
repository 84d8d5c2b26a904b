package backendstub

/** The posts side of what the backend stand-in holds, for the feed job tests. */
object FeedHeld {
    fun post(id: String): Store.Post = Backend.store().post(id)!!
    fun user(username: String): Store.User = Backend.store().userByUsername(username)!!
    fun reports(): List<Map<String, Any>> = Backend.store().reports
}
