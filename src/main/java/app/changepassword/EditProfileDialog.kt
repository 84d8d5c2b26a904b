/*
 * Shows a rounded bottom sheet with a dismiss button and an edit-profile button, and reports what
 * happens to an optional listener. onCreateView inflates the layout. onViewCreated then sets the
 * peek height and wires both buttons. The edit button calls onEditProfile and then closes the
 * sheet, while the dismiss button only closes it. Every close reaches the listener's onDismiss
 * through the onDismiss override.
 */
package app.changepassword

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.resources.LayoutIds
import com.zenrizo.R
import app.sheet.RoundedBottomSheetDialogFragment
import bindings.bindView
import kotlin.math.roundToInt

class EditProfileDialog : RoundedBottomSheetDialogFragment() {
    /**
     * When this is null, the buttons still close the sheet but nobody is notified.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onEditProfile()
        fun onDismiss()
    }

    private val dismissButton: Button by bindView(R.id.dismissButton)
    private val editProfileButton: Button by bindView(R.id.editProfileButton)

    /**
     * The three sheet callbacks are empty, so collapse, expand and slide changes are ignored.
     */
    override val collapsedCallback: () -> Unit get() = {}
    override val expandedCallback: () -> Unit get() = {}
    override val slideCallback: (Float) -> Unit get() = {}


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.editProfileDialog, container, false)
    }


    /**
     * The super call runs first. The listener then hears about every close, including the one that
     * follows an edit-profile click.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dimension is a float pixel value, rounded to the nearest int, so 120.6 becomes 121.
        setPeekHeight(resources.getDimension(R.dimen.peekHeight).roundToInt())
        dismissButton.setOnClickListener { handleDismissClick(it) }
        editProfileButton.setOnClickListener { handleEditProfileClick(it) }

    }

    private fun handleDismissClick(it: View) {
        dismiss()
    }

    /**
     * The listener runs before dismiss, so a listener sees onEditProfile before the onDismiss that
     * this close triggers.
     */
    private fun handleEditProfileClick(it: View) {
        listener?.onEditProfile()
        dismiss()
    }

    /**
     * Passing null stops all further notifications.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
        fun newInstance() = EditProfileDialog()
    }
}
