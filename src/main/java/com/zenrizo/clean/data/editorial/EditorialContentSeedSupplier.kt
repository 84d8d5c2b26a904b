package com.zenrizo.clean.data.editorial

import app.editorial.Editorial
import result.Result
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

// Emits the seed once, then again every time the refresh relay fires with the cache key.
internal class EditorialContentSeedSupplier(
    private val seed: Single<Result<Throwable, List<Editorial>>>,
    private val repository: EditorialDataRepository,
    private val cacheKey: String
) : () -> Flowable<Result<Throwable, List<Editorial>>> {

    /**
     * concat subscribes to the relay only after the seed completes, so a refresh fired before the
     * first response arrives is not seen. A newer refresh cancels one still in flight.
     */
    override fun invoke(): Flowable<Result<Throwable, List<Editorial>>> = Flowable.concat(
        seed.toFlowable(),
        repository.editorialContentRefreshRelay
            .filter { it == cacheKey }
            .switchMapSingle { seed }
            .toFlowable(BackpressureStrategy.LATEST)
    )
}
