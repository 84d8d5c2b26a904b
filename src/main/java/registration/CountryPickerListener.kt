package registration

import profiles.Country

interface CountryPickerListener {
  /**
   * Called with the selected Country.
   */
  fun onCountrySelected(country: Country)
}
