@file:JvmName("ApplicationComponentKt")

package appcomponent

import android.content.Context
import app.injection2.AppComponent
import app.injection2.AdsComponentProvider

/**
 * Throws ClassCastException if the application context is not an AdsComponentProvider.
 */
fun Context.component(): AppComponent =
    (applicationContext as AdsComponentProvider).adsComponent
