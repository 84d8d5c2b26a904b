package auth

/** Who asks for a new password: by username or by email, either may be absent. */
data class RecoverPasswordRequest(val username: String? = null, val email: String? = null)
