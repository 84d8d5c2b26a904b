/*
 * Extension functions that read drawable attributes from a TypedArray through AppCompatResources.
 * One returns null when the attribute holds no resource; the other falls back to a given default
 * resource id.
 */
package app.util.android

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

fun TypedArray.getOptionalDrawable(context: Context, index: Int): Drawable? {

    // A resource id of 0 is never valid, so it marks an unset attribute.
    val resourceId = getResourceId(index, 0)
    return if (resourceId != 0) androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId)!! else null
}

fun TypedArray.getDrawableWithDefault(
    context: Context,
    index: Int,
    defaultResourceId: Int
): Drawable {

    val resourceId = getResourceId(index, defaultResourceId)
    return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId)!!
}
