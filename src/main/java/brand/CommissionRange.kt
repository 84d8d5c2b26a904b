/*
 * Commission bounds as percentages, rendered as a range string.
 */
package brand

import java.text.DecimalFormat
import java.text.Format

data class CommissionRange(
    val min: Float,
    val max: Float
) {
    fun toDisplayString(): String {
        // For example, min 2.5 and max 10 give "2.5-10%".
        val format: Format = DecimalFormat("##.##")
        return format.format(min) + "-" + format.format(max) + "%"
    }
}
