package app.editprofile

/**
 * selectedPhoto may be null; every other field always holds a value.
 */
data class EditProfileState(
  val isLoading: Boolean,
  val error: Boolean,
  val description: String,
  val selectedPhoto: String?,
  val username: String,
  val fullname: String,
  val email: String
)

/** The render step reads the error flag under this name. */
val EditProfileState.isError: Boolean get() = error
