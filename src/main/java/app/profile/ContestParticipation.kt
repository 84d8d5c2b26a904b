/*
 * Loads a user's contest state as an Observable from ProfileRepository and pushes participation
 * changes to a separate emitter. The two paths share no state.
 */
package app.profile

import app.model.Response
import app.profiles.Contest
import app.profiles.ProfileRepository
import io.reactivex.Observable

open class ContestParticipation(
    private val repository: ProfileRepository,
    private val participate: ProfileRepository.ProfileEmitter
)  {

    open fun loadContest(username: String): Observable<Response<Contest, Boolean>> {
        return repository.getContest(username)
    }

    open fun emitParticipation(participate: Pair<String, Boolean>) {
        // The this. qualifier is needed because the parameter shadows the emitter field of the
        // same name.
        this.participate.emit(participate)
    }
}
