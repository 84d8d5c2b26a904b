/*
 * Below API 23, getCompatContext returns a context built from an empty Configuration; on newer
 * versions it returns the given context unchanged. The JvmName makes it a static method of
 * ContextConfigHelper for Java callers.
 */
@file:JvmName("ContextConfigHelper")

package app.sheet

import android.content.Context
import android.content.res.Configuration
import android.os.Build

fun getCompatContext(context: Context): Context {
    return createConfigContext(context)
}

private fun createConfigContext(context: Context): Context {
    if (Build.VERSION.SDK_INT < 23) {
        return context.createConfigurationContext(Configuration())
    }

    return context
}
