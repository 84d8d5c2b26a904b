/*
 * Display contract for the registration screen. It shows the selected country, the form and
 * password state, and email or username errors. It also shows the birthday, where gender may be
 * null.
 */
package registration

import app.profiles.Country
import app.profiles.Gender
import java.util.Date

interface RegisterNavigator {
  fun showCountry(country: Country)
  fun showFormState(email: String, userName: String, whitespace: Boolean, isLoading: Boolean)
  fun showPasswordState(password: String, passwordError: Boolean, isPasswordVisible: Boolean)

  fun showEmailError(errorMsg: String)
  fun showUsernameError(errorMsg: String)
  fun hideErrors()

  fun showBirthday(gender: Gender?, birthday: Date)

}
