/*
 * Folds a seed value and several streams of transformations into one stream of values. Refresh
 * values become forced transformations that replace the current value outright, while custom
 * emitters are unforced. Once the seed Single succeeds, each merged transformation is applied in
 * arrival order. The result is paired with a refresh counter, so repeated values are dropped
 * unless a refresh happened.
 */
package com.zenrizo.clean.data.base

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.Callable

abstract class ObservableFactory<T> {

    private fun refresh(refreshSeed: Flowable<T>) = refreshSeed.map<(T) -> T> { response -> { _: T -> response} }

    private fun <T> refreshableTransformationsToData(seed: Single<T>): FlowableTransformer<RefreshableTransformation<T>, T> {
        return FlowableTransformer { flowable ->
            seed.flatMapPublisher { seedValue ->
                val callable: Callable<RefreshableData<T>> = Callable { RefreshableData(seedValue, 0) }
                // scanWith first emits the seed as (seed, 0). If an unforced function then returns
                // an equal value, the pair is unchanged and distinctUntilChanged drops it. A
                // refresh to that same value gives counter 1 and is emitted.
                flowable.scanWith(callable, BiFunction { (data, refreshNumber), (func, forceEmit) ->
                    val newData = func.invoke(data)
                    // A forced transformation bumps the counter so an unchanged value is still emitted
                    if (forceEmit) {
                        RefreshableData(newData, refreshNumber + 1)
                    } else {
                        RefreshableData(newData, refreshNumber)
                    }
                }).distinctUntilChanged().map { it.getPayload() }
            }
        }
    }

    private fun withForceEmit(stream: Flowable<(T) -> T>, forceEmit: Boolean): Flowable<RefreshableTransformation<T>> =
        stream.map { RefreshableTransformation(it, forceEmit) }

    protected fun generateObservable(seed: Single<T>, refreshSeed: Flowable<T>, vararg customEmitters: Flowable<(T) -> T> = arrayOf()): Flowable<T> {
        val list = mutableListOf(withForceEmit(refresh(refreshSeed), true))
        list.addAll(customEmitters.map { withForceEmit(it, false) })
        return Flowable.merge(list).compose(refreshableTransformationsToData(seed))
    }
}
