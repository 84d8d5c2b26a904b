/*
 * Spinner adapter that labels each currency with a symbol and its code. getView fills the closed
 * spinner from simple_spinner_dropdown_item, and getDropDownView fills the open list from
 * simple_list_item_1. Both reuse convertView when given.
 */
package currency

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.Currency

class CurrencyAdapter(
        context: Context,
        currencies: List<Currency>
) :
        ArrayAdapter<Currency>(context, 0, currencies) {

    /**
     * Knows only these seven codes. Any other currency throws while its row is drawn, so the list
     * passed in must hold only these.
     */
    private fun symbolOf(currency: Currency) = when (currency.currencyCode) {
        "BRL" -> "R$ (BRL)"
        "EUR" -> "€ (EUR)"
        "GBP" -> "£ (GBP)"
        "MXN" -> "$ (MEX)"
        "RUB" -> "руб (RUB)"
        "TRY" -> "₺ (TRY)"
        "USD" -> "$ (USD)"
        else -> throw RuntimeException("Unknown symbol $currency")
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The force-unwrap relies on position being within the list.
        val currency = getItem(position)!!
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)
        }
        // Relies on both platform layouts containing a text1 TextView.
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        textView.text = symbolOf(currency)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currency = getItem(position)!!
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        }
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        textView.text = symbolOf(currency)
        return view
    }

}
