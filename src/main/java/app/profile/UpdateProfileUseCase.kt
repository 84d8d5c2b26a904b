/*
 * Updates the profile fields through UserRepository.setData and returns its Single unchanged.
 */
package app.profile

import app.model.Response
import app.user.settings.UserRepository
import io.reactivex.Single

open class UpdateProfileUseCase(
    private val userRepo: UserRepository
) {

    open fun updateProfile(
        name: String?,
        username: String?,
        description: String?,
        email: String?,
        website: String?,
        phoneNumber: String?
    ): Single<Response<Unit, Boolean>> {

        // Arguments are positional. website goes fourth and email seventh, and fixed nulls fill
        // the setData parameters this method does not expose, so any change to the setData order
        // must be mirrored here.
        return userRepo.setData(
            name,
            username,
            description,
            website,
            null,
            null,
            email,
            phoneNumber,
            null,
            null
        )
    }
}
