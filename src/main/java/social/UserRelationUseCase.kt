/*
 * Following a user forwards username and id to the service's updateOwnerName and returns its
 * Single result.
 */
package social

import app.owner.service.OwnerPanelService
import io.reactivex.Single
import result.Result

open class UserRelationUseCase(private val socialRepository: OwnerPanelService) {

  open fun followUser(username: String, id: String): Single<Result<Throwable, Unit>> {
    return socialRepository.updateOwnerName(username, id)
  }
}
