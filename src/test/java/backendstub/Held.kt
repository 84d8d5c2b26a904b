package backendstub

/** What the backend stand-in holds now, for the job tests to check against. */
object Held {
    fun user(username: String): Store.User = Backend.store().userByUsername(username)!!
    fun messages(username: String): List<Store.Message> = Backend.store().seed.messages.filter { it.userId == user(username).id }
    fun reports(): List<Map<String, Any>> = Backend.store().reports
    fun closets(): Collection<Store.Closet> = Backend.store().closets.values
    fun wishlist(owner: String): Store.Wishlist = Backend.store().wishlists.values.first { it.ownerId == user(owner).id }
    fun withdrawals(username: String): List<Store.Withdrawal> = Backend.store().withdrawals.filter { it.userId == user(username).id }
    fun bills(username: String): List<Store.Bill> = Backend.store().bills.values.filter { it.userId == user(username).id }
    /** Adds a sale on [username]'s tag [tagId], [daysAgo] days before today. */
    fun sell(username: String, tagId: Long, daysAgo: Long, amount: Double, status: String = "confirmed") {
        Backend.store().sales.add(Store.Sale().also {
            it.id = Backend.store().newId(); it.userId = user(username).id; it.tagId = tagId
            it.date = java.time.LocalDate.now().minusDays(daysAgo).toString(); it.amount = amount; it.status = status
        })
    }
    /** A do-it-yourself product made without a photo, as create-product stores one, recent in [username]'s items. */
    fun productWithoutImages(username: String, name: String): Store.Product = Store.Product().also {
        it.id = Backend.store().newId(); it.name = name; it.brandId = 10
        Backend.store().products[it.id] = it
        user(username).newins.add(it.id)
    }
    /** Rolls a feature flag out to everyone (percent 100) or to no one (0). */
    fun rollOut(flag: String, percent: Int) {
        Backend.store().seed.featureFlags.first { it.name == flag }.percent = percent
    }
}
