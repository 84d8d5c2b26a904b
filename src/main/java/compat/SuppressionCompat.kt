/*
 * Attaches a suppressed exception to its cause with Throwable.addSuppressed when the Android SDK
 * level is 19 or above, or unknown, and otherwise falls back to the inherited
 * PlatformImplementations behavior.
 */
package compat

import kotlin.internal.PlatformImplementations

open class SuppressionCompat : PlatformImplementations() {

    override fun a(cause: Throwable, exception: Throwable) {
        if (sdkAtLeast(BuildVersion.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    private fun sdkAtLeast(minSdk: Int): Boolean {
        val sdkInt = BuildVersion.sdkInt
        // Null means the level could not be read, as when running off Android, and is treated as
        // new enough.
        return sdkInt == null || sdkInt >= minSdk
    }

    private object BuildVersion {

        val KITKAT = 19
        val sdkInt: Int?

        init {
            // Read via reflection so this also runs outside of Android
            val value = safeGetField("android.os.Build\$VERSION", "SDK_INT", null)
            // Any non-Int or non-positive value is treated as unreadable.
            sdkInt = if (value is Int && value > 0) value else null
        }

        private fun safeGetField(className: String, fieldName: String, defaultValue: Any?): Any? {
            return try {
                return Class.forName(className).getField(fieldName).get(null)
            } catch (t: Throwable) {
                defaultValue
            }
        }
    }
}
