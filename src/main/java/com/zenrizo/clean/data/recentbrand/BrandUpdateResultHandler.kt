package com.zenrizo.clean.data.recentbrand

import brand.Brand
import result.Result as a_2

internal class BrandUpdateResultHandler(private val brandId: String,
                                        private val handler: (Brand) -> Unit) : (a_2<Throwable, Brand>) -> Unit {
  /**
   * The c_2 case goes to handler; the b_2 case throws, carrying brandId in the message.
   */
  override fun invoke(eitherResponse: a_2<Throwable, Brand>) {
    when (eitherResponse) {
      is a_2.Right -> handler(eitherResponse.value)
      is a_2.Left -> throw RuntimeException(
          "Error updating Brand with id " + brandId + ". Error is " + eitherResponse.value.message)
    }
  }
}
