/*
 * Streams a profile as an Observable of Result carrying ProfileException, with a separate trigger
 * to force a refresh. It also deletes the account, reports a user and fetches a user's contest,
 * and declares an emitter for String and Boolean pairs.
 */
package app.profiles

import com.zenrizo.clean.domain.user.ProfileException
import app.model.Response
import result.Result
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileRepository {
    fun profile(username: String): Observable<Result<ProfileException, Profile>>
    fun profileForceRefresh(username: String)
    fun deleteUser(): Single<Result<Throwable, Unit>>
    fun report(username: String): Single<Result<Throwable, Unit>>
    fun getContest(username: String): Observable<Response<Contest, Boolean>>

    interface ProfileEmitter {
        fun emit(pair: Pair<String, Boolean>)
    }
}
