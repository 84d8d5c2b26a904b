/*
 * Shows a bottom sheet that lists product tags and turns a share request into a rendered card
 * image. When the activity is created, the sheet reads its arguments, builds a Dagger subcomponent
 * and injects its fields, then fills the adapter. The adapter and the image callbacks push
 * ShareEvents into intentRelay. The presenter follows the view lifecycle and, through
 * SuperlinkView, calls back into showSuperlink, showAlert and close. showSuperlink loads the
 * product bitmap, renders a card from it and emits a ShareCreativityImage back through the same
 * relay.
 */
package com.b21.feature.share.presentation

import app.analytics2.UiComponent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.MessageBanner
import bindings.bindView
import app.sheet.RoundedBottomSheetDialogFragment
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.feature.share.R
import app.share4.ShareComponent
import app.share4.component
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import sharecard.ShareCardView
import dagger.BindsInstance
import dagger.Subcomponent
import share.Platform
import app.share.superlink.SuperlinkTag
import app.extensions.replaceSpan
import app.extensions.textAppearance
import app.extensions.withStyle
import javax.inject.Inject
import app.share3.ShareLauncher
import app.model.Price
import app.share.superlink.SuperlinkTagDTO
import app.share.superlink.SuperlinkView
import com.jakewharton.rxbinding3.view.clicks

class ShareFragment : RoundedBottomSheetDialogFragment(), SuperlinkView {

