package user

import android.content.SharedPreferences
import auth.repository.LogoutRepository
import androidx.room.RoomDatabase
import io.reactivex.Completable
import io.reactivex.Scheduler

/** The signed-in user's data on this device: logging out forgets the preferences and the database. */
class UserRepository(
    private val preferences: SharedPreferences,
    private val appDatabase: RoomDatabase,
    private val scheduler: Scheduler
) : LogoutRepository {

    override fun logout(): Completable =
        Completable.fromAction {
            preferences.edit().clear().apply()
            appDatabase.clearAllTables()
        }.subscribeOn(scheduler)
}
