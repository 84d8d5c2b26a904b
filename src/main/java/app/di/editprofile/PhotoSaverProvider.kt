package app.di.editprofile

/**
 * Parent dependency given to EditProfileComponent.Builder, supplying the PhotoSaver factory.
 */
interface PhotoSaverProvider {
    fun photoSaverFactory(): PhotoSaver.PhotoSaverFactory
}
