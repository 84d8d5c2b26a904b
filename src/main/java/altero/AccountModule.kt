package altero

import com.zenrizo.clean.data.base.cache.Cache
import com.b21.core.accountmanager.data.AccountManagerRestApi
import app.domain.chat.Message
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import result.Result

@Module
abstract class AccountModule {

  @Module
  companion object {

    @Provides
    fun provideAccountApi(retrofit: Retrofit): AccountManagerRestApi =
      retrofit.create(AccountManagerRestApi::class.java)

    /**
     * The cache is keyed by the onlySeen filter, so it holds one messages result for each. It is
     * scoped, so everything within the account scope shares that single instance.
     */
    @Provides
    @AccountScope
    fun provideMessagesCache() = Cache<Boolean, Result<Throwable, List<Message>>>(2)
  }
}
