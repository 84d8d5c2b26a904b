/*
 * Companion factories supply the copy-link data layer: a string-keyed cache of results holding a
 * Throwable or a nullable string, and the REST client.
 */
package app.copylink.di

import com.zenrizo.clean.data.base.cache.Cache
import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi
import result.Result
import retrofit2.Retrofit

abstract class CopyLinkDataModule {

    companion object {

        fun createCache(): Cache<String, Result<Throwable, String?>> {
            return Cache(16)
        }

        fun createRestApi(
            retrofit: Retrofit
        ): CopySuperLinkRestApi {
            // Retrofit builds the implementation from the interface's annotations.
            return retrofit.create(CopySuperLinkRestApi::class.java)
        }
    }

}
