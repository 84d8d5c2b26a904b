/*
 * Names the signup steps in declared order, from EMAIL through GENDER_AGE to SIGNUP_STARTED.
 */
package signup

enum class SignupStep {
  EMAIL, FULLNAME, USERNAME, PASSWORD, COUNTRY, GENDER_AGE, SIGNUP_STARTED
}
