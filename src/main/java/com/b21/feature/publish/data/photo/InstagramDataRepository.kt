/*
 * Exposes the photo feed as a cached Flowable that ObservablePageListFactory builds from the first
 * fetch, manual refreshes and URL-driven extra pages. The cache holds one entry under the Unit
 * key, its refresh hook calls refresh(), and each entry gets a one-minute ExpirationTimer.
 */
package com.b21.feature.publish.data.photo

import com.zenrizo.clean.data.base.ObservablePageListFactory
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.model.Response
import app.model.Page
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.photos.PhotoWithCaption
import feature.app.core.instagram.photos.model.PhotosDataSource
import feature.app.core.instagram.photos.model.PhotosState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.threeten.bp.temporal.ChronoUnit

internal class InstagramDataRepository(private val apiRepository: InstagramApiRepository,
                                       private val observableFactory: ObservablePageListFactory<PhotoWithCaption, PhotosState>,
                                       private val cache: Cache<Unit, Response<Page<List<PhotoWithCaption>>, PhotosState>>,
                                       private val pagesSeed: PagesSeed<Page<List<PhotoWithCaption>>, PhotosState>,
                                       private val expirationTimerFactory: ExpirationTimer.Factory,
                                       private val exceptionLogger: ExceptionLogger
) : PhotosDataSource {

    /**
     * PublishRelay keeps no value, so a refresh sent before the flowable is subscribed is lost.
     */
    private val refresh: Relay<Unit> = PublishRelay.create()

    override fun getPhotos(): Flowable<Response<Page<List<PhotoWithCaption>>,PhotosState>> =

            cache.cache(Unit, {
                val photos = apiRepository.getPhotos()
                        .onErrorReturn {
                            exceptionLogger.logException(RuntimeException(it))
                            return@onErrorReturn Response(null, PhotosState.Error)
                        }

                observableFactory.generateObservable(
                        photos,
                        refresh.switchMapSingle { photos }.toFlowable(BackpressureStrategy.LATEST),
                        pagesSeed.flowable
                )
            }, { refresh() }, { expirationTimerFactory.create(1, ChronoUnit.MINUTES) })


    override fun refresh() {
        refresh.accept(Unit)
    }

    override fun getPhotos(url: String) {
        // This only hands the URL to pagesSeed, whose flowable was passed to the factory in
        // getPhotos(), so the page arrives on that stream.
        pagesSeed.requestUrl(url)
    }
}
