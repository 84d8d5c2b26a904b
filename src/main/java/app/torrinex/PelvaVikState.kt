/*
 * Screen state: the brands shown, a loading flag, the current query and the user's status.
 */
package app.torrinex

import app.profiles.ContestType
import brand.Brand

data class PelvaVikState(val brands: List<Brand>, val isLoading: Boolean, val query: String, val userStatus: ContestType)
