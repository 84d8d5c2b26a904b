package app.ui.factory

import android.app.Activity
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

/**
 * The [ViewFactory] interface is meant to create the [View] that gets shown for each key.
 */
interface ViewFactory<T : View> : Parcelable {

    /**
     * Implementations must be Parcelable, so each factory can be written to a Parcel.
     */
    fun createView(
        activity: Activity,
        parent: ViewGroup
    ): T
}
