/*
 * Maps each Country to a string resource named after an ISO 3166 code, such as SPAIN to
 * ISO3166_ES. The when has no else branch and is used as a value, so it must cover every Country.
 * A new constant will not compile until it gets a branch here.
 */
package registration

import app.profiles.Country
import com.zenrizo.R

open class CountryMapper {
  open fun getFlagResId(country: Country): Int {
    return when (country) {
      Country.SPAIN  -> R.string.ISO3166_ES
      Country.AUSTRIA -> R.string.ISO3166_AT
      Country.BELGIUM -> R.string.ISO3166_BE
      Country.BRAZIL -> R.string.ISO3166_BR
      Country.DE  -> R.string.ISO3166_DE
      Country.FRANCE  -> R.string.ISO3166_FR
      Country.ITALY -> R.string.ISO3166_IT
      Country.MEXICO -> R.string.ISO3166_MX
      Country.RUSSIA -> R.string.ISO3166_RU
      Country.TURKEY -> R.string.ISO3166_TR
      Country.UK -> R.string.ISO3166_UK
      Country.USA -> R.string.ISO3166_US
    }
  }
}
