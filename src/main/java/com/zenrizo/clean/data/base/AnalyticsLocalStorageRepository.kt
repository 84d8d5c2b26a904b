/*
 * Keeps attribution source info in one SharedPreferences file and reads the user id from a second
 * one. The setter writes all four source keys in one edit, whose apply() updates memory at once
 * and disk in the background.
 */
package com.zenrizo.clean.data.base

import android.content.SharedPreferences

import app.model.SourcedUser
import app.source.SourceInfo

class AnalyticsLocalStorageRepository(
   private val sharePrefs: SharedPreferences,
   private val preferences: SharedPreferences
) : SourcedUser {
   override var sourceInfo: SourceInfo?
      get() {
         // Only the feature key marks info as saved; the other keys read as empty strings when
         // absent.
         if (!sharePrefs.contains(BRANCH_FEATURE)) return null
         val channel = sharePrefs.getString(BRANCH_CHANNEL, "")!!
         val feature = sharePrefs.getString(BRANCH_FEATURE, "")!!
         val campaign = sharePrefs.getString(BRANCH_CAMPAIGN, "")!!
         val operatingSystem = sharePrefs.getString(BRANCH_OPERATINGSYSTEM, "")!!

         return SourceInfo(channel, feature, campaign, operatingSystem)
      }
      set(value) {
         sharePrefs.edit()
            .putString(BRANCH_CHANNEL, value!!.channel)
            .putString(BRANCH_FEATURE, value.feature)
            .putString(BRANCH_CAMPAIGN, value.campaign)
            .putString(BRANCH_OPERATINGSYSTEM, value.operatingSystem)
            .apply()
      }

   override val userId: String
      get() = preferences.getString(ME_ID, "0")!!
}
