/*
 * State of the forgot-password screen: button enabling, restricted symbol input, and loading.
 */
package login.forgotpassword

data class ForgotPasswordState(
        val isRecoverButtonEnabled: Boolean,
        val isRestrictedSymbolTyped: Boolean,
        val isLoading: Boolean
)
