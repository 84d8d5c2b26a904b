package feature.app.core.instagram.photos.model

/**
 * How a load of the linked Instagram account's photos ended: with photos, with an expired session
 * (status 412, the user must log in again), or with any other failure.
 */
enum class PhotosState {
    Success,
    SessionExpired,
    Error
}
