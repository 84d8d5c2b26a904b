/*
 * Pairs a display name with the Android package name of an external app.
 */
package app.share.model

data class ExternalShareAppInfo(val name: String, val appPackage: String)
