/*
 * Lists share destinations, each carrying an appName label, and maps Android package names onto
 * them.
 */
package app.share.model

enum class ShareTarget(val appName: String) {
    FACEBOOK("facebook"),
    WHATSAPP("whatsapp"),
    TWITTER("twitter"),
    INSTAGRAM("instagram"),
    MESSENGER("messenger"),
    UNKNOWN("unknown"),
    COPY_LINK("copyLink"),
    OTHERS("others");

    companion object {
        /**
         * Maps five known package names, plus the literal "unknown", to their targets. Any other
         * string gives OTHERS, and COPY_LINK is never returned from here.
         */
        fun fromPackageName(packageName: String): ShareTarget {
            return when (packageName) {
                "com.facebook.katana" -> FACEBOOK
                "com.whatsapp" -> WHATSAPP
                "com.twitter.android" -> TWITTER
                "com.instagram.android" -> INSTAGRAM
                "com.facebook.orca" -> MESSENGER
                "unknown" -> UNKNOWN
                else -> OTHERS
            }
        }
    }
}
