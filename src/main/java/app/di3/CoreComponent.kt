/*
 * Exposes the process-wide basics: Context, preference files, client id, version data, schedulers
 * and the Glide manager. The graph's only bound instance is the Context given to withContext.
 */
package app.di3

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.RequestManager
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Named

@Component
interface CoreComponent {

  fun context(): Context

  fun preferences(): SharedPreferences

  fun systemPreferences(): SharedPreferences

  fun contentResolver(): ContentResolver

  /**
   * The "previous_user" qualifier, not the method name, picks the binding, so under AndroidModule
   * this is the preferences file named "previous_user".
   */
  @Named("previous_user")
  fun settingsPreferences(): SharedPreferences

  @Named("tutorial")
  fun tutorialPreferences(): SharedPreferences

  fun density(): Float

  /**
   * Under AndroidModule this is the UUID persisted as "registrationId", which stays the same
   * across calls once it has been generated.
   */
  @Named("client_id")
  fun clientId(): String

  @Named("version_name")
  fun versionName(): String

  @Named("version_code")
  fun versionCode(): Int

  fun mainScheduler(): Scheduler

  fun ioScheduler(): Scheduler

  fun glideRequestManager(): RequestManager

  @Component.Builder
  interface CoreComponentBuilder {
    fun build(): CoreComponent
    @BindsInstance
    fun withContext(context: Context): CoreComponentBuilder
  }
}
