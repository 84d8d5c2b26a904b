package com.zenrizo.clean.data.colorfilters

import app.model.Response as DataWithFlag
import app.model.Page
import com.zenrizo.core.model.colorfilter.CatalogColor

import io.reactivex.functions.Function

internal object CatalogUnwrapper :
    Function<DataWithFlag<Page<List<CatalogColor>>, Boolean>,
        DataWithFlag<List<CatalogColor>, Boolean>> {
  override fun apply(
      dataWithFlag: DataWithFlag<Page<List<CatalogColor>>, Boolean>
  ): DataWithFlag<List<CatalogColor>, Boolean> {
    // The next and previous links are dropped; null page data gives a null list, and the flag is
    // kept.
    return DataWithFlag(dataWithFlag.data?.items, dataWithFlag.flag)
  }
}
