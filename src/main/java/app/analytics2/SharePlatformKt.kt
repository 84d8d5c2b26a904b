package app.analytics2

import share.Platform as SharePlatform

/**
 * The when is exhaustive, so a new SharePlatform constant will not compile until it gets a name
 * here.
 */
internal fun sharePlatformName(platform: SharePlatform): String {
  return when (platform) {
    SharePlatform.INSTAGRAM -> "instagram"
    SharePlatform.WHATSAPP -> "whatsapp"
    // These strings are the values sent, as written, including this one's camel case.
    SharePlatform.COPY -> "copyLink"
    SharePlatform.OTHERS -> "others"
  }
}
