package banner

/** One country's banner of the final banner. */
data class Banner(val title: String, val link: String, val image: String, val country: BannerCountry)

/** The countries that the final banner has a banner for. */
enum class BannerCountry { SPAIN, MEXICO, UK, FRANCE, RUSSIA, GERMANY, BRAZIL, US, ITALY }

/** The banner shown to the user for their country. */
data class CountryBanner(val image: String, val title: String, val link: String)
