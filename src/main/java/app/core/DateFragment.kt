package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zenrizo.R.layout as LayoutIds
import com.zenrizo.R.string as StringIds
import com.zenrizo.R.style as StyleIds
import com.zenrizo.R.id as ViewIds
import bindings.bindView
import androidx.appcompat.app.AppCompatDialogFragment as n_2

class DateFragment : n_2() {
  private val mainButtonView by bindView<Button>(ViewIds.main_button)
  private val text by bindView<TextView>(ViewIds.text)

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutIds.date_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mainButtonView.setOnClickListener { onMainButtonClicked(it) }
    // The `!!` throws if the arguments are missing, so instances must come from newInstance, which
    // always sets ARG_DATE.
    val date = arguments!!.getString(ARG_DATE)
    text.text = getString(StringIds.date_dialog_text, date)
  }

  private fun onMainButtonClicked(view: View) {
    dismiss()
  }

  companion object {
    /**
     * The same key is written in newInstance and read in w1. Both must stay in step.
     */
    private const val ARG_DATE = "date"

    /**
     * Always build the dialog through this factory. The framework default constructor leaves the
     * date argument unset.
     */
    fun newInstance(date: String): DateFragment {
      val fragment = DateFragment()
      fragment.setStyle(1, StyleIds.dialog_theme)
      val args = Bundle()
      args.putString(ARG_DATE, date)
      fragment.arguments = args
      return fragment
    }
  }
}
