/*
 * Holds the EditProfileComponent that callers use to reach the activity's injector builder.
 */
package app.di.editprofile

interface EditProfileComponentProvider {
    val editProfileComponent: EditProfileComponent
}
