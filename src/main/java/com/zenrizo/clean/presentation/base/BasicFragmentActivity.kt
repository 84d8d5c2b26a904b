/*
 * Hosts a single fragment chosen by the launching intent. The companion's factories store a
 * FragmentType ordinal and an argument bundle as extras, and onCreate reads them back, builds the
 * fragment with createFragment and adds it to a FrameLayout it creates as the content view.
 * Activity results go first to the activity result registry, then to ProfileSettingsEditFragment
 * when that is the hosted fragment, and otherwise to the default handling.
 */
package com.zenrizo.clean.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.base2.BaseComponentActivity
import app.changepassword.ChangePasswordFragment
import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationFragment
import app.profile2.ProfileSettingsEditFragment
import com.zenrizo.R
import app.imageload.ShareAppFragment
import app.imageload.ShareAppFragment.ShareOption

class BasicFragmentActivity : BaseComponentActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result for a fragment's own request (the photo picker) goes back through the activity's result registry.
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return
        val editProfileFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (editProfileFragment is ProfileSettingsEditFragment) {
            // Only the low 16 bits of the request code are passed to the fragment; for example,
            // 0x10005 becomes 5.
            editProfileFragment.onActivityResult(requestCode and 0xFFFF, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frag = FrameLayout(this)
        val id = R.id.fragmentContainer
        // The container id is set before the transaction adds to it, and onActivityResult looks up
        // the hosted fragment by the same id.
        frag.id = id
        setContentView(frag)
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            val intent = intent
            // The index is the enum ordinal written by createIntent. A missing extra yields -1,
            // which makes values()[-1] throw.
            val fragmentIndex = intent.getIntExtra("extra_fragment", -1)
            val fragmentType = FragmentType.values()[fragmentIndex]
            // createIntent always puts this bundle, even when it is empty, and the !! throws if an
            // intent lacks it.
            val args = intent.getBundleExtra("extra_args")!!
            val fragment = createFragment(fragmentType, args)
            supportFragmentManager.beginTransaction()
                    .add(id, fragment)
                    .commit()
        }
    }

    private fun createFragment(frag: FragmentType,args: Bundle): Fragment = when(frag) {
        // Both profile share types require id, username, description and name, and each !! throws
        // if one is absent. The share image may be null.
        FragmentType.shareMyProfile -> {
            val id = args.getString("extra_id")!!
            val username = args.getString("extra_username")!!
            val shareDescription = args.getString("extra_share_description")!!
            val shareName = args.getString("extra_share_name")!!
            ShareAppFragment.newInstanceWithDetails(ShareOption.SHARE_MY_PROFILE, id, username, shareDescription, shareName, args.getString("extra_share_image"))
        }
        FragmentType.shareProfile -> {
            val id = args.getString("extra_id")!!
            val username = args.getString("extra_username")!!
            val shareDescription = args.getString("extra_share_description")!!
            val shareName = args.getString("extra_share_name")!!
            ShareAppFragment.newInstanceWithDetails(ShareOption.SHARE_OTHER_PROFILE, id, username, shareDescription, shareName, args.getString("extra_share_image"))
        }
        // Inviting friends needs only the id and username.
        FragmentType.shareInviteFriends -> {
            val id = args.getString("extra_id")!!
            val username = args.getString("extra_username")!!
            ShareAppFragment.newInstance(ShareOption.SHARE_APP, id, username)
        }
        FragmentType.settingsEditProfile -> ProfileSettingsEditFragment.newInstance()
        FragmentType.settingsEditPassword -> ChangePasswordFragment.create()
        FragmentType.settingsEditNotifications -> InAppNotificationFragment.newInstance()
    }

    enum class FragmentType {
        shareMyProfile, shareProfile, shareInviteFriends, settingsEditProfile, settingsEditPassword, settingsEditNotifications
    }

    companion object {

        /**
         * Writing the ordinal here and reading it in onCreate ties both sides to the same order of
         * FragmentType values.
         */
        private fun createIntent(context: Context, frag: FragmentType, args: Bundle): Intent {
            val intent = Intent(context, BasicFragmentActivity::class.java)
            intent.putExtra("extra_fragment", frag.ordinal)
            intent.putExtra("extra_args", args)
            return intent
        }

        fun newNotificationsIntent(context: Context): Intent {
            val args = Bundle()
            return createIntent(context, FragmentType.settingsEditNotifications, args)
        }

        fun newEditPasswordIntent(context: Context): Intent {
            val args = Bundle()
            return createIntent(context, FragmentType.settingsEditPassword, args)
        }

        fun newEditProfileIntent(context: Context): Intent {
            val args = Bundle()
            return createIntent(context, FragmentType.settingsEditProfile, args)
        }


    }

}
