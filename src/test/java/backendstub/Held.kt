package backendstub

/** What the backend stand-in holds now, for the job tests to check against. */
object Held {
    fun user(username: String): Store.User = Backend.store().userByUsername(username)!!
    fun reports(): List<Map<String, Any>> = Backend.store().reports
    fun closets(): Collection<Store.Closet> = Backend.store().closets.values
    fun wishlist(owner: String): Store.Wishlist = Backend.store().wishlists.values.first { it.ownerId == user(owner).id }
}
