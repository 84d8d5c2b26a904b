/*
 * Holds a fixed set of external share apps. Each package string here is also one that
 * ShareTarget.fromPackageName recognises.
 */
package app.share.model

object ExternalShareApps {
    val instagram = ExternalShareAppInfo("Instagram", "com.instagram.android")
    val facebook = ExternalShareAppInfo("Facebook", "com.facebook.katana")
    val whatsapp = ExternalShareAppInfo("Whatsapp", "com.whatsapp")
    val messenger = ExternalShareAppInfo("Facebook Messenger", "com.facebook.orca")
}
