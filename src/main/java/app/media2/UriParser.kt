/*
 * Open wrapper around Uri.parse so subclasses can replace parsing.
 */
package app.media2

import android.net.Uri

open class UriParser {
  open fun parseUri(url: String) : Uri {
    return Uri.parse(url)
  }
}
