/*
 * Receives the chosen Country through a single callback.
 */
package registration

import app.profiles.Country

interface CountryPickerListener {
  fun onCountrySelected(country: Country)
}
