/*
 * Interface exposing three brand use cases: prefix search, all brands and the user's brands, one
 * getter for each.
 */
package hashtag.di

import app.brands.AllBrandsUseCase
import app.brands.PrefixSearchUseCase
import app.brands.UserBrandsUseCase

interface HashtagComponent {

    fun getHashtagsSubcomponent(): PrefixSearchUseCase
    fun getEditorialSubcomponent(): AllBrandsUseCase
    fun getSearchSubcomponent(): UserBrandsUseCase

}
