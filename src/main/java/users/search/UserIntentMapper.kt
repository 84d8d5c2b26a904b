/*
 * Maps each intent to the action of the same kind, copying every field. The current state is
 * passed in but never read, so the same intent always gives the same action.
 */
package users.search

class UserIntentMapper : Function2<UserIntent, UserState, UserAction> {

    override fun invoke(wish: UserIntent, state: UserState): UserAction {
        return when (wish) {
            is UserIntent.GetButtoners -> {
                UserAction.GetButtoners(wish.query)
            }
            is UserIntent.Follow -> {
                UserAction.FollowUser(
                        wish.username,
                        wish.follow,
                        wish.followingState,
                        wish.position
                )
            }
        }
    }

}
