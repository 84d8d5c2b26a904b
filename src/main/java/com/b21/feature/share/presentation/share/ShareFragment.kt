/*
 * A bottom sheet for sharing a post, product, profile or the app itself. Each instance is
 * configured only from the argument Bundle that one of the companion factories builds.
 * onActivityCreated injects dependencies through the nested Dagger subcomponent, copies the
 * arguments into fields, binds the views, sizes the sheet and registers the presenter as a
 * lifecycle observer. User actions leave through cyvoRa, which merges the private relay with
 * clicks on three share buttons. Effects come back through showEffect, which can push more actions
 * into the same relay. The shareType read from the arguments chooses the branch in every when
 * block, so readArguments must run before any method that uses it.
 */
package com.b21.feature.share.presentation.share

import app.analytics2.UiComponent
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import views.MessageBanner
import bindings.bindView
import app.product.search.Product
import app.product.search.ProductSection
import com.zenrizo.clean.presentation.post.PostDTO
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.util.exhaustive
import dagger.BindsInstance
import app.extensions.foregroundColor
import app.extensions.isAppInstalled
import app.extensions.replaceSpan
import app.extensions.textAppearance
import app.extensions.withStyle
import userline.data.Post
import androidx.appcompat.content.res.AppCompatResources
import imaging.ImageOptions
import io.reactivex.Observable
import app.share.model.Product as ProductDto
import sharemodule.R
import app.share4.component
import sharing.ShareType
import sharing.ShareType.APP
import sharing.ShareType.POST
import sharing.ShareType.PRODUCT
import sharing.ShareType.PROFILE
import sharing.ShareView
import app.sheet.RoundedBottomSheetDialogFragment
import java.io.File
import javax.inject.Inject

class ShareFragment : RoundedBottomSheetDialogFragment(), ShareView {

    /**
     * The base sheet's collapse, expand and slide callbacks are overridden with no-ops.
     */
    override val collapsedCallback: () -> Unit = { }
    override val expandedCallback: () -> Unit = { }
    override val slideCallback: (slideOffset: Float) -> Unit = { }
    /**
     * Each read builds a new merged Observable from new clicks() streams on the bound buttons, so
     * it only works once the view exists. The copy-link button is not merged here; its clicks
     * reach the relay through onShareClicked.
     */
    override val cyvoRa: Observable<ShareAction>
        get() = Observable.merge(
            listOf(
                intentsRelay,
                instagramButton.clicks().map { ShareAction.ShareCompleted },
                whatsappButton.clicks().map { ShareAction.ShareFailed },
                otherButton.clicks().map { ShareAction.ShareCancelled }
            )
        )

    /**
     * Filled by inject in onActivityCreated. Reading it earlier throws, because it is lateinit.
     */
    @Inject
    lateinit var presenter: SharePresenter

    @Inject
    lateinit var requestManager: RequestManager

    /**
     * showEffect uses this to show the copied-link message and the general error message.
     */
    @Inject
    lateinit var topSnackViewManager: MessageBanner

    /**
     * Carries every action produced in code rather than by a merged button stream: the opening
     * event, special share, copy link and the Share and ShareOther requests.
     */
    private val intentsRelay: Relay<ShareAction> = PublishRelay.create<ShareAction>()

    /**
     * Set from an ordinal in readArguments. Every when over it throws if it is read before then.
     */
    private lateinit var shareType: ShareType
    private var shareSuperLinks: Boolean = false
    /**
     * Never null after readArguments, which falls back to a string resource.
     */
    private lateinit var imageProfileUrl: String
    private var shareImage: String? = null
    private var postOwnerUsername: String? = null
    private var tagId: String? = null
    private var productShareSectionType: ProductSection? = null
    private var post: Post? = null
    private var product: Product? = null
    private var profileId: String? = null
    private var profileUsername: String? = null
    private var profileName: String? = null
    private var profileDescription: String? = null
    private var isMyProfile: Boolean = false
    private var countryCode: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // -1 stands for "no component": it is the result when the key is missing and when
        // arguments is null. The profile and app factories never store this key, so they get null.
        // newPostInstance stores UiComponent.POST.ordinal, and values() at that index gives POST
        // back.
        val uiComponentIndex = arguments?.getInt(ARG_UI_COMPONENT, -1) ?: -1
        val uiComponent = if (uiComponentIndex == -1) null else UiComponent.values()[uiComponentIndex]

