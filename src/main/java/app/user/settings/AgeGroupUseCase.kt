/*
 * Narrows the user info stream to its age group and keeps each emission's state.
 */
package app.user.settings

import app.model.Response
import app.profiles.AgeRange
import io.reactivex.Flowable

open class AgeGroupUseCase(private val userInfoUseCase: UserInfoUseCase) {
  open fun observeAgeGroup(): Flowable<Response<AgeRange, Boolean>> = userInfoUseCase.userInfo()
        .map { response ->
          Response(response.data?.ageGroup, response.state)
        }
}
