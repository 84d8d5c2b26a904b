/*
 * Exposes gender as a stream mapped from the user-info stream, and passes refresh requests to the
 * same use case.
 */
package app.user.settings

import app.model.Response
import app.profiles.Gender
import io.reactivex.Flowable

open class GenderFlow(private val userInfoUseCase: UserInfoUseCase) {

    open fun observeGender(): Flowable<Response<Gender, Boolean>> {
        return userInfoUseCase.userInfo().map(GenderMapper)
    }

    open fun refresh() {
        userInfoUseCase.refreshUserInfo()
    }

    private object GenderMapper : Function1<Response<UserInfo, Boolean>, Response<Gender, Boolean>> {
        override fun invoke(it: Response<UserInfo, Boolean>): Response<Gender, Boolean> {
            // Missing user info gives a null gender; the state flag passes through unchanged.
            return Response(it.data?.gender, it.state)
        }
    }
}
