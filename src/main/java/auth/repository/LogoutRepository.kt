package auth.repository

import io.reactivex.Completable

/** Forgets what the device keeps of the signed-in user. */
interface LogoutRepository {
    fun logout(): Completable
}
