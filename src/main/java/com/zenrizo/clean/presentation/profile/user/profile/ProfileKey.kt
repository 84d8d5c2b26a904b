/*
 * A parcelable screen key for a user's profile, identified only by username, that creates and
 * injects a ProfileLayout when the screen is shown. Parcelling writes just the username string,
 * and CREATOR reads it back into a new key.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import app.di2.ActivityUtilsProvider
import app.ui.factory.UuidViewFactory

data class ProfileKey(private val username: String) : UuidViewFactory<ProfileLayout>() {

    /**
     * The activity must implement ActivityUtilsProvider or this cast throws. Injection runs before
     * initView(username), so the layout's fields are set when it initializes.
     */
    override fun createView(activity: Activity, parent: ViewGroup): ProfileLayout {
        val view = ProfileLayout(activity)
        (activity as ActivityUtilsProvider).activityUtils
            .profileFeedBuilder()
            .args(ProfileLayout.ProfileArgs(view, username, false, null))
            .build()
            .inject(view)
        view.initView(username)
        return view
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileKey> = ProfileKeyCreator()
    }

    class ProfileKeyCreator : Parcelable.Creator<ProfileKey> {

        /**
         * A null string in the parcel throws here. writeToParcel always writes the non-null
         * username, so a round trip restores the same key.
         */
        override fun createFromParcel(parcel: Parcel): ProfileKey = ProfileKey(parcel.readString()!!)

        override fun newArray(size: Int): Array<ProfileKey?> = arrayOfNulls(size)
    }
}
