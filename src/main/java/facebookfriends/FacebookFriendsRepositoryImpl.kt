/*
 * Serves the friends list as a cached, refreshable page stream and forwards two actions to the API
 * repository. Under one cache key, observePosts builds a stream fed by three sources: an initial
 * load, reloads triggered through refreshRelay, and page URLs that selectAccount pushes into
 * pagesSeed. forceRefresh and the cache's own refresh callback both emit on the same relay, so
 * either path reloads the first page.
 */
package facebookfriends

import app.facebook.FacebookFriend
import app.model.Page
import app.owner.service.OwnerPanelService
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result
import org.threeten.bp.temporal.ChronoUnit

class FacebookFriendsRepositoryImpl(
    private val apiRepository: FacebookFriendsApiRepository,
    private val eitherPageListFactory: ObservableEitherPageListFactory<Throwable, FacebookFriend>,
    private val cache: Cache<String, Result<Throwable, Page<List<FacebookFriend>>>>,
    private val pagesSeed: EitherPagesSeed<Throwable, Page<List<FacebookFriend>>>,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory
) : OwnerPanelService {

  companion object {
    private const val CACHE_KEY = "FACEBOOK_FRIENDS"
  }

  /**
   * Has no replay, so a refresh sent before observePosts is subscribed is dropped; the emitted
   * value itself is ignored.
   */
  private val refreshRelay: PublishRelay<Any> = PublishRelay.create()

  /**
   * Each call builds a fresh one-day timer, which is passed to the cache as its expiration.
   */
  private val expiration = { expirationTimerFactory.create(1, ChronoUnit.DAYS) } as () -> Expired

  override fun forceRefresh() {
    refreshRelay.accept(CACHE_KEY)
  }

  override fun selectAccount(url: String) {
    pagesSeed.requestUrl(url)
  }

  override fun observeOwnerPanel(): Single<Result<Throwable, Unit>> = apiRepository.followAll()

  override fun updateOwnerName(username: String, id: String): Single<Result<Throwable, Unit>> =
      apiRepository.hideFriend(username)

  override fun observePosts(): Flowable<Result<Throwable, Page<List<FacebookFriend>>>> {

    // Errors are logged and turned into a failed Result, so a failed request reaches subscribers
    // as a value instead of ending the stream.
    val firstLoad = apiRepository.getFriends().onErrorReturn { logAndWrapError(it) }

    return cache.cache(CACHE_KEY, {

      // every refresh request loads the first page again
      val refresh = refreshRelay.switchMapSingle { firstLoad }.toFlowable(BackpressureStrategy.LATEST)

      eitherPageListFactory.generateEitherObservable(firstLoad, refresh, pagesSeed.flowable)

    }, { refreshRelay.accept(CACHE_KEY) }, expiration)
  }

  private fun logAndWrapError(e: Throwable): Result<Throwable, Page<List<FacebookFriend>>> {
    exceptionLogger.logException(e)
    return Result.failure(e)
  }
}
