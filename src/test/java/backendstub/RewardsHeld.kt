package backendstub

/** The rewards side of what the backend stand-in holds, for the rewards job tests. */
object RewardsHeld {
    fun user(username: String): Store.User = Backend.store().userByUsername(username)!!
    fun withdrawals(username: String): List<Store.Withdrawal> = Backend.store().withdrawals.filter { it.userId == user(username).id }
    fun bills(username: String): List<Store.Bill> = Backend.store().bills.values.filter { it.userId == user(username).id }
    /** Rolls a feature flag out to everyone (percent 100) or to no one (0). */
    fun rollOut(flag: String, percent: Int) {
        Backend.store().seed.featureFlags.first { it.name == flag }.percent = percent
    }
}
