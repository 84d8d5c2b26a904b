/*
 * Shows a share screen that sends either an app flyer or a watermarked profile picture to
 * Instagram, Facebook, Messenger, WhatsApp, Twitter or the system share sheet. onCreate reads the
 * arguments set by newInstance or newInstanceWithDetails into shareOption and the user fields,
 * onViewCreated picks the message text and labels, and each button tap runs a share method that
 * branches on shareOption. Image shares load a bitmap through Glide, write it to one fixed file in
 * the external cache, expose it through FileProvider and send it as EXTRA_STREAM together with
 * EXTRA_TEXT. The flyer URL needs countryCode, which only onResult sets, and when a target app is
 * missing most paths show a toast and fall back to shareGeneric.
 */
package app.imageload

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.zenrizo.share.social.ShareAppPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.BindsInstance
import dagger.Subcomponent
import app.analytics2.ShareTracker
import app.share3.ShareLauncher
import app.share3.WatermarkRenderer
import app.extensions.isAppInstalled
import app.base2.BaseFragment
import app.ui.ActivityDelegate
import bindings.bindView
import app.share.model.ShareTarget
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import com.zenrizo.R

/**
 * Implements ImageCallback so that the Dagger subcomponent can hand this fragment to whatever in
 * the graph reports loading state and the country result.
 */
class ShareAppFragment : BaseFragment(), ImageCallback {
    /**
     * Child component that takes this fragment as a runtime instance and injects the presenter,
     * tracker and share helpers into it.
     */
    @Subcomponent(modules = [ShareFragmentModule::class])
    @SupportFragmentScope
    interface ShareFragmentComponent {
        @Subcomponent.Builder
        interface ShareFragmentComponentBuilder {
            /**
             * Binds the fragment as the ImageCallback instance, so anything in ShareFragmentModule
             * that depends on ImageCallback receives this fragment.
             */
            @BindsInstance fun view(view: ImageCallback): ShareFragmentComponentBuilder

            fun build(): ShareFragmentComponent
        }

        fun inject(shareFragment: ShareAppFragment)
    }

    /**
     * Chosen by the caller and stored under the "share" argument. Each share method branches on
     * it: SHARE_APP shares the flyer, while both profile options share the profile image with
     * different text.
     */
    enum class ShareOption {
        SHARE_APP,
        SHARE_MY_PROFILE,
        SHARE_OTHER_PROFILE
    }

    private val lInstagram: LinearLayout by bindView(R.id.share_instagram)
    private val lFacebook: LinearLayout by bindView(R.id.share_facebook)
    private val lMessenger: LinearLayout by bindView(R.id.share_messenger)
    private val lWhatsapp: LinearLayout by bindView(R.id.share_whatsapp)
    private val lTwitter: LinearLayout by bindView(R.id.share_twitter)
    private val lOthers: LinearLayout by bindView(R.id.share_others)
    private val tBelow: TextView by bindView(R.id.below_text)
    private val toolbar: Toolbar by bindView(R.id.toolbar)

    @Inject lateinit var presenter: ShareAppPresenter
    @Inject lateinit var shareEventManager: ShareTracker

    @Inject lateinit var baseUtils: ActivityDelegate

    @Inject lateinit var profileImageUtils: WatermarkRenderer

    @Inject lateinit var shareIntentUtils: ShareLauncher

    /**
     * Set in onActivityCreated and read by every share path, so it must be set before the first
     * button tap reaches a share method.
     */
    private lateinit var requestManager: RequestManager

    /**
     * Assigned only inside the arguments block of onCreate. A fragment created without arguments
     * would throw on first access in onViewCreated, so instances should come from the companion
     * factories.
     */
    private lateinit var shareOption: ShareOption

    /**
     * Set only by onResult, lowercased. Several share paths check isInitialized before building
     * the flyer URL and call onFailure when the result has not arrived yet.
     */
    private lateinit var countryCode: String

