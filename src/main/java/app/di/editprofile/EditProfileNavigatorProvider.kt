package app.di.editprofile

/**
 * Parent dependency given to EditProfileComponent.Builder, supplying the EditProfileNavigator factory.
 */
interface EditProfileNavigatorProvider {
    fun editProfileNavigatorFactory(): EditProfileNavigator.EditProfileNavigatorFactory
}