        // Injection must come first, because loadShareImage uses requestManager and addObserver
        // uses presenter. The subcomponent builder receives the view, the snack container, the
        // activity, the clipboard service and the optional uiComponent.
        activity!!.component()
            .shareScreenComponent()
            .view(this)
            .container(getSnackViewContainer())
            .activity(activity as AppCompatActivity)
            .clipboardManager(context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .uiComponent(uiComponent)
            .build()
            .inject(this)

        // readArguments must run first: bindSpecialShare needs post, and loadShareImage and
        // bindTitle switch on shareType.
        readArguments()
        bindSpecialShare()
        loadShareImage()
        bindTitle()
        copyLinkButton.setOnClickListener(::onShareClicked)

        // The sheet's peek height grows by the post preview height only when a post was passed in.
        setPeekHeight(calculateSheetHeight(hasPost = post != null))
        // Done after injection, so that presenter is set before it starts receiving lifecycle
        // events.
        lifecycle.addObserver(presenter)

        // A PublishRelay hands a value only to its current subscribers, so this event reaches only
        // those already subscribed to cyvoRa.
        intentsRelay.accept(ShareAction.TriggerShareEvent(createShareSource()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.share_sheet, container, false)

    /**
     * A missing string key gives null. A missing boolean key gives false. shareSuperLinks is only
     * assigned when arguments is non-null.
     */
    private fun readArguments() {
        arguments?.let { args ->
            shareSuperLinks = args.getBoolean(ARG_SHARE_SUPERLINKS)
        }
        shareImage = arguments?.getString(ARG_SHARE_IMAGE)
        // newProfileInstance may store a null imgUrl. In that case the profile background URL
        // string resource is used instead.
        imageProfileUrl = arguments?.getString(ARG_SHARE_PROFILE_IMAGE) ?: getString(R.string.profile_share_background_url)
        post = arguments?.getParcelable<PostDTO>(ARG_POST)?.toDomain()
        product = arguments?.getParcelable<ProductDto>(ARG_PRODUCT)?.toDomain()
        postOwnerUsername = arguments?.getString(ARG_POST_OWNER_USERNAME)
        tagId = arguments?.getString(ARG_TAG_ID)
        productShareSectionType = arguments?.getSerializable(ARG_PRODUCT_SHARE_SECTION_TYPE) as ProductSection?
        profileId = arguments?.getString(ARG_PROFILE_ID)
        profileUsername = arguments?.getString(ARG_PROFILE_USERNAME)
        profileName = arguments?.getString(ARG_PROFILE_NAME)
        profileDescription = arguments?.getString(ARG_PROFILE_DESCRIPTION)
        isMyProfile = arguments?.getBoolean(ARG_IS_MY_PROFILE) ?: false
        countryCode = arguments?.getString(ARG_COUNTRY_CODE)

        // All four factories store the ShareType ordinal. If arguments is null, the !! throws.
        shareType = ShareType.values()[arguments?.getInt(ARG_SHARE_TYPE)!!]
    }

    /**
     * Runs only when a post exists. Otherwise the special share button keeps the visibility set in
     * the layout.
     */
    private fun bindSpecialShare() = post?.let {
        specialShareButton.visibility = View.VISIBLE
        specialShareText.text = getString(R.string.special_share_title)
        specialShareIcon.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.ic_special_share))

        specialShareButton.setOnClickListener { emitSpecialShare(view = it) }
    }

    /**
     * The listener is attached only inside post?.let, and post is only assigned in readArguments,
     * so post is non-null whenever this runs.
     */
    private fun emitSpecialShare(view: View) {
        val postId = post!!.id
        val ownerId = post!!.owner.id
        intentsRelay.accept(ShareAction.ClickShareCynoZo(postId, ownerId))
    }

    /**
     * The when covers all four ShareType constants, so no else branch is needed and a new constant
     * would fail to compile.
     */
    private fun bindTitle() {
        val titleText = when (shareType) {
            POST -> R.string.share_fragment_post_section_text
            PRODUCT -> R.string.share_fragment_product_section_text
            PROFILE -> R.string.share_fragment_profile_section_text
            APP -> R.string.share_fragment_app_share_text
        }

        titleView.text = getString(titleText)
    }

