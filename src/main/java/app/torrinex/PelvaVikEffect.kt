/*
 * Middleware outputs: Loading before a search, Failed on an error result, UpdatedData with brands,
 * query and status.
 */
package app.torrinex

import app.profiles.ContestType
import brand.Brand

sealed class PelvaVikEffect {

    object Loading : PelvaVikEffect()

    object Failed : PelvaVikEffect()

    data class UpdatedData(val brands: List<Brand>, val query: String, val userStatus: ContestType) : PelvaVikEffect()
}
