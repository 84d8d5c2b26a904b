package lifecycle

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.lifecycle.Presenter
import app.di3.ObjectWatcher

/**
 * A screen view with a pull-to-refresh gesture. While it is attached its presenter observes the
 * host's lifecycle (screenFactory); once detached the view goes to the leak watcher (router).
 * The presenter's state is saved and restored with the view's.
 */
abstract class PresenterView<P>(context: Context) : SwipeRefreshLayout(context)
        where P : LifecycleObserver, P : Presenter {

    abstract var presenter: P

    lateinit var screenFactory: Lifecycle

    lateinit var router: ObjectWatcher

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        screenFactory.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        screenFactory.removeObserver(presenter)
        router.watch(this)
    }

    override fun onSaveInstanceState(): Parcelable? = Bundle().apply {
        putParcelable(SUPER_STATE, super.onSaveInstanceState())
        putParcelable(PRESENTER_STATE, presenter.saveState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        presenter.restoreState(bundle.getParcelable(PRESENTER_STATE))
        super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE))
    }

    private companion object {
        const val SUPER_STATE = "super"
        const val PRESENTER_STATE = "presenter"
    }
}
