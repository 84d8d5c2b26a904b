/*
 * When the activity is created, it reports whether night mode is on, then compares the installed
 * version code with the required and recommended minimums from SystemRepository. It shows a
 * blocking or an optional update dialog as needed. Both dialogs lead to openPlayStore, which opens
 * the store listing and closes the activity.
 */
package com.zenrizo.clean.presentation.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.R
import app.system.SystemRepository
import app.system.VersionsInfo
import app.analytics2.DeviceTracker

class AppVersionChecker(
        private val activity: Activity,
        private val exceptionLogger: ExceptionLogger,
        private val versionCode: Int,
        configRepository: SystemRepository,
        private val onLaunchEventManager: DeviceTracker) : DefaultLifecycleObserver {

    /**
     * Read once at construction, and the !! throws if the repository returns null, so the checker
     * cannot be built without versions info.
     */
    private val versionsInfo: VersionsInfo = configRepository.getVersionsInfo()!!

    /**
     * Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode flags do
     * not affect the comparison.
     */
    private val isNightModeEnabled: Boolean
        get() = activity.getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun updateNightMode() {
        onLaunchEventManager.trackDeviceConfiguration(isNightModeEnabled)
    }

    private fun openPlayStore() {
        try {
            val packageName = "com.zenrizo"
            activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            // The activity finishes only after the store was launched; if no app handles the
            // market URI, the exception is logged and the activity stays open.
            activity.finish()
        } catch (exception: ActivityNotFoundException) {
            exceptionLogger.logException(exception)
        }

    }

    private fun showUpdateRequiredDialog() {
        // Both the neutral button and the cancel callback call openPlayStore.
        AlertDialog.Builder(activity)
                .setTitle(R.string.forcedUpdateTitle)
                .setMessage(R.string.forcedUpdateMessage)
                .setNeutralButton(R.string.updateButton) { _, _ -> openPlayStore() }
                .setOnCancelListener { openPlayStore() }
                .show()
    }

    /**
     * Unlike the required dialog, this one can be dismissed with the later button without any
     * other action.
     */
    private fun showOptionalUpdateDialog() {
        AlertDialog.Builder(activity)
                .setTitle(R.string.optionalUpdateTitle)
                .setMessage(R.string.optionalUpdateMessage)
                .setPositiveButton(R.string.updateButton) { _, _ -> openPlayStore() }
                .setNegativeButton(R.string.laterButton, null)
                .show()
    }

    override fun onCreate(owner: LifecycleOwner) {
        updateNightMode()

        try {
            // The required check runs first, so it wins when both apply. With versionCode 40,
            // minRequired 42 and minRecommended 45, the required dialog shows. With minRequired
            // 30, the optional dialog shows. At 45 or above, no dialog shows.
            if (versionCode < versionsInfo.minRequiredVersion) {
                showUpdateRequiredDialog()
            } else if (versionCode < versionsInfo.minRecommendedVersion) {
                showOptionalUpdateDialog()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }
    }
}
