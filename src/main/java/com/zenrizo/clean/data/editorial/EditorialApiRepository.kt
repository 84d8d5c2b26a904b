package com.zenrizo.clean.data.editorial

import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.toData
import app.editorial.Editorial as EditorialContent
import app.model.Page
import io.reactivex.Single as v_2
import app.product.search.Product
import app.profiles.Gender
import result.Result as a_2

open class EditorialApiRepository(
  private val restApi: EditorialRestApi
) {
  open fun editorialContent(gender: Gender, countryCode: String):
    v_2<a_2<Throwable, List<EditorialContent>>> {
    return restApi.editorialContent(gender.toData(), countryCode)
      .compose(netEither { it.toDomain() }
      )
  }

  open fun editorialProducts(editorialId: String):
    v_2<a_2<Throwable, Page<List<Product>>>> {
    return restApi.editorialProducts(editorialId)
      .compose(netEither { it.toDomain() }
      )
  }

  /**
   * Paging continues from a complete URL instead of an editorial id.
   */
  open fun getEditorialProductsNextPage(url: String):
    v_2<a_2<Throwable, Page<List<Product>>>> {
    return restApi.editorialProductsNextPage(url).compose(
      netEither { response -> response.toDomain() })
  }
}
