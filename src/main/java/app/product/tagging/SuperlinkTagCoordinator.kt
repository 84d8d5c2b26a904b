/*
 * Streams brands that have commission and an items section, filtered by the user's gender, country
 * code and age group, and can force the use case to reload that same filter or refresh by URL.
 * Both the load and save paths read user info through the retriever: loading uses retrieve, saving
 * uses refresh.
 */
package app.product.tagging

import app.model.Page
import app.model.Response
import app.model.toGenderString
import app.user.settings.UserInfoRetriever
import brand.Brand
import brand.filter.BrandFilter
import brand.filter.BrandFilterUseCase
import com.zenrizo.clean.data.base.extensions.toResponse
import io.reactivex.Flowable

class SuperlinkTagCoordinator(
        useCase: BrandFilterUseCase,
        private val userInfoHelper: UserInfoRetriever
) {
  private val tagUseCase = useCase

  fun loadSuperlinkTags(): Flowable<Response<Page<List<Brand>>, Boolean>> {
    return userInfoHelper.retrieve { userInfo ->
      val gender = userInfo.gender!!.toGenderString()
      val countryCode = userInfo.countryCode!!
      val ageGroup = userInfo.ageGroup
      tagUseCase.getBrands(BrandFilter(genderId = gender, countryCode = countryCode,
          ageGroup = ageGroup, hasCommission = true, itemsSection = true))
          .map { it.toResponse() }
    }
  }

  fun openSuperlink(url: String) {
    tagUseCase.refreshByUrl(url)
  }

  fun saveSuperlinkTag() {
    // The filter is built exactly as in loadSuperlinkTags, so forceRefresh reloads the same brand
    // set that stream shows.
    return userInfoHelper.refresh { userInfo ->
      val gender = userInfo.gender!!.toGenderString()
      val countryCode = userInfo.countryCode!!
      val ageGroup = userInfo.ageGroup
      tagUseCase.forceRefresh(BrandFilter(genderId = gender, countryCode = countryCode,
          ageGroup = ageGroup, hasCommission = true, itemsSection = true))
    }
  }
}
