package app.analytics2

import share.Platform

/**
 * The when is exhaustive, so a new Platform constant will not compile until it gets a name
 * here.
 */
internal fun sharePlatformName(platform: Platform): String {
  return when (platform) {
    Platform.INSTAGRAM -> "instagram"
    Platform.WHATSAPP -> "whatsapp"
    // These strings are the values sent, as written, including this one's camel case.
    Platform.COPY -> "copyLink"
    Platform.OTHERS -> "others"
  }
}
