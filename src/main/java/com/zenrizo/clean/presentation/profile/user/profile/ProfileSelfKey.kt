/*
 * Parcelable key for the user's own profile screen. createView builds a ProfileLayout, injects it
 * through the activity's profileFeedBuilder with "self", true and the optional tab, then calls
 * initView. The tab is written to a Parcel with a presence flag and read back by readTab.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import app.di2.ActivityUtilsProvider
import app.ui.factory.ViewFactory

data class ProfileSelfKey(val profileTab: ProfileLayout.ProfileTab? = null) : ViewFactory<ProfileLayout> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for no tab, otherwise 1 and then the enum name. readTab reads in the same
        // order, so both must change together.
        if (profileTab == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(profileTab.name)
        }
    }

    override fun createView(context: Activity, parent: ViewGroup): ProfileLayout {
        val v = ProfileLayout(context)
        // Assumes the Activity implements ActivityUtilsProvider; otherwise the cast throws
        // ClassCastException.
        val activityUtils = (context as ActivityUtilsProvider).activityUtils
        activityUtils.profileFeedBuilder()
            .args(ProfileLayout.ProfileArgs(v, "self", true, profileTab))
            .build()
            .inject(v)
        v.initView(null)
        return v
    }

    companion object {
        @JvmField
        val CREATOR = ProfileSelfKeyCreator()
    }

    class ProfileSelfKeyCreator : Parcelable.Creator<ProfileSelfKey> {
        override fun createFromParcel(parcel: Parcel) = ProfileSelfKey(parcel.readTab())
        override fun newArray(i: Int) = arrayOfNulls<ProfileSelfKey?>(i)
    }
}

/**
 * Restores the tab by name with valueOf, which throws IllegalArgumentException for a name no
 * ProfileTab constant has.
 */
private fun Parcel.readTab(): ProfileLayout.ProfileTab? =
    if (readInt() == 0) null
    else ProfileLayout.ProfileTab.valueOf(readString()!!)