    private var userId = ""
    private var userName = ""
    /**
     * Shared mutable message text. onViewCreated sets it, and several share methods overwrite it
     * before calling addShareExtras, so a later share can carry text left behind by an earlier
     * one.
     */
    private var shareText = ""
    private var description = ""
    private var name = ""
    private var userImageUrl = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestManager = Glide.with(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens before the arguments are read and before the presenter is registered
        // below, because lifecycle.addObserver needs the injected presenter.
        val component = appComponent().shareFragmentComponentBuilder()
                .view(this)
                .build()
        component.inject(this)

        // getString with a default also returns the default when the key holds null. For example,
        // newInstanceWithDetails with userImageUrl = null stores null, this line reads "", and the
        // check below then swaps in the fallback image URL.
        arguments?.let {
            shareOption = it.getSerializable("share") as ShareOption
            userId = it.getString("user_id", "")
            userName = it.getString("user_name", "")
            description = it.getString("description", "")
            name = it.getString("name", "")
            userImageUrl = it.getString("user_image", "")
        }

        // Fall back to a default background when no profile image was passed
        if (userImageUrl.isEmpty()) userImageUrl = "https://static.example/backgroundprofile1.png"
        // The presenter observes this fragment's lifecycle from creation until onDestroy removes
        // it, so the presenter's callbacks stay tied to this fragment instance.
        lifecycle.addObserver(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_share_app, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    /**
     * ImageCallback hook that shows the loading indicator through the activity delegate.
     */
    override fun onLoadStart() {
        baseUtils.showLoading()
    }

    /**
     * Reached from ImageCallback and also called directly by share paths that find countryCode
     * unset, so it shows the same error state in both cases.
     */
    override fun onFailure() {
        baseUtils.showError(true)
    }

    /**
     * Stores the country in lowercase so it fits the url_flyer format string. For example, "DE"
     * becomes "de" and later fills that template.
     */
    override fun onResult(country: String) {
        baseUtils.hideLoading()
        countryCode = country.lowercase()
    }

    /**
     * Binds the listeners first, then sets the text for the chosen option. Every branch formats
     * userName into its message, so an empty user name still yields a valid string.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        when (shareOption) {
            ShareAppFragment.ShareOption.SHARE_APP -> {
                shareText = getString(R.string.share_app_text_sent, userName)
                toolbar.title = getString(R.string.share_title)
                tBelow.setText(R.string.share_app_below_text)
            }
            ShareAppFragment.ShareOption.SHARE_MY_PROFILE -> {
                shareText = getString(R.string.share_my_profile_text_sent, userName)
                toolbar.title = getString(R.string.share_title)
                tBelow.setText(R.string.share_my_profile_below_text)
            }
            ShareAppFragment.ShareOption.SHARE_OTHER_PROFILE -> {
                shareText = getString(R.string.share_other_profile_text_sent, userName)
                toolbar.title = getString(R.string.share_other_profile_title)
                tBelow.setText(R.string.share_other_profile_below_text)
            }
        }
    }

    /**
     * Each row triggers its delayed variant, and the toolbar's navigation icon goes back through
     * the hosting activity.
     */
    private fun bindClickListeners() {
        lInstagram.setOnClickListener {
            delayedShareInstagram()
        }
        lFacebook.setOnClickListener {
            delayedShareFacebook()
        }
        lMessenger.setOnClickListener {
            delayedShareMessenger()
        }
        lWhatsapp.setOnClickListener {
            delayedShareWhatsapp()
        }
        lTwitter.setOnClickListener {
            delayedShareTwitter()
        }
        lOthers.setOnClickListener {
            delayedShareOthers()
        }
        toolbar.setNavigationOnClickListener { _ -> activity!!.onBackPressed() }
    }

    /**
     * Each delayed* wrapper calls showLoadingFor with the same arguments and then runs the share
     * at once. Nothing is posted or scheduled here.
     */
    private fun delayedShareInstagram() {
        baseUtils.showLoadingFor(true, 4000)
        shareInstagram()
    }

    private fun delayedShareFacebook() {
        baseUtils.showLoadingFor(true, 4000)
        shareFacebook()
    }

    private fun delayedShareMessenger() {
        baseUtils.showLoadingFor(true, 4000)
        shareMessenger()
    }

    private fun delayedShareWhatsapp() {
        baseUtils.showLoadingFor(true, 4000)
        shareWhatsapp()
    }

    private fun delayedShareTwitter() {
        baseUtils.showLoadingFor(true, 4000)
        shareTwitter()
    }

    private fun delayedShareOthers() {
        baseUtils.showLoadingFor(true, 4000)
        shareGeneric()
    }

    /**
     * For SHARE_APP, Twitter is aimed at its composer activity with the flyer image. For both
     * profile options, the watermarked profile image goes to the same composer with
     * option-specific text. Only the SHARE_APP branch checks that the app is installed.
     */
    private fun shareTwitter() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        when (shareOption) {
            // The whole SHARE_APP branch sits in a try that catches any Exception, including a
            // RuntimeException thrown by writeJpegToUri or an uninitialized countryCode, and only
            // prints it.
            ShareAppFragment.ShareOption.SHARE_APP -> if (requireContext().isAppInstalled("com.twitter.android") && activity != null) {
                try {
                    // Replaces the field text, so later shares from this screen also use the
                    // Twitter invite text.
                    shareText = getString(R.string.share_invitefriends_tw)
                    val flyer = getString(R.string.url_flyer, countryCode)
                    loadBitmap(requestManager, flyer) {
                        shareIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity")
                        // A null bitmap from loadBitmap skips the file write, and shareWithPackage
                        // then adds only the text.
                        shareWithPackage(shareIntent, it?.let { bmp -> writeJpegToUri(bmp) }, "com.twitter.android")
                        startActivity(Intent.createChooser(shareIntent, "Share Image"))
                        shareEventManager.trackShareAppCompleted(ShareTarget.TWITTER.appName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
                shareGeneric()
            }
            ShareAppFragment.ShareOption.SHARE_MY_PROFILE -> {
                // Glide delivers the bitmap asynchronously. Failed loads are not handled in this
                // target, so nothing is shared and no error is shown here.
                requestManager.asBitmap().load(userImageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The fragment may have been detached by the time Glide answers,
                                // and getString, requireContext and startActivity all need an
                                // attached host.
                                if (activity != null) {
                                    shareIntent.type = "image/*"
                                    try {
                                        shareText = getString(R.string.share_my_profile_text_sent, userName)
                                        val uri = writePngToUri(resource)
                                        shareIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity")
                                        shareIntent.`package` = "com.twitter.android"
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                                        startActivity(Intent.createChooser(shareIntent, "Share Profile"))
                                        // Profile share events need a user id. With the default id
                                        // "" the share still opens but nothing is tracked.
                                        if (userId.isNotEmpty()) {
                                            shareEventManager.trackShareProfileCompleted(userId, ShareTarget.TWITTER.appName)
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                            // The bitmap is used only inside onResourceReady, so there is nothing
                            // to release when Glide clears the target.
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
            }
            ShareAppFragment.ShareOption.SHARE_OTHER_PROFILE -> requestManager.asBitmap().load(userImageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (activity != null) {
                                shareIntent.type = "image/*"
                                try {

                                    shareText = getString(R.string.share_other_profile_text_sent, userName)
                                    val uri = writePngToUri(resource)
                                    shareIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity")
                                    shareIntent.`package` = "com.twitter.android"
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                                    startActivity(Intent.createChooser(shareIntent, "Share Profile"))
                                    if (userId.isNotEmpty()) {
                                        shareEventManager.trackShareProfileCompleted(userId, ShareTarget.TWITTER.appName)
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        }
    }

    /**
     * Shares the flyer to WhatsApp. If the image cannot be loaded, the intent falls back to plain
     * text with the same message.
     */
    private fun shareWhatsapp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        if (requireContext().isAppInstalled("com.whatsapp") && activity != null) {
            // Without a country code the flyer URL cannot be built, so the error state is shown
            // and nothing is launched.
            if (!::countryCode.isInitialized) { onFailure(); return }
            shareText = getString(R.string.share_messenger_facebook, userName)
            val flyer = getString(R.string.url_flyer, countryCode)
            loadBitmap(requestManager, flyer) {
                // Chooses the MIME type from the load result. A bitmap gives "image/jpeg" with a
                // stream, and null gives "text/plain" with the text only.
                shareIntent.type = if (it != null) "image/jpeg" else "text/plain"
                shareIntent.`package` = "com.whatsapp"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                if (it != null) shareIntent.putExtra(Intent.EXTRA_STREAM, writeJpegToUri(it))
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, "Share Image"))
                shareEventManager.trackShareAppCompleted(ShareTarget.WHATSAPP.appName)
            }
        } else {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
            shareGeneric()
        }
    }

    /**
     * Sends text only to Messenger. There is no image or shareOption branch, so every option
     * shares the same Messenger message.
     */
    private fun shareMessenger() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        if (requireContext().isAppInstalled("com.facebook.orca") && activity != null) {

            shareText = getString(R.string.share_messenger_facebook, userName)
            shareIntent.type = "text/plain"
            shareIntent.`package` = "com.facebook.orca"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share Example"))
            shareEventManager.trackShareAppCompleted(ShareTarget.MESSENGER.appName)
        } else {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
            shareGeneric()
        }
    }

    /**
     * Delegates to one of three helpers by shareOption. Each helper checks for the Instagram app
     * and falls back to shareGeneric.
     */
    private fun shareInstagram() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        when (shareOption) {
            ShareAppFragment.ShareOption.SHARE_APP -> shareInstagramFlyer(shareIntent)
            ShareAppFragment.ShareOption.SHARE_MY_PROFILE -> shareInstagramImage(shareIntent)
            ShareAppFragment.ShareOption.SHARE_OTHER_PROFILE -> shareInstagramOtherImage(shareIntent)
        }
    }

    /**
     * SHARE_APP does not go to Facebook directly. It sets the message text and hands the flyer to
     * the generic chooser. The profile options send the watermarked image to the Facebook package.
     */
    private fun shareFacebook() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        when (shareOption) {
            ShareAppFragment.ShareOption.SHARE_APP -> {
                shareText = getString(R.string.share_messenger_facebook, userName)
                shareGeneric()
            }
            ShareAppFragment.ShareOption.SHARE_MY_PROFILE -> if (requireContext().isAppInstalled("com.facebook.katana")) {
                requestManager.asBitmap().load(userImageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if (activity != null) {
                                    shareIntent.type = "image/jpeg"
                                    try {
                                        val uri = writePngToUri(resource)
                                        shareWithPackage(shareIntent, uri, "com.facebook.katana")
                                        startActivity(Intent.createChooser(shareIntent, "Share Image"))
                                        if (userId.isNotEmpty()) shareEventManager.trackShareProfileCompleted(userId, ShareTarget.FACEBOOK.appName)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
            } else {
                Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
                shareGeneric()
            }
            ShareAppFragment.ShareOption.SHARE_OTHER_PROFILE -> if (requireContext().isAppInstalled("com.facebook.katana")) {
                requestManager.asBitmap().load(userImageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (activity != null) {
                            shareIntent.type = "image/jpeg"
                            try {
                                val uri = writePngToUri(resource)
                                shareWithPackage(shareIntent, uri, "com.facebook.katana")
                                startActivity(Intent.createChooser(shareIntent, "Share Image"))
                                if (userId.isNotEmpty()) shareEventManager.trackShareProfileCompleted(userId, ShareTarget.FACEBOOK.appName)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            } else {
                Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
                shareGeneric()
            }
        }
    }

    /**
     * Shares the current user's watermarked profile image to Instagram. Tracking happens only when
     * a user id was passed.
     */
    private fun shareInstagramImage(shareIntent: Intent) {
        if (requireContext().isAppInstalled("com.instagram.android")) {
            requestManager.asBitmap().load(userImageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (activity != null) {
                        shareIntent.type = "image/*"
                        try {
                            val uri = writePngToUri(resource)
                            shareWithPackage(shareIntent, uri, "com.instagram.android")
                            startActivity(Intent.createChooser(shareIntent, "Share Image"))
                            if (userId.isNotEmpty()) shareEventManager.trackShareProfileCompleted(userId, ShareTarget.INSTAGRAM.appName)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
            shareGeneric()
        }
    }

    /**
     * Same flow as shareInstagramImage for another user's profile. The text is whatever shareText
     * holds, set in onViewCreated unless an earlier share changed it.
     */
    private fun shareInstagramOtherImage(shareIntent: Intent) {
        if (requireContext().isAppInstalled("com.instagram.android")) {
            requestManager.asBitmap().load(userImageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (activity != null) {
                                shareIntent.type = "image/*"
                                try {
                                    val uri = writePngToUri(resource)
                                    shareWithPackage(shareIntent, uri, "com.instagram.android")
                                    startActivity(Intent.createChooser(shareIntent, "Share Image"))
                                    if (userId.isNotEmpty()) {
                                        shareEventManager.trackShareProfileCompleted(userId, ShareTarget.INSTAGRAM.appName)
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        } else {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
            shareGeneric()
        }
    }

    /**
     * Instagram flyer share. It replaces shareText with the Instagram app text, then sends either
     * the JPEG flyer or text only, depending on whether loadBitmap produced a bitmap.
     */
    private fun shareInstagramFlyer(shareIntent: Intent) {
        if (requireContext().isAppInstalled("com.instagram.android")) {
            if (!::countryCode.isInitialized) { onFailure(); return }
            shareText = getString(R.string.share_app_instagram)
            val flyer = getString(R.string.url_flyer, countryCode)
            loadBitmap(requestManager, flyer) {
                if (it != null) {
                    shareIntent.type = "image/*"
                } else {
                    shareIntent.type = "text/plain"
                }
                shareWithPackage(shareIntent, it?.let { bmp -> writeJpegToUri(bmp) }, "com.instagram.android")
                startActivity(Intent.createChooser(shareIntent, "Share Profile"))
                shareEventManager.trackShareAppCompleted(ShareTarget.INSTAGRAM.appName)
            }
        } else {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
            shareGeneric()
        }
    }

    /**
     * Fallback used by the Others row and by every path whose target app is missing. It builds an
     * untargeted ACTION_SEND and passes it through ShareLauncher, with createShareApp for the
     * flyer and createOwnerShareApp for both profile options.
     */
    private fun shareGeneric() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        when (shareOption) {
            ShareAppFragment.ShareOption.SHARE_APP -> {
                // This check runs before any async work, so a tap that comes before onResult only
                // shows the error.
                if (!::countryCode.isInitialized) { onFailure(); return }
                val flyer = getString(R.string.url_flyer, countryCode)
                loadBitmap(requestManager, flyer) {
                    if (it == null) shareIntent.type = "text/plain"
                    addShareExtras(shareIntent, it?.let { bmp -> writeJpegToUri(bmp) })
                    startActivity(shareIntentUtils.createShareApp(shareIntent, userId))
                }
            }
            ShareAppFragment.ShareOption.SHARE_MY_PROFILE ->
                requestManager.asBitmap().load(userImageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (activity != null) {
                            try {
                                val uri = writePngToUri(resource)
                                addShareExtras(shareIntent, uri)
                                // Without a user id the intent is built but never started, so
                                // nothing opens for profile shares created with the default id.
                                if (userId.isNotEmpty()) {
                                    startActivity(shareIntentUtils.createOwnerShareApp(shareIntent, userId))
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            ShareAppFragment.ShareOption.SHARE_OTHER_PROFILE ->
                requestManager.asBitmap().load(userImageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (activity != null) {
                            try {
                                val uri = writePngToUri(resource)
                                addShareExtras(shareIntent, uri)
                                if (userId.isNotEmpty()) {
                                    startActivity(shareIntentUtils.createOwnerShareApp(shareIntent, userId))
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    // Draws the user's details onto the image and stores it in the cache so it can be shared
    private fun writePngToUri(resource: Bitmap): Uri {
        // A null externalCacheDir gives File(""), and opening it fails with an IOException that
        // reaches the caller's catch block. Both writers use the same file name, so each share
        // overwrites the previous image.
        val file = File(requireContext().externalCacheDir?.let { "$it${File.separator}temporary_file.jpg" }
                ?: "")
        FileOutputStream(file).use { os ->
            profileImageUtils.drawWatermark(resource, Triple(userName, name, description)).compress(Bitmap.CompressFormat.PNG, 90, os)
        }
        // FileProvider turns the cache file into a content URI. Receiving apps can read it because
        // addShareExtras adds FLAG_GRANT_READ_URI_PERMISSION.
        return FileProvider.getUriForFile(requireContext(), "com.zenrizo.provider", file)
    }

    /**
     * Writes the flyer bitmap at full JPEG quality into the shared cache file and returns its
     * content URI. A null bitmap leaves an empty file, because the stream is opened before
     * compress is skipped.
     */
    private fun writeJpegToUri(resource: Bitmap?): Uri {
        try {
            val file = File(requireContext().externalCacheDir?.let { "$it${File.separator}temporary_file.jpg" }
                    ?: "")
            FileOutputStream(file).use { os -> resource?.compress(Bitmap.CompressFormat.JPEG, 100, os) }
            return FileProvider.getUriForFile(requireContext(), "com.zenrizo.provider", file)
        } catch (e: IOException) {
            // IOExceptions are rethrown unchecked. Only the Twitter branch's catch of Exception
            // stops them, and the other flyer callers let them propagate.
            throw RuntimeException(e)
        }

    }


    /**
     * Adds the text, the optional stream and the read grant, then limits the intent to the given
     * package so the chooser offers that app.
     */
    private fun shareWithPackage(shareIntent: Intent, uri: Uri?, `package`: String) {
        addShareExtras(shareIntent, uri)
        shareIntent.`package` = `package`
    }

    /**
     * Reads the current shareText field, so callers must set the message before calling this. A
     * null URI adds only the text, while the read-permission flag is always added.
     */
    private fun addShareExtras(shareIntent: Intent, uri: Uri?) {
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        if (uri != null) shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    companion object {

        /**
         * Stores only the option, id and user name. Description, name and image stay absent, which
         * makes onCreate use "" and the fallback image URL.
         */
        fun newInstance(share: ShareOption, id: String = "", userName: String): ShareAppFragment {
            val shareAppFragment = ShareAppFragment()
            val bundle = Bundle()
            bundle.putSerializable("share", share)
            bundle.putString("user_id", id)
            bundle.putString("user_name", userName)
            shareAppFragment.arguments = bundle
            return shareAppFragment
        }

        /**
         * Passes all profile details. userImageUrl may be null, and onCreate then treats it as
         * missing and uses the fallback image.
         */
        fun newInstanceWithDetails(share: ShareOption, id: String = "", userName: String,
                                   description: String, name: String, userImageUrl: String?): ShareAppFragment {
            val shareAppFragment = ShareAppFragment()
            val bundle = Bundle()
            bundle.putSerializable("share", share)
            bundle.putString("user_id", id)
            bundle.putString("user_name", userName)
            bundle.putString("description", description)
            bundle.putString("name", name)
            bundle.putString("user_image", userImageUrl)
            shareAppFragment.arguments = bundle
            return shareAppFragment
        }
    }
}
