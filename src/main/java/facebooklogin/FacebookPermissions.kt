/*
 * Read permissions requested by both login entry points in FacebookLoginHelper.
 */
package facebooklogin

val readPermissions = listOf("user_friends", "email", "user_gender")
