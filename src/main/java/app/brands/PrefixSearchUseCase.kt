/*
 * Hands the prefix straight to the repository and returns its suggestion stream unchanged.
 */
package app.brands

open class PrefixSearchUseCase(
    private val repository: BrandRepository
) {
    open fun searchSuggestions(prefix: String) = repository.searchSuggestions(prefix)
}
