/*
 * Shows a Facebook banner whose icon, title and subtitle change with the status a presenter pushes
 * through render, and whose tap runs the action passed with that status. bind injects the
 * presenter through a component builder and raises the view's own lifecycle to CREATED so the
 * presenter starts observing. Detaching from the window moves the lifecycle to DESTROYED and
 * removes the presenter. Because the presenter is lateinit, bind has to run before the view is
 * detached.
 */
package com.b21.core.fbbanner.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.b21.core.fbbanner.presentation.FacebookBannerPresenter.FacebookBannerStatus
import androidx.appcompat.app.AppCompatActivity
import com.zenrizo.R
import app.fbbanner.BannerLayoutIds
import app.fbbanner.component
import androidx.appcompat.content.res.AppCompatResources
import app.util.exhaustive
import bindings.bindView

class FacebookBannerCustomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), FacebookBannerView, LifecycleOwner {

    /**
     * Filled by the inject call in bind.
     */
    lateinit var presenter: FacebookBannerPresenter

    /**
     * Looked up among the children inflated in init.
     */
    private val banner: LinearLayout by bindView(R.id.bannerId)
    private val bannerTitle: TextView by bindView(R.id.bannerTitleId)
    private val bannerSubTitle: TextView by bindView(R.id.bannerSubTitleId)
    private val bannerIcon: ImageView by bindView(R.id.bannerIconId)
    private val bannerRightArrow: ImageView by bindView(R.id.bannerRightArrowId)

    /**
     * Built with the view itself, so it sits in INITIALIZED until bind raises it.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    interface FacebookBannerComponent {
        fun inject(view: FacebookBannerCustomView)

        interface FacebookBannerComponentBuilder {
            fun activity(activity: AppCompatActivity): FacebookBannerComponentBuilder
            fun view(view: FacebookBannerView): FacebookBannerComponentBuilder
            fun build(): FacebookBannerComponent
        }
    }

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // bound ids can be found.
        LayoutInflater.from(context).inflate(BannerLayoutIds.bannerLayoutId, this, true)
    }

    /**
     * Used for NoFriends: default icon, linked title and a hidden subtitle.
     */
    private fun showLinkedState() {
        banner.visibility = View.VISIBLE
        bannerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bannerDefaultIcon))
        bannerTitle.text = context.getString(R.string.linkedTitle)
        bannerSubTitle.visibility = View.GONE
    }

    /**
     * The subtitle is formatted with the count; for example, a LinkedWithPermits(3) status passes
     * 3 into friendsCountSubtitle.
     */
    private fun showFriendsState(friendsCount: Int) {
        banner.visibility = View.VISIBLE
        bannerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bannerDefaultIcon))
        bannerTitle.text = context.getString(R.string.friendsTitle)
        bannerSubTitle.text = context.getString(R.string.friendsCountSubtitle, friendsCount)
    }

    /**
     * Shares the friends title with showFriendsState but shows the permission subtitle instead of
     * a count.
     */
    private fun showPermissionState() {
        banner.visibility = View.VISIBLE
        bannerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bannerDefaultIcon))
        bannerTitle.text = context.getString(R.string.friendsTitle)
        bannerSubTitle.text = context.getString(R.string.permissionSubtitle)
    }

    /**
     * The only state that shows the connect icon instead of the default one.
     */
    private fun showConnectState() {
        banner.visibility = View.VISIBLE
        bannerIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.bannerConnectIcon))
        bannerTitle.text = context.getString(R.string.connectTitle)
        bannerSubTitle.text = context.getString(R.string.connectSubtitle)
    }

    private fun renderStatus(status: FacebookBannerStatus) {
        // Reset first because showLinkedState hides the subtitle and the other states never show
        // it again. For example, NoFriends followed by LinkedWithPermits(2) would otherwise leave
        // the count hidden.
        bannerSubTitle.visibility = View.VISIBLE
        // Used as an expression through exhaustive, so the compiler demands a branch for every
        // status.
        when (status) {
            is FacebookBannerStatus.LinkedWithPermits -> showFriendsState(status.friendsCount)
            is FacebookBannerStatus.PermissionNeeded -> showPermissionState()
            is FacebookBannerStatus.ConnectNeeded -> showConnectState()
            is FacebookBannerStatus.NoFriends -> showLinkedState()
        }.exhaustive
    }

    override fun render(fbBannerStatus: FacebookBannerStatus, action: () -> Unit) {
        // Replaces any earlier click listener on each call, so a tap always runs the action from
        // the most recent render.
        banner.setOnClickListener { action() }
        renderStatus(fbBannerStatus)
    }

    /**
     * The presenter is injected before addObserver. Setting CREATED first makes the registry
     * replay ON_CREATE to the presenter when it is added, which starts its subscription.
     */
    fun bind(activity: AppCompatActivity) {
        context
            .component()
            .getPresenterComponent()
            .view(this)
            .activity(activity)
            .build()
            .inject(this)

        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        lifecycle.addObserver(presenter)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun setArrowVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden arrow takes no space in the banner.
        bannerRightArrow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        // DESTROYED dispatches ON_DESTROY to the presenter before it is removed; the super call
        // comes last.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
    }
}
