package app.di.lifecycle

import android.os.Parcelable

/**
 * A screen's presenter: its view adds it to the host's lifecycle and keeps its state across
 * recreation through saveState and restoreState.
 */
interface Presenter {
    fun saveState(): Parcelable?

    fun restoreState(state: Parcelable?)
}