    /**
     * The trailing .exhaustive makes the when an expression, so every ShareEffect subtype must
     * have a branch. createShareContent returns null for a post or product share whose object is
     * missing, and then no action is sent.
     */
    override fun showEffect(sideEffect: ShareEffect) {
        when (sideEffect) {
            is ShareEffect.LaunchShare -> {
                // If the target package is missing, a dialog naming the app is shown instead of
                // emitting Share.
                if (context!!.isAppInstalled(sideEffect.externalApp.appPackage)) {
                    createShareContent()
                        ?.let {
                            intentsRelay.accept(
                                ShareAction.Share(
                                    context!!.filesDir,
                                    it,
                                    sideEffect.externalApp.appPackage
                                )
                            )
                        }
                } else {
                    showErrorDialog(sideEffect.externalApp.name)
                }
            }
            is ShareEffect.ShareFinished ->
                topSnackViewManager.showError(
                    getString(R.string.error_message_general),
                    null
                )
            is ShareEffect.OpenShareSheet -> dismiss()
            is ShareEffect.LinkCopied -> topSnackViewManager.showMessage(buildCopiedLinkText(sideEffect.link), sideEffect.image)
            is ShareEffect.ShareClosed ->
                createShareContent()
                    ?.let {
                        intentsRelay.accept(ShareAction.ShareOther(context!!.filesDir, it))
                    }
        }.exhaustive
    }

