/*
 * Stand-in for RxPagedListBuilder of androidx.paging:paging-rxjava2, which no registry here
 * serves: it turns a DataSource.Factory into a stream of PagedLists, a new one each time the data
 * source is invalidated. Only the members that the app calls.
 */
package androidx.paging

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val pageSize: Int
) {

    private var fetchScheduler: Scheduler = Schedulers.io()

    /** Pages are loaded, and lists built, on this scheduler. */
    fun setFetchScheduler(scheduler: Scheduler): RxPagedListBuilder<Key, Value> {
        fetchScheduler = scheduler
        return this
    }

    fun buildFlowable(backpressureStrategy: BackpressureStrategy): Flowable<PagedList<Value>> {
        val scheduler = fetchScheduler
        val executor = Executor { command -> scheduler.scheduleDirect(command) }
        return Observable.create<PagedList<Value>> { emitter ->
            val lists = ListEmitter(emitter, executor)
            emitter.setCancellable { lists.stop() }
            lists.emitNext()
        }.subscribeOn(scheduler).toFlowable(backpressureStrategy)
    }

    private inner class ListEmitter(
        private val emitter: ObservableEmitter<PagedList<Value>>,
        private val executor: Executor
    ) : DataSource.InvalidatedCallback {

        private var dataSource: DataSource<Key, Value>? = null

        fun emitNext() {
            dataSource?.removeInvalidatedCallback(this)
            val source = dataSourceFactory.create()
            source.addInvalidatedCallback(this)
            dataSource = source
            emitter.onNext(
                PagedList.Builder(source, pageSize)
                    .setFetchExecutor(executor)
                    .setNotifyExecutor(executor)
                    .build()
            )
        }

        override fun onInvalidated() {
            if (!emitter.isDisposed) executor.execute { emitNext() }
        }

        fun stop() {
            dataSource?.removeInvalidatedCallback(this)
        }
    }
}
