package appcomponent

import android.content.Context
import app.injection2.AppComponent
import com.zenrizo.clean.presentation.base.dependency.application.ApplicationComponentProvider

/**
 * Throws ClassCastException if the application context is not an ApplicationComponentProvider.
 */
fun Context.component(): AppComponent =
    (applicationContext as ApplicationComponentProvider).getAdsComponent()
