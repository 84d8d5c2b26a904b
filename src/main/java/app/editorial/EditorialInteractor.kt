package app.editorial

import app.profiles.Gender
import app.user.settings.UserInfoRetriever
import io.reactivex.Flowable
import result.Result

/**
 * The editorials for the signed-in user's gender and country; a user with no gender gets the
 * FEMALE list, as the brand lists do.
 */
open class EditorialInteractor(
    private val repository: EditorialRepository,
    private val userInfoHelper: UserInfoRetriever
) {
    open fun editorials(): Flowable<Result<Throwable, List<Editorial>>> =
        userInfoHelper.retrieveEither { user ->
            Flowable.fromPublisher(repository.getEditorialList(user.gender ?: Gender.FEMALE, user.countryCode))
        }

    open fun refresh() = repository.refreshEditorialList()
}
