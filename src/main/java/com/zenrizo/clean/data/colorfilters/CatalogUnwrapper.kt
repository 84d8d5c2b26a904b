/*
 * RxJava Function that strips the paging wrapper, keeping only the page's items and the flag; when
 * the page itself is null, the result carries null data.
 */
package com.zenrizo.clean.data.colorfilters

import app.model.Response
import app.model.Page
import com.zenrizo.core.model.colorfilter.CatalogColor

import io.reactivex.functions.Function

internal object CatalogUnwrapper :
    Function<Response<Page<List<CatalogColor>>, Boolean>,
        Response<List<CatalogColor>, Boolean>> {
  override fun apply(
      dataWithFlag: Response<Page<List<CatalogColor>>, Boolean>
  ): Response<List<CatalogColor>, Boolean> {
    return Response(dataWithFlag.data?.items, dataWithFlag.flag)
  }
}
