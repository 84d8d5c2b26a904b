package app.velvozo.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Lifecycle
import app.publish.di.PublishComponentProvider
import base.BaseActivity
import com.b21.feature.publish.presentation.velvozo.VelvoZoPresenter
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.R

/**
 * The brand collaboration popup: its "got it" button closes it through the presenter, which is
 * bound to the host activity's lifecycle while the popup is shown.
 */
class VelvoZoFragment : AppCompatDialogFragment(), VelvoZoView {

    lateinit var presenter: VelvoZoPresenter
    lateinit var lifeCycle: Lifecycle

    private val eventRelay = PublishRelay.create<VelvoZoEvent>()

    override val events get() = eventRelay

    interface VelvoZoComponent {
        fun inject(fragment: VelvoZoFragment)

        interface Builder {
            fun setView(view: VelvoZoView): Builder
            fun setActivity(activity: BaseActivity): Builder
            fun build(): VelvoZoComponent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as PublishComponentProvider).publishComponent
            .rewardsComponent()
            .setView(this)
            .setActivity(requireActivity() as BaseActivity)
            .build()
            .inject(this)
        lifeCycle.addObserver(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brand_collaboration_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.got_it)!!.setOnClickListener { eventRelay.accept(VelvoZoEvent.GotItClicked) }
    }

    override fun onDestroy() {
        lifeCycle.removeObserver(presenter)
        super.onDestroy()
    }

    companion object {
        fun newInstance() = VelvoZoFragment()
    }
}
