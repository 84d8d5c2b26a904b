package registration

import app.profiles.Country
import com.zenrizo.R.string as StringIds

open class CountryMapper {
  open fun getFlagResId(country: Country): Int {
    // No else branch: a new Country constant won't compile until it is mapped here.
    return when (country) {
      Country.SPAIN  -> StringIds.ISO3166_ES
      Country.AUSTRIA -> StringIds.ISO3166_AT
      Country.BELGIUM -> StringIds.ISO3166_BE
      Country.BRAZIL -> StringIds.ISO3166_BR
      Country.DE  -> StringIds.ISO3166_DE
      Country.FRANCE  -> StringIds.ISO3166_FR
      Country.ITALY -> StringIds.ISO3166_IT
      Country.MEXICO -> StringIds.ISO3166_MX
      Country.RUSSIA -> StringIds.ISO3166_RU
      Country.TURKEY -> StringIds.ISO3166_TR
      Country.UK -> StringIds.ISO3166_UK
      Country.USA -> StringIds.ISO3166_US
    }
  }
}
