/*
 * Shows an alert with a title, a message and one accept button, and reports the accept to the host
 * activity through Listener. onAttach throws ClassCastException for any context that does not
 * implement Listener, so the cast in the click handler can rely on that check.
 */
package com.b21.feature.rewards.presentation.newform

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenrizo.R

class ManualRevisionDialog : DialogFragment() {

    interface Listener {

        fun onConfirmed()
    }

    /**
     * This is the positive button's click handler. The dialog and button index arguments are not
     * used.
     */
    private fun onPositiveButtonClick(di: DialogInterface, i: Int) {
        (activity as Listener).onConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity!!.let { activity ->

            AlertDialog.Builder(activity)
                .setTitle(R.string.manual_revision_title)
                .setMessage(R.string.manual_revision_message)
                .setPositiveButton(
                    getString(R.string.manual_revision_accept),
                    this::onPositiveButtonClick
                )
                .create()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is ManualRevisionDialog.Listener) {
            throw java.lang.ClassCastException(
                "$context must implement ManualRevisionListener"
            )
        }
    }

    companion object {

        fun newInstance() = ManualRevisionDialog()
    }
}
