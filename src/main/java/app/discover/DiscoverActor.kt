/*
 * Turns each DiscoverAction into a stream of ButtonersEffect. Only Load yields data: it maps every
 * emission of the discover-users stream to DataSuccess or Failure. Paginate and Refresh just
 * trigger the use case and answer at once with NoChanges or Refreshing, so new pages reach the
 * state only if that stream emits them. Profile-view tracking produces no state change.
 */
package app.discover

import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import app.profile.SelfUseCase
import app.profiles.DiscoverUsersInteractor
import com.zenrizo.clean.data.base.extensions.toEither
import io.reactivex.Flowable
import io.reactivex.Scheduler

class DiscoverActor(
    private val getDiscoverUsersUseCase: DiscoverUsersInteractor,
    private val meUseCase: SelfUseCase,
    private val navigationEventManager: NavigationTracker,
    private val main: Scheduler

) : (DiscoverAction) -> Flowable<out ButtonersEffect> {

    private fun loadDiscoverUsers(): Flowable<ButtonersEffect> =
        getDiscoverUsersUseCase.getDiscoverUsers().map {
            it.toEither().fold(
                { ButtonersEffect.Failure },
                { page -> ButtonersEffect.DataSuccess(page) }
            )
        }.observeOn(main)

    /**
     * The call's return value is not used; the effect is NoChanges whatever the load does.
     */
    private fun loadNextPage(nextPage: String): Flowable<ButtonersEffect> {
        getDiscoverUsersUseCase.loadDiscoverUsersByUrl(nextPage)
        return Flowable.just(ButtonersEffect.NoChanges)
    }

    private fun refresh(): Flowable<ButtonersEffect> {
        getDiscoverUsersUseCase.refreshDiscoverUsers()
        return Flowable.just(ButtonersEffect.Refreshing)
    }

    private fun sendProfileViewed(userId: String, position: Int): Flowable<ButtonersEffect> =
        meUseCase.loadMe().map<ButtonersEffect> {
            // If the current user can't be loaded the event is skipped; otherwise isOwner is true
            // only when the viewed id equals the user's own id.
            it.fold(
                { ButtonersEffect.NoChanges },
                { meId ->
                    navigationEventManager.trackUserProfileViewed(
                        ownerId = userId,
                        isOwner = userId == meId,
                        source = EventSource.DiscoverUsers,
                        position
                    )
                    ButtonersEffect.NoChanges
                }
            )
        }.observeOn(main)

    override fun invoke(action: DiscoverAction): Flowable<ButtonersEffect> =
        when (action) {
            is DiscoverAction.Load -> loadDiscoverUsers()
            is DiscoverAction.Paginate -> loadNextPage(action.nextPage)
            is DiscoverAction.Refresh -> refresh()
            is DiscoverAction.SendProfileViewedEvent -> sendProfileViewed(action.userId, action.position)
        }

}
