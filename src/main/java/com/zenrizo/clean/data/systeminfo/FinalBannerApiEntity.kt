package com.zenrizo.clean.data.systeminfo

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import banner.Banner
import banner.Contest
import banner.BannerCountry
import org.threeten.bp.Instant

/**
 * Every property is non-nullable, so a payload that lacks start_date or any of the nine locale
 * keys cannot be built; the adapter below throws in that case.
 */
@JsonClass(generateAdapter = true)
data class FinalBannerApiEntity(
    @Json(name = "start_date") val date: Long,
    @Json(name = "es_ES") val bannerSpain: BannerApiEntity,
    @Json(name = "es_MX") val bannerMexico: BannerApiEntity,
    @Json(name = "en_GB") val bannerUk: BannerApiEntity,
    @Json(name = "fr_FR") val bannerFrance: BannerApiEntity,
    @Json(name = "ru_RU") val bannerRussia: BannerApiEntity,
    @Json(name = "de_DE") val bannerGermany: BannerApiEntity,
    @Json(name = "pt_BR") val bannerBrazil: BannerApiEntity,
    @Json(name = "en_US") val bannerUS: BannerApiEntity,
    @Json(name = "it_IT") val bannerItaly: BannerApiEntity
) : ToDomain<Contest> {

  /**
   * Treats date as milliseconds since the epoch, so a start_date of 1500 becomes an instant 1.5
   * seconds past it; only title, body and image are carried over from each BannerApiEntity.
   */
  override fun toDomain(): Contest {
    // Builds one Banner per locale in a fixed order, Spain first and Italy last, each
    // tagged with its BannerCountry. Reordering these lines changes the list order callers
    // receive.
    return Contest(
        Instant.ofEpochMilli(date),
        listOf(Banner(bannerSpain.title, bannerSpain.body, bannerSpain.image, BannerCountry.SPAIN),
               Banner(bannerMexico.title, bannerMexico.body, bannerMexico.image, BannerCountry.MEXICO),
               Banner(bannerUk.title, bannerUk.body, bannerUk.image, BannerCountry.UK),
               Banner(bannerFrance.title, bannerFrance.body, bannerFrance.image, BannerCountry.FRANCE),
               Banner(bannerRussia.title, bannerRussia.body, bannerRussia.image, BannerCountry.RUSSIA),
               Banner(bannerGermany.title, bannerGermany.body, bannerGermany.image, BannerCountry.GERMANY),
               Banner(bannerBrazil.title, bannerBrazil.body, bannerBrazil.image, BannerCountry.BRAZIL),
               Banner(bannerUS.title, bannerUS.body, bannerUS.image, BannerCountry.US),
               Banner(bannerItaly.title, bannerItaly.body, bannerItaly.image, BannerCountry.ITALY))
    )
  }

}
