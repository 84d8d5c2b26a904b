/*
 * Shows a one-button dialog and turns the button press into a GotItClicked event on events. When
 * the dialog is created it injects itself from the application's publish component. It then
 * registers the injected presenter on the injected lifecycle and unregisters it in onDestroy.
 */
package app.velvozo.inject

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.publish.di.PublishComponentProvider
import base.BaseActivity
import com.b21.feature.publish.presentation.velvozo.VelvoZoPresenter
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.R
import io.reactivex.ObservableSource

/**
 * The popup that tells a user in a rewards contest that brands collaborate with their posts. Its
 * presenter follows the host activity's lifecycle while the popup is shown.
 */
class VelvoZoFragment : DialogFragment(), VelvoZoView {

    lateinit var presenter: VelvoZoPresenter

    lateinit var lifeCycle: Lifecycle

    /**
     * A PublishRelay keeps nothing, so a click made while nothing subscribes to events is lost.
     */
    private val eventRelay = PublishRelay.create<VelvoZoEvent>()

    override val events: ObservableSource<VelvoZoEvent>
        get() = eventRelay

    /**
     * The application context is cast to PublishComponentProvider and the activity to
     * BaseActivity; either cast throws if the host does not match.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (requireContext().applicationContext as PublishComponentProvider).publishComponent
            .rewardsComponent()
            .setView(this)
            .setActivity(requireActivity() as BaseActivity)
            .build()
            .inject(this)
        // This must follow inject, which sets both lateinit fields; reading either one earlier
        // throws.
        lifeCycle.addObserver(presenter)
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.brands_collaboration_popup_text)
            .setPositiveButton(R.string.brands_collaboration_popup_button) { _, _ ->
                eventRelay.accept(VelvoZoEvent.GotItClicked)
            }
            .create()
    }

    /**
     * Undoes the addObserver from onCreateDialog, so the presenter stops following the lifecycle
     * once the popup is destroyed.
     */
    override fun onDestroy() {
        lifeCycle.removeObserver(presenter)
        super.onDestroy()
    }

    interface VelvoZoComponent {

        fun inject(fragment: VelvoZoFragment)

        interface Builder {
            fun setView(view: VelvoZoView): Builder

            fun setActivity(activity: BaseActivity): Builder

            fun build(): VelvoZoComponent
        }
    }

    companion object {
        fun newInstance() = VelvoZoFragment()
    }
}
