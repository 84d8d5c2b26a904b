/*
 * Returns the service's observeOwnerPanel result, unchanged, as the social feed fetch.
 */
package social

import app.owner.service.OwnerPanelService
import io.reactivex.Single
import result.Result

open class SocialFeedUseCase(private val socialRepository: OwnerPanelService) {

  open fun fetchSocialFeed(): Single<Result<Throwable, Unit>> {
    return socialRepository.observeOwnerPanel()
  }
}
