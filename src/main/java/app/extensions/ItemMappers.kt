/*
 * Converts product tags into TagPoint items, copying position and color fields.
 */
package app.extensions

import tagpoint.TagPoint
import userline.data.ProductTag

internal fun List<ProductTag>.toItems() = map { pt -> TagPoint(pt.positionX, pt.positionY, pt.color.argb, pt.color.url) }
