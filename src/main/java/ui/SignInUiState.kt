package ui

/**
 * The sign-in screens' state: which sign-in is loading, and whether each field holds a value.
 */
data class SignInUiState(
    val loading: Boolean = false,
    val facebookLoading: Boolean = false,
    val usernameValid: Boolean = false,
    val passwordValid: Boolean = false
)
