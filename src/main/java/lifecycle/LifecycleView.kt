package lifecycle

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.di.lifecycle.Presenter
import app.di3.ObjectWatcher

/**
 * A screen view whose presenter observes the host's lifecycle (viewModelFactory) while the view
 * is attached; once detached the view goes to the leak watcher (router). The presenter's state is
 * saved and restored with the view's.
 */
abstract class LifecycleView<P>(context: Context) : LinearLayout(context)
        where P : LifecycleObserver, P : Presenter {

    abstract var presenter: P

    lateinit var viewModelFactory: Lifecycle

    lateinit var router: ObjectWatcher

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModelFactory.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModelFactory.removeObserver(presenter)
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
