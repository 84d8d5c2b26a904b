/*
 * Groups four URL strings: a login URL and a link URL, each paired with a redirect URL.
 */
package app.system

data class InstagramInfo(val loginUrl: String,
                      val loginRedirectUrl: String,
                      val linkUrl: String,
                      val linkRedirectUrl: String)
