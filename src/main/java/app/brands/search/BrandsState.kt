/*
 * States of the brand search screen, each produced by an Effect: a results page, default brands or
 * their loading, an error, or loading.
 */
package app.brands.search

import app.model.Page
import brand.Brand

sealed class BrandsState {

    data class Data(
        val resultsPage: Page<List<Brand>>
    ) : BrandsState()

    sealed class DefaultBrandsState: BrandsState(){

        data class Data(
            val defaultBrands: List<Brand>
        ) : DefaultBrandsState()

        object DefaultLoading: DefaultBrandsState()

    }

    object ErrorState : BrandsState()
    object LoadingState : BrandsState()
}
