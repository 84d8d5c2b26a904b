package com.zenrizo.clean.data.recentbrand

import brand.Brand
import result.Result

internal class BrandUpdateResultHandler(private val brandId: String,
                                        private val handler: (Brand) -> Unit) : (Result<Throwable, Brand>) -> Unit {
  /**
   * The Right case goes to handler; the Left case throws, carrying brandId in the message.
   */
  override fun invoke(eitherResponse: Result<Throwable, Brand>) {
    when (eitherResponse) {
      is Result.Right -> handler(eitherResponse.value)
      is Result.Left -> throw RuntimeException(
          "Error updating Brand with id " + brandId + ". Error is " + eitherResponse.value.message)
    }
  }
}
