/*
 * Returns the repository's popular-brands stream unchanged, adding no logic of its own.
 */
package app.brands

open class AllBrandsUseCase(
    private val repository: BrandRepository
) {
    open fun getBrands() = repository.getPopularBrands()
}
