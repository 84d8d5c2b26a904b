package abtest

import com.b21.commons.abtest.data.ABTestRestApi
import retrofit2.Retrofit

/**
 * Holds only the companion factory and declares no abstract members.
 */
abstract class AbTestModule {

    companion object {
        // Builds the AB test REST client from the given Retrofit instance.
        fun createRestApi(retrofit: Retrofit): ABTestRestApi =
                retrofit.create(ABTestRestApi::class.java)
    }
}
