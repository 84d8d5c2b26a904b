/*
 * Rewrites each inserted chunk of an amount field so that it keeps only digits and at most one
 * decimal separator across the whole field.
 */
package currency

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormatSymbols

class AmountInputFilter : InputFilter {
    override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
    ): CharSequence {
        // Read on every call from the default locale, so the separator follows the current locale
        // setting.
        val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
        val builder = StringBuilder()
        for (i in 0 until source.length) {
            val char = source[i]
            if (!Character.isDigit(char)) {
                // Both '.' and ',' become the locale separator, kept once in the resulting text. With
                // '.': "1,2.3" becomes "1.23". Other non-digits are dropped.
                if (char == '.' || char == ',') {
                    // Checks the field text with the replaced range removed, so retyping a
                    // selection that held the separator still works. For example, with '.' as
                    // separator, selecting ".5" in "1.5" and typing ".7" gives "1.7".
                    if (!builder.contains(decimalSeparator) &&
                            !dest.removeRange(dstart, dend).contains(decimalSeparator)) {
                        builder.append(decimalSeparator)
                    }
                }
                continue
            }
            builder.append(char)
        }
        // Always returns the rebuilt text rather than null, so spans on source are never kept.
        return builder.toString()
    }
}
