package app.editprofile

/**
 * The application hands out the edit profile feature's effect source: the edit profile component,
 * whose view model (the MVICore feature) turns wishes into EditProfileEffects.
 */
typealias EditProfileEffect = app.di.editprofile.EditProfileComponent

interface EditProfileFeature {
    val editProfileEffect: EditProfileEffect
}
