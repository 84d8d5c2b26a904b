/*
 * Looks up string resources by name through the Context resources and falls back to the given name
 * when no resource matches.
 */
package app.core

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

open class StringResolver(private val context: Context) {
    open fun findStringResId(resName: String): Int? {
        val stringId = context.resources.getIdentifier(resName, "string", context.packageName)
        return if (stringId == 0) null else stringId
    }

    open fun getStringOrDefault(resName: String): String {
        // Normalizes the name before lookup, so "Sign In" becomes "sign_in"; if no id is found
        // (getIdentifier returns 0), the original text is returned.
        var formattedName = resName.replace(" ", "_")
        formattedName = formattedName.lowercase(Locale.getDefault())
        val stringId = findStringResId(formattedName)
        return if (stringId != null) context.getString(stringId) else resName
    }

    open fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

}
