/*
 * Static factories for the brand REST API, a brand cache and a paging seed. Retrofit generates the
 * API implementation from the interface. The cache is typed with BrandFilter keys and Result
 * values over Throwable and a page of brand lists.
 */
package app.brand2

import app.model.Page
import brand.Brand
import brand.filter.BrandFilter
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.core.brand.data.BrandApiRepository
import com.b21.core.brand.data.BrandRestApi
import result.Result
import retrofit2.Retrofit

abstract class BrandModule {

  companion object {
    fun createBrandRestApi(
        retrofit: Retrofit): BrandRestApi {
      return retrofit.create(BrandRestApi::class.java)
    }

    fun createBrandCache(): Cache<BrandFilter, Result<Throwable, Page<List<Brand>>>> {
      return Cache(16)
    }

    fun createBrandPagesSeed(
        repository: BrandApiRepository,
        exceptionLogger: ExceptionLogger
    ): EitherPagesSeed<Throwable, Page<List<Brand>>> {
      // Passes brandsUrl as a function reference rather than calling it here, so the seed decides
      // when to invoke it, and it reports through the given logger.
      return EitherPagesSeed(repository::brandsUrl, exceptionLogger)
    }
  }
}
