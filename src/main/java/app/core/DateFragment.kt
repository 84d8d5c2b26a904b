/*
 * Dialog that shows a date string inside a localized message and closes when its main button is
 * pressed. The date travels in the fragment arguments under ARG_DATE. Create it through
 * newInstance, because onViewCreated reads the arguments with a non-null assertion and throws if
 * there are none.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zenrizo.R
import bindings.bindView
import androidx.appcompat.app.AppCompatDialogFragment

class DateFragment : AppCompatDialogFragment() {
  private val mainButtonView by bindView<Button>(R.id.main_button)
  private val text by bindView<TextView>(R.id.text)

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.date_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mainButtonView.setOnClickListener { onMainButtonClicked(it) }
    // Throws here if the fragment was created without arguments, so newInstance must have set
    // them.
    val date = arguments!!.getString(ARG_DATE)
    text.text = getString(R.string.date_dialog_text, date)
  }

  private fun onMainButtonClicked(view: View) {
    dismiss()
  }

  companion object {
    /**
     * The same key is written in newInstance and read in onViewCreated. Both must stay in step.
     */
    private const val ARG_DATE = "date"

    fun newInstance(date: String): DateFragment {
      val fragment = DateFragment()
      // The style is set on the new instance before it is shown, which is when a dialog fragment
      // applies it.
      fragment.setStyle(1, R.style.dialog_theme)
      val args = Bundle()
      args.putString(ARG_DATE, date)
      fragment.arguments = args
      return fragment
    }
  }
}
