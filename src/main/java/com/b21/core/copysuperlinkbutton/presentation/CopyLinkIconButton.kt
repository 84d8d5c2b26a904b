/*
 * Provides a custom view that shows a copy-link icon and, once bound to a superlink tag, reports
 * taps as CopyLink actions on its cyvoRa relay. bind injects a presenter through a component
 * builder and drives the view's own lifecycle so the presenter receives create and destroy events.
 * unbind ends that lifecycle, so bind must come first. render ignores every state it receives, so
 * the icon never changes after inflation.
 */
package com.b21.core.copysuperlinkbutton.presentation

import app.analytics2.EventSource
import app.analytics2.UiComponent
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jakewharton.rxrelay2.PublishRelay
import copylink.CopyLinkState
import app.copylink.di.ButtonResourceIds
import com.zenrizo.R
import app.copylink.di.LayoutResourceIds
import app.copylink.di.getCopyLinkComponent
import share.Platform
import app.share.superlink.SuperlinkTag
import cyvora.CyvoRaView
import bindings.bindView

class CopyLinkIconButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context,
        attrs), CyvoRaView, LifecycleOwner {

    private val image: ImageView by bindView(ButtonResourceIds.copyLinkContainerId)

    /**
     * Null until bind is first called, then holds the tag from the latest bind.
     */
    private var tag: SuperlinkTag? = null

    /**
     * Each tap after bind pushes one CopyLink action here; a PublishRelay delivers only to
     * subscribers present at that moment and keeps no value for later ones.
     */
    override val cyvoRa: PublishRelay<CopyLinkAction> = PublishRelay.create()
    /**
     * Set by the inject call in bind; reading it earlier, including from unbind, throws because it
     * is lateinit.
     */
    lateinit var presenter: CopyLinkButtonPresenter

    /**
     * Created at the end of initView, which runs from the init block, so it exists before any bind
     * or getLifecycle call.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    init {
        initView(context, attrs)
    }

    interface CopyLinkComponent {
        fun inject(view: CopyLinkIconButton)

        interface CopyLinkComponentBuilder {
            fun build(): CopyLinkComponent
            fun eventSource(eventSource: EventSource): CopyLinkComponentBuilder
            fun uiComponent(uiComponent: UiComponent): CopyLinkComponentBuilder
            fun clipboardManager(clipboardManager: ClipboardManager): CopyLinkComponentBuilder
            fun view(view: CyvoRaView): CopyLinkComponentBuilder
        }
    }

    /**
     * The presenter has to be injected before addObserver. The state is raised to CREATED first so
     * the registry replays ON_CREATE to the presenter as soon as it is added. Each call builds a
     * new component, injects the presenter again and replaces the click listener.
     */
    fun bind(tag: SuperlinkTag, eventSource: EventSource, uiComponent: UiComponent, platform: Platform) {
        this.tag = tag
        context
                .getCopyLinkComponent()
                .getBuilder()
                .view(this)
                .clipboardManager(context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .eventSource(eventSource)
                .uiComponent(uiComponent)
                .build()
                .inject(this)

        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        lifecycle.addObserver(presenter)

        setOnClickListener {
            // Uses the tag and platform captured by this bind call, so every tap sends the values
            // from the latest bind.
            cyvoRa.accept(CopyLinkAction.CopyLink(tag.product, tag.tagId, tag.longUrl, platform))
        }
    }

    fun unbind() {
        // Moving to DESTROYED dispatches ON_DESTROY to the presenter before it is detached from
        // the registry.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
        lifecycle.removeObserver(presenter)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Ignores every CopyLinkState, so the icon looks the same whatever the presenter emits.
     */
    override fun render(state: CopyLinkState) {
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflates the icon layout into this ConstraintLayout so the image binding can find its
        // child.
        View.inflate(context, LayoutResourceIds.copyLinkIconLayoutId, this)
        // The drawable is read only when XML attributes are supplied; with no default style (both
        // zeros), an unset attribute yields a null drawable and an empty image.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.copyLinkIconButtonStyleable,
                    0,
                    0
            )
            try {
                image.setImageDrawable(typedArray.getDrawable(R.styleable.copyLinkIconButtonStyleable_copyLinkIconDrawableAttr))
            } finally {
                // Recycled in finally so the typed array is released even if loading the drawable
                // throws.
                typedArray.recycle()
            }
        }

        lifecycleRegistry = LifecycleRegistry(this)
    }
}