    /**
     * Assigned only in onActivityCreated, so showSuperlink or any other read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tags: List<SuperlinkTag>

    @Inject
    lateinit var presenter: SuperLinkPresenter

    @Inject
    lateinit var topSnackManager: MessageBanner

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var analytics: ShareLauncher

    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    /**
     * One relay is shared by the adapter and the image callbacks, so all their events reach the
     * presenter through getCyvoRa.
     */
    private val intentRelay: com.jakewharton.rxrelay2.PublishRelay<ShareEvent> = com.jakewharton.rxrelay2.PublishRelay.create()

    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)
    private val infoButton: ImageView by bindView(R.id.info_button)

    companion object {
        // Builds the sheet's arguments. Null values are simply not put, so the readers in
        // onActivityCreated get null, or ordinal 0 for ui_component. Tags are wrapped in
        // SuperlinkTagDTO so they fit putParcelableArrayList.
        fun create(
            tags: List<SuperlinkTag>,
            initialMessage: String?,
            initialImage: String?,
            uiComponent: UiComponent?,
            postImageUrl: String?
        ) = ShareFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    "tags",
                    tags.map { SuperlinkTagDTO(it) }.toCollection(arrayListOf())
                )
                uiComponent?.let {
                    putInt("ui_component", it.ordinal)
                }
                initialMessage?.let {
                    putString("initial_top_message", it)
                }
                initialImage?.let {
                    putString("initial_top_image", it)
                }
                postImageUrl?.let {
                    putString("post_img_url", it)
                }
            }
        }
    }

    @Subcomponent
    interface ShareFragmentComponent {
        fun inject(page: ShareFragment)

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun view(fragment: SuperlinkView): Builder

            @BindsInstance
            fun postImageUrl(url: String?): Builder

            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            @BindsInstance
            fun viewGroup(viewGroup: ViewGroup): Builder

            @BindsInstance
            fun tags(tags: List<SuperlinkTag>): Builder

            fun build(): ShareFragmentComponent
        }
    }

    /**
     * The sheet takes no action on slide, collapse or expand.
     */
    override val slideCallback: (Float) -> Unit get() = {}
    override val collapsedCallback: () -> Unit get() = {}
    override val expandedCallback: () -> Unit get() = {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tags travel as parcelable SuperlinkTagDTO and are mapped back here; missing arguments
        // give an empty list.
        tags = arguments?.getParcelableArrayList<SuperlinkTagDTO>("tags")?.map {
            it.toDomain()
        } ?: emptyList()

        val postImageUrl = arguments?.getString("post_img_url")
        // The enum is stored by ordinal. With no argument the default 0 picks the first
        // UiComponent constant, and a stored ordinal of 2 picks values()[2].
        val uiComponent = UiComponent.values()[arguments?.getInt("ui_component", 0) ?: 0]
        val glide = Glide.with(this)

        (activity?.let { it.component() } as ShareComponent).superlinkComponent().view(this)
            .tags(tags)
            .postImageUrl(postImageUrl)
            .viewGroup(getSnackViewContainer())
            .activity(activity as AppCompatActivity)
            .build()
            .inject(this)

        // The stored message is only tested for presence. The banner shows the
        // publication_notification string together with the optional initial image.
        if (arguments?.getString("initial_top_message") != null) {
            topSnackManager.showMessage(
                context!!.resources.getString(R.string.publication_notification),
                arguments?.getString("initial_top_image")
            )
        }

        // An adapter already attached to the list is reused. Otherwise a new one is wired to
        // intentRelay, so item events reach the presenter. In both cases setProducts refreshes it
        // with the current tags.
        val adapter = recyclerView.adapter as ShareAdapter? ?: ShareAdapter(
            glide,
            intentRelay,
            uiComponent
        )

        adapter.setProducts(tags)

        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }

        // The presenter observes the view's lifecycle, so a closed sheet's presenter is disposed
        // (its onDestroy) before the observer is removed in onDestroyView.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_share, container, false)

    /**
     * Removed before super so the presenter stops following the lifecycle of a view that is going
     * away.
     */
    override fun onDestroyView() {
        viewLifecycleOwner.lifecycle.removeObserver(presenter)
        super.onDestroyView()
    }

    /**
     * Each read builds a new merged stream, so every subscriber gets its own click listener on
     * infoButton. A tap on the info button becomes ShareEvent.Dismissed.
     */
    override val cyvoRa: io.reactivex.Observable<ShareEvent> get() = io.reactivex.Observable.merge(
        intentRelay,
        infoButton.clicks().map { ShareEvent.Dismissed }
    )

    /**
     * This runs before onActivityCreated, so the layout manager and divider are in place before
     * the adapter is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager =
            LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }

        val decor = decoration.ItemDecorations.builder(requireContext())
            .divider(0, R.drawable.divider)
            .build()
        recyclerView.addItemDecoration(decor)
    }

    /**
     * For Instagram the copied-link banner is shown first, and then the card is built for every
     * platform. An unknown tagId leaves tag null, so the card is rendered without a position or
     * colour.
     */
    override fun showSuperlink(
        tagId: String,
        imageUrl: String?,
        url: String,
        brandName: String,
        price: Price?,
        oldPrice: Price?,
        sharePlatform: Platform
    ) {
        if (sharePlatform === Platform.INSTAGRAM) {
            showAlert(url, imageUrl)
        }

        val tag = tags.firstOrNull { it.tagId == tagId }
        // The bitmap is center-cropped before rendering. Both callbacks emit the same event, so
        // the presenter receives a card whether it comes from the loaded image or from the
        // placeholder.
        requestManager.asBitmap().load(imageUrl).error(R.drawable.placeholder_product).centerCrop().into(
            object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    // The context is null if the sheet was detached before the image arrived. The
                    // event is then dropped and only the exception is logged.
                    context?.let { context ->
                        intentRelay.accept(
                            ShareEvent.ShareCreativityImage(
                                context.filesDir,
                                ShareCardView(context).renderShareImage(
                                    resource,
                                    brandName,
                                    price,
                                    oldPrice,
                                    tag?.x,
                                    tag?.y,
                                    tag?.primaryColor
                                ),
                                url,
                                sharePlatform
                            )
                        )
                    } ?: exceptionLogger.logException(
                        RuntimeException("Null context onResourceReady when generating creativity")
                    )
                }

                // Glide calls this when the request is cleared. The card is then rendered from the
                // decoded placeholder_product resource instead of the loaded bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                    context?.let { context ->
                        intentRelay.accept(
                            ShareEvent.ShareCreativityImage(
                                context.filesDir,
                                ShareCardView(context).renderShareImage(
                                    BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.placeholder_product
                                    ),
                                    brandName,
                                    price,
                                    oldPrice,
                                    tag?.x,
                                    tag?.y,
                                    tag?.primaryColor
                                ),
                                url,
                                sharePlatform
                            )
                        )
                    } ?: exceptionLogger.logException(
                        RuntimeException("Null context onLoadCleared when generating creativity")
                    )
                }
            })
    }

    /**
     * The formatted text is split around the url, for example "Link x copied" with url "x" gives
     * ["Link ", " copied"]. The text must contain the url, or group[1] is out of range.
     */
    override fun showAlert(url: String, imageUrl: String?) {
        val fullText = context!!.resources.getString(R.string.copied_notification, url)
        val group = fullText.split(url)
        // The url is shown in bold, the text around it in the normal style
        val textWithSpans = fullText.textAppearance(context!!, R.style.highlight)
        textWithSpans.replaceSpan(group[0], group[0].withStyle(Typeface.NORMAL))
        textWithSpans.replaceSpan(url, url.withStyle(Typeface.BOLD))
        textWithSpans.replaceSpan(group[1], group[1].withStyle(Typeface.NORMAL))
        topSnackManager.showMessage(textWithSpans, imageUrl)
    }

    /**
     * Shows the general error message in the banner with no image.
     */
    override fun close() {
        topSnackManager.showError(context!!.resources.getString(R.string.error_message_general), null)
    }
}
