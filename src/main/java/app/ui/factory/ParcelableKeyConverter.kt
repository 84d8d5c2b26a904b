package app.ui.factory

import android.os.Parcelable
import flow.KeyParceler

/**
 * Uses each [Parcelable] key as its own saved form.
 */
class ParcelableKeyConverter : KeyParceler {

    override fun toKey(parcelable: Parcelable): Any = parcelable

    /**
     * Throws ClassCastException if key is not Parcelable; no conversion is attempted.
     */
    override fun toParcelable(key: Any): Parcelable = key as Parcelable
}
