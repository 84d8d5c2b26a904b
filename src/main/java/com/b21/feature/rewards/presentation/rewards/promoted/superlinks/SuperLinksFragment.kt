/*
 * Shows a dialog fragment with the superLinks layout and a main button. Tapping that button calls
 * the host-set listener's onDismiss and then closes the dialog. newInstance applies the style
 * before it returns the fragment.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zenrizo.R
import app.rewards.component.ResourceIds
import app.rewards.component.StringResources
import bindings.ViewBindings
import androidx.appcompat.app.AppCompatDialogFragment

class SuperLinksFragment : AppCompatDialogFragment() {

    private val mainButtonView: Button by ViewBindings.bindView(this, ResourceIds.mainButton)
    /**
     * Must be set before the main button is tapped, because an unset lateinit value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.superLinks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has inflated the layout that holds the button, so the bound view
        // can be resolved here.
        mainButtonView.setOnClickListener { onDismissClick(it) }
    }

    /**
     * The listener is notified before dismiss() runs.
     */
    private fun onDismissClick(view: View) {
        listener.onDismiss()
        dismiss()
    }

    interface Listener {
        fun onDismiss()
    }

    companion object {
        fun newInstance(): SuperLinksFragment {
            val fragment = SuperLinksFragment()
            // setStyle applies StringResources.theme at creation, before the fragment is shown.
            fragment.setStyle(1, StringResources.theme)
            return fragment
        }
    }
}
