package com.zenrizo.clean.data.editorial

import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.toData
import app.editorial.Editorial
import app.model.Page
import io.reactivex.Single
import app.product.search.Product
import app.profiles.Gender
import result.Result

open class EditorialApiRepository(
  private val restApi: EditorialRestApi
) {
  /**
   * Gender is converted with toData before the call, while countryCode is passed through
   * unchanged.
   */
  open fun editorialContent(gender: Gender, countryCode: String):
    Single<Result<Throwable, List<Editorial>>> {
    return restApi.editorialContent(gender.toData(), countryCode)
      .compose(netEither { it.toDomain() }
      )
  }

  open fun editorialProducts(editorialId: String):
    Single<Result<Throwable, Page<List<Product>>>> {
    return restApi.editorialProducts(editorialId)
      .compose(netEither { it.toDomain() }
      )
  }

  /**
   * Takes a full page url rather than an editorial id.
   */
  open fun getEditorialProductsNextPage(url: String):
    Single<Result<Throwable, Page<List<Product>>>> {
    return restApi.editorialProductsNextPage(url).compose(
      netEither { response -> response.toDomain() })
  }
}
