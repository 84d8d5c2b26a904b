/*
 * Carries the hashtags and the leftover query text that parseQuery produces.
 */
package app.feed2

data class RequestParams(val hashtag: List<String>, val query: String)
