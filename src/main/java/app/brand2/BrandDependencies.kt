/*
 * Exposes two brand use cases and a brand query handler, each through its own getter.
 */
package app.brand2

import brand.filter.BrandFilterUseCase
import brand.filter.BrandQueryHandler
import brand.filter.GetBrandUseCase

interface BrandDependencies {
  fun getImageProvider(): GetBrandUseCase
  fun getRepositoryProvider(): BrandQueryHandler
  fun getCacheProvider(): BrandFilterUseCase
}