    /**
     * The app name is formatted into the message, and the OK button only dismisses the dialog.
     */
    private fun showErrorDialog(externalApp: String) {
        val message: String = getString(R.string.not_availabble_app_message_dialog, externalApp)
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Each view below is resolved through the bindView delegate from its id.
     */
    private val titleView: TextView by bindView(R.id.titleView)

    private val shareImageView: ImageView by bindView(R.id.shareImage)

    /**
     * Clicks on the Instagram, WhatsApp and other-apps buttons feed cyvoRa directly. The copy-link
     * button uses the plain click listener set in onActivityCreated.
     */
    private val instagramButton: SocialMediaView by bindView(R.id.instagram)

    private val whatsappButton: SocialMediaView by bindView(R.id.whatsapp)

    private val copyLinkButton: SocialMediaView by bindView(R.id.copyLink)

    private val otherButton: SocialMediaView by bindView(R.id.OtherApps)

    private val specialShareButton: ConstraintLayout by bindView(R.id.specialShareButton)

    private val specialShareIcon: ImageView by bindView(R.id.specialShareIcon)

    private val specialShareText: TextView by bindView(R.id.specialShareText)

    /**
     * The whole message is first styled with the body appearance and accent colour. Then the link
     * text and a bold copy with the same styling are passed to replaceSpan.
     */
    private fun buildCopiedLinkText(link: String): Spannable {
        return getString(R.string.share_fragment_link_copied_notification, link)
            .textAppearance(context!!, R.style.body)
            .foregroundColor(context!!, R.color.accent)
            .apply {
                replaceSpan(
                    link,
                    link.textAppearance(context!!, R.style.body)
                        .foregroundColor(context!!, R.color.accent)
                        .withStyle(Typeface.BOLD)
                )
            }
    }

    /**
     * If activity is null or the attribute does not resolve, the TypedValue keeps data 0, and the
     * toolbar part adds 0 pixels. The dimensions are truncated to whole pixels. For example, 56 +
     * 48 + 0 + 4 × 64 gives 360 pixels with no post.
     */
    private fun calculateSheetHeight(hasPost: Boolean): Int {
        val toolBarHeight = TypedValue().run {
            activity?.theme?.resolveAttribute(R.attr.sheetHeight, this, true)
            TypedValue.complexToDimensionPixelSize(this.data, resources.displayMetrics)
        }
        val optionHeight = resources.getDimension(R.dimen.share_option_height).toInt()
        val postHeight = if (hasPost) resources.getDimension(R.dimen.post_preview_height).toInt() else 0
        val bottomSheetToolbarHeight = resources.getDimension(R.dimen.sheet_header_height).toInt()
        // Four share options: Instagram, WhatsApp, copy link and other apps.
        return toolBarHeight + bottomSheetToolbarHeight + postHeight + (optionHeight * 4)
    }

    /**
     * The ids can be null because they come from nullable fields. APP reuses profileId as ownerId,
     * since newAppInstance stores its id under ARG_PROFILE_ID.
     */
    private fun createShareSource(): ShareTarget {
        return when (shareType) {
            POST -> ShareTarget.Post(postId = post?.id)
            PRODUCT -> ShareTarget.Product(productId = product?.id, tagId = tagId)
            PROFILE -> ShareTarget.Profile(ownerId = profileId)
            APP -> ShareTarget.App(ownerId = profileId)
        }
    }

    /**
     * Post and product shares return null when their object is missing. Profile and app shares use
     * !! on the profile fields. newProfileInstance always supplies all four of them, and
     * newAppInstance supplies the id and username the APP branch needs.
     */
    private fun createShareContent() =
        when (shareType) {
            POST -> post?.let { ShareContent.PostShare(it) }
            PRODUCT ->
                product?.let {
                    ShareContent.ProductShare(
                        it,
                        shareImage,
                        postOwnerUsername,
                        tagId,
                        productShareSectionType
                    )
                }
            PROFILE -> ShareContent.ProfileShare(profileId!!, profileUsername!!, profileName!!, profileDescription!!, isMyProfile)
            APP -> ShareContent.AppShare(profileId!!, profileUsername!!, getString(R.string.url_flyer, countryCode))
        }

    /**
     * A profile share loads item_profile.jpeg from the app's files directory and skips the memory
     * cache, so each load reads the file from disk. Other types load a URL. Placeholder and error
     * use the same drawable, so a failed load also shows it.
     */
    private fun loadShareImage() {
        val url = when (shareType) {
            POST, PRODUCT -> shareImage
            PROFILE -> null
            APP -> getString(R.string.url_flyer, countryCode)
        }
        val requestFile = File(requireContext().filesDir!!, IMAGE_FILE_NAME)
        var request = if (shareType == PROFILE) requestManager.load(requestFile).apply(ImageOptions.create()).skipMemoryCache(true)
        else requestManager.load(url)
        request.placeholder(R.drawable.placeholder_image)
            .error(R.drawable.placeholder_image)
            .centerCrop()
            .into(shareImageView)
    }

    /**
     * Builds the copy-link text and image for the current type and sends them with the same
     * ShareTarget used for the opening event. A null post or product id is simply formatted into
     * the text. Profile shares use imageProfileUrl, which may be the fallback resource URL.
     */
    private fun onShareClicked(view: View) {
        val (text, image) =
            when (shareType) {
                POST -> getString(R.string.post_share_text, post?.id) to shareImage
                PRODUCT -> getString(R.string.product_share_text, product?.id) to shareImage
                PROFILE -> getString(R.string.share_username_text, profileUsername) to imageProfileUrl
                APP -> getString(R.string.share_username_text, profileUsername) to getString(R.string.url_flyer, countryCode)
            }
        val target = createShareSource()
        intentsRelay.accept(ShareAction.ClickCopyLinkButton(text, image, target))
    }

    @dagger.Subcomponent
    interface Component {

        fun inject(fragment: ShareFragment)

        @dagger.Subcomponent.Builder
        interface Builder {

            @BindsInstance
            fun view(view: ShareView): Builder

            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            @BindsInstance
            fun container(view: ViewGroup): Builder

            fun build(): Component

            @BindsInstance
            fun uiComponent(uiComponent: UiComponent?): Builder

            @BindsInstance
            fun clipboardManager(clipboardManager: ClipboardManager): Builder
        }
    }

    /**
     * These keys are shared by the factories, which write them, and readArguments, which reads
     * them. IMAGE_FILE_NAME names the local profile image that loadShareImage reads.
     */
    companion object {
        private const val ARG_POST = "arg_post"
        private const val ARG_PRODUCT = "arg_product"
        private const val ARG_POST_OWNER_USERNAME = "arg_post_owner_username"
        private const val ARG_TAG_ID = "arg_tag_id"
        private const val ARG_PRODUCT_SHARE_SECTION_TYPE = "arg_product_share_section_type"
        private const val ARG_SHARE_IMAGE = "arg_share_image"
        private const val ARG_SHARE_SUPERLINKS = "arg_share_superlinks"
        private const val ARG_SHARE_TYPE = "arg_share_type"
        private const val ARG_PROFILE_ID = "arg_profile_id"
        private const val ARG_PROFILE_USERNAME = "arg_profile_username"
        private const val ARG_PROFILE_NAME = "arg_profile_name"
        private const val ARG_PROFILE_DESCRIPTION = "arg_profile_description"
        private const val ARG_SHARE_PROFILE_IMAGE = "arg_share_profile_image"
        private const val ARG_IS_MY_PROFILE = "arg_is_my_profile"
        private const val ARG_COUNTRY_CODE = "arg_country_code"
        private const val ARG_UI_COMPONENT = "arg_ui_component"
        private const val IMAGE_FILE_NAME = "item_profile.jpeg"
        private const val DEFAULT_IMAGE_SIZE = 1080

        /**
         * The share image URL is taken from post.image.findClosest with 1080 passed in. The type
         * and UI component are stored as enum ordinals, and onActivityCreated and readArguments
         * read them back by index.
         */
        fun newPostInstance(post: Post, isShareSuperLinks: Boolean): ShareFragment {
            val arguments = Bundle()
            arguments.putBoolean(ARG_SHARE_SUPERLINKS, isShareSuperLinks)
            arguments.putString(ARG_SHARE_IMAGE, post.image.findClosest(DEFAULT_IMAGE_SIZE).url)
            arguments.putInt(ARG_SHARE_TYPE, POST.ordinal)
            arguments.putParcelable(ARG_POST, PostDTO(post))

            arguments.putInt(ARG_UI_COMPONENT, UiComponent.POST.ordinal)

            return ShareFragment().apply {
                this.arguments = arguments
            }
        }

        /**
         * Every extra except product may be null, and each is stored under its key even when null.
         * readArguments then reads null back.
         */
        fun newProductInstance(
            product: Product,
            image: String? = null,
            postOwnerUsername: String? = null,
            tagId: String? = null,
            sectionType: ProductSection? = null
        ): ShareFragment {
            val arguments = Bundle()
            arguments.putString(ARG_SHARE_IMAGE, image)
            arguments.putParcelable(ARG_PRODUCT, ProductDto(product))
            arguments.putString(ARG_POST_OWNER_USERNAME, postOwnerUsername)
            arguments.putString(ARG_TAG_ID, tagId)
            arguments.putSerializable(ARG_PRODUCT_SHARE_SECTION_TYPE, sectionType)
            arguments.putInt(ARG_SHARE_TYPE, PRODUCT.ordinal)
            arguments.putInt(ARG_UI_COMPONENT, UiComponent.PRODUCT.ordinal)

            return ShareFragment().apply {
                this.arguments = arguments
            }
        }

        /**
         * No UI component is stored, so onActivityCreated binds a null uiComponent for profile
         * shares.
         */
        fun newProfileInstance(
            profileId: String,
            username: String,
            description: String,
            name: String,
            imgUrl: String?,
            isMyProfile: Boolean
        ): ShareFragment {
            val arguments = Bundle()
            arguments.putString(ARG_PROFILE_ID, profileId)
            arguments.putString(ARG_PROFILE_USERNAME, username)
            arguments.putString(ARG_PROFILE_NAME, name)
            arguments.putString(ARG_PROFILE_DESCRIPTION, description)
            arguments.putString(ARG_SHARE_PROFILE_IMAGE, imgUrl)
            arguments.putBoolean(ARG_IS_MY_PROFILE, isMyProfile)
            arguments.putInt(ARG_SHARE_TYPE, PROFILE.ordinal)

            return ShareFragment().apply {
                this.arguments = arguments
            }
        }

        /**
         * The id goes under ARG_PROFILE_ID, which createShareSource and createShareContent read
         * for APP. countryCode is formatted into the flyer URL used for both the preview image and
         * the copied link.
         */
        fun newAppInstance(
            id: String,
            username: String,
            countryCode: String?
        ): ShareFragment {
            val arguments = Bundle()
            arguments.putString(ARG_PROFILE_ID, id)
            arguments.putString(ARG_PROFILE_USERNAME, username)
            arguments.putString(ARG_COUNTRY_CODE, countryCode)
            arguments.putInt(ARG_SHARE_TYPE, APP.ordinal)

            return ShareFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
