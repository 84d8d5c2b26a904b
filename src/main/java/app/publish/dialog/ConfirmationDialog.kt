/*
 * Shows an AlertDialog whose message and button labels are string resource ids passed in through
 * newInstance's arguments. It forwards the positive or negative choice to the host activity's
 * Listener. onAttach rejects any host that is not a Listener, which lets the click handlers cast
 * the activity. The window is created non-focusable, and onStart applies the fullscreen flag
 * before making it focusable again.
 */
package app.publish.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ConfirmationDialog : DialogFragment() {

    internal interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments

        val dialog = AlertDialog.Builder(context!!)
            .setMessage(args!!.getInt(ARG_MESSAGE))
            .setPositiveButton(args.getInt(ARG_POSITIVE)) { _, _ -> (activity as Listener).onConfirm() }
            .setNegativeButton(args.getInt(ARG_NEGATIVE)) { _, _ -> (activity as Listener).onCancel() }
            .create()

        dialog.window!!.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is Listener) {
            throw ClassCastException("$context must implement D.Listener")
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_FULLSCREEN
        // Clearing FLAG_NOT_FOCUSABLE after the fullscreen flag is set lets the dialog receive
        // input again.
        window.clearFlags(FLAG_NOT_FOCUSABLE)
    }

    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE = "ARG_POSITIVE"
        private const val ARG_NEGATIVE = "ARG_NEGATIVE"

        /**
         * Use this to create the dialog: without these arguments, args is null and onCreateDialog
         * throws at args!!.
         */
        fun newInstance(message: Int, positive: Int, negative: Int): ConfirmationDialog {
            val frag = ConfirmationDialog()
            val args = Bundle()
            args.putInt(ARG_MESSAGE, message)
            args.putInt(ARG_POSITIVE, positive)
            args.putInt(ARG_NEGATIVE, negative)
            frag.arguments = args
            return frag
        }
    }
}
