/*
 * Lists the two ways to sign up: through Facebook or by email.
 */
package signup

enum class SignupMethod {
  FACEBOOK, EMAIL
}
