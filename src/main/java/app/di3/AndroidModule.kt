/*
 * Supplies Android framework objects, four named SharedPreferences files, RxJava schedulers, a
 * Glide request manager and app identity values, all derived from an injected Context or
 * Resources. The providers sit in the companion object so Dagger can call them without a module
 * instance. None carries a scope annotation, so each request runs the function again. The client
 * id is the one provider with a side effect: on its first run it writes to the "user" preferences
 * file.
 */
package app.di3

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Named

@Module
abstract class AndroidModule {

  companion object {

    @Provides
    fun contentResolver(context: Context): ContentResolver = context.contentResolver

    @Provides
    fun density(resources: Resources) = resources.displayMetrics.density

    @Provides
    @Named("previous_user")
    fun previousUserPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("previous_user", Context.MODE_PRIVATE)

    @Provides
    fun resources(context: Context): Resources = context.resources

    @Provides
    @Named("system")
    fun systemDataPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("system_data", Context.MODE_PRIVATE)

    @Provides
    @Named("tutorial")
    fun tutorialPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("tutorial", Context.MODE_PRIVATE)

    @Provides
    @Named("user")
    fun userDataPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    @Provides
    fun glideRequestManager(context: Context): RequestManager = Glide.with(context)

    @Provides
    fun computationScheduler(): Scheduler = Schedulers.computation()


    @Provides
    fun ioScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Named("client_id")
    fun registrationId(@Named("user") sharePrefs: SharedPreferences): String {
      // A stored id is returned as is. Because apply() updates the in-memory preferences at once,
      // later calls in the same process read the id generated below even before the disk write
      // finishes.
      var readProperty = sharePrefs.getString("registrationId", null)

      if (readProperty == null) {
        readProperty = UUID.randomUUID().toString()
        sharePrefs.edit().putString("registrationId", readProperty).apply()
      }

      return readProperty
    }

    @Provides
    @Named("version_code")
    fun versionCode(context: Context): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // longVersionCode packs versionCodeMajor into the high 32 bits and toInt keeps only the low
      // 32, so 0x1_00000005 yields 5.
      context.packageManager
        .getPackageInfo(context.packageName, 0).longVersionCode.toInt()
    } else {
      @Suppress("DEPRECATION")
      context.packageManager
        .getPackageInfo(context.packageName, 0).versionCode
    }

    @Provides
    @Named("version_name")
    fun versionName(context: Context): String {
      // The !! throws NullPointerException when the package declares no versionName.
      return context.packageManager
        .getPackageInfo(context.packageName, 0).versionName!!
    }
  }
}
