/*
 * On a success result, returns a copy of the page in which every product with the given id has its
 * isWishlisted set to the flag. Other products, next and previous stay the same. For example, id
 * "7" with true updates only product 7 out of [3, 7], and a page with no match comes back equal. A
 * failure result is passed on as a new left result holding the same throwable.
 */
package com.zenrizo.clean.data.editorial

import result.Eithers
import result.Result
import app.model.Page
import app.product.search.Product

internal class WishlistToggleMapper(
    private val productId: String,
    private val wishlisted: Boolean,
) : (Result<Throwable, Page<List<Product>>>)
-> Result<Throwable, Page<List<Product>>> {

    override fun invoke(
        previousResponse: Result<Throwable, Page<List<Product>>>
    ): Result<Throwable, Page<List<Product>>> =
        when (previousResponse) {
            is Result.Success -> previousResponse.value.let {
                Eithers.right(
                    it.copy(
                        data = it.data.map { product: Product ->
                            if (product.id == productId) product.copy(
                                isWishlisted = this.wishlisted
                            ) else product
                        }
                    )
                )
            }
            is Result.Failure -> previousResponse.value.let { Result.left(it) }
        }
}
