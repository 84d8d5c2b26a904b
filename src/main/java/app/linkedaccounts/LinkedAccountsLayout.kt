/*
 * Shows whether a Facebook account is linked, offers to unlink it after a confirmation dialog, and
 * shows progress and error states. The presenter drives the screen through the LinkedAccountsView
 * calls. LinkedAccountsScreen.createView builds the layout and injects it through a Dagger
 * subcomponent, whose module supplies the layout itself as the LinkedAccountsView. It then calls
 * initView to inflate the content. While the view is attached, the presenter observes the injected
 * Lifecycle. On detach the presenter is removed and the view is handed to the ObjectWatcher. The
 * Parcelable screen object carries no data of its own.
 */
package app.linkedaccounts

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import facebooklogin.FacebookLoginHelper
import com.zenrizo.clean.presentation.settings.linked.LinkedAccountsPresenter
import com.pnikosis.materialishprogress.ProgressWheel
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import com.zenrizo.R
import javax.inject.Inject
import app.di2.ActivityUtilsProvider
import app.di3.ObjectWatcher
import app.ui.factory.UuidViewFactory
import app.widget.OptionsDialog
import bindings.bindView
import app.util.exhaustive
import app.navigation.Navigator

class LinkedAccountsLayout(context: Context) : CoordinatorLayout(context), LinkedAccountsView {
    /**
     * The unlink dialog branches on this type, and Facebook is its only value.
     */
    internal enum class AccountType {
        Facebook
    }

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val progressWheel: ProgressWheel by bindView(R.id.progressWheel)

    private val textLinkedFacebook: TextView by bindView(R.id.textLinkedFacebook)

    @Inject
    lateinit var presenter: LinkedAccountsPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var refWatcher: ObjectWatcher

    @Inject
    lateinit var facebookHelper: FacebookLoginHelper

    private fun resolveString(@StringRes stringRes: Int): String {
        return resources.getString(stringRes)
    }


    /**
     * Both branches set the text and replace the click listener, so a later call fully overrides
     * the earlier state. username is used only when linked; for example, linked=true with username
     * "x" formats unlinkAccount with "x".
     */
    override fun updateFacebookLink(linked: Boolean, username: String) {
        val viewText: String
        val onClickListener: View.OnClickListener
        if (!linked) {
            viewText = resolveString(R.string.facebookNotLinked)
            onClickListener = View.OnClickListener { presenter.onBackClicked() }
        } else {
            viewText = resources.getString(R.string.unlinkAccount, username)
            onClickListener = View.OnClickListener { showUnlinkDialog(username, AccountType.Facebook) }
        }
        textLinkedFacebook.text = viewText
        textLinkedFacebook.setOnClickListener(onClickListener)
    }

    /**
     * Option 0 is the yes button and option 1 the no button, matching the showColoredText calls
     * below. Only option 0 acts: it calls presenter.unlinkFacebook() and then logs out through
     * facebookHelper. Option 1 does nothing.
     */
    private fun showUnlinkDialog(username: String, accountType: AccountType) {
        val dialogOptionListener = object : OptionsDialog.OptionListener {
            override fun onOptionSelected(option: Int, dialog: OptionsDialog) {
                if (option == 0) {
                    when (accountType) {
                        AccountType.Facebook -> {
                            presenter.unlinkFacebook()
                            facebookHelper.logOut()
                        }
                    }
                }
            }
        }
        val optionsDialog = OptionsDialog(context, dialogOptionListener)
        when (accountType) {
            AccountType.Facebook -> optionsDialog.setTitleAndMessage(
                resources.getString(R.string.unlinkAccount, username),
                resolveString(R.string.unlinkAccountMessage)
            )
        }.exhaustive
        optionsDialog.showColoredText(
            0, context.getString(R.string.yes),
            ContextCompat.getColor(context, R.color.positiveOption)
        )
        optionsDialog.showColoredText(
            1, context.getString(R.string.no),
            ContextCompat.getColor(context, R.color.neutralOption)
        )
        optionsDialog.show()
    }

    /**
     * The dialog has a single option at index 0, and its label is a literal string rather than a
     * resource.
     */
    override fun showError() {
        val dialogOptionListener = object : OptionsDialog.OptionListener {
            // Every option, whatever its index, goes back.
            override fun onOptionSelected(option: Int, dialog: OptionsDialog) {
                navigator.goBack()
            }
        }
        val optionsDialog = OptionsDialog(context, dialogOptionListener)
        optionsDialog.setTitleAndMessage(
            resolveString(R.string.errorTitle),
            resolveString(R.string.errorMessage)
        )
        optionsDialog.showColoredText(
            0, "OK",
            ContextCompat.getColor(context, R.color.neutralOption)
        )
        optionsDialog.show()
    }

    override fun hideProgress() {
        progressWheel.visibility = GONE
    }

    /**
     * This must run before any bindView field is read, because those look up ids inside the
     * content inflated here. attachToRoot true adds that content as children of this layout.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.linkedAccounts, this, true)
        toolbar.setNavigationOnClickListener { navigator.goBack() }
        toolbar.setTitle(R.string.linkedAccountsTitle)
    }

    override fun showProgress() {
        progressWheel.visibility = View.VISIBLE
    }

    /**
     * The presenter gets lifecycle events only while this view is attached. Both lifecycle and
     * presenter must already be injected by this point.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(presenter)
    }

    /**
     * The observer is removed before the superclass call, and the layout goes to refWatcher only
     * once detaching has finished.
     */
    override fun onDetachedFromWindow() {
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
        refWatcher.watch(this)
    }

    /**
     * Built from the activity's activityUtils. Its builder takes the module that carries this
     * layout.
     */
    @Subcomponent(modules = [LinkedAccountsModule::class])
    interface LinkedAccountsComponent {
        fun inject(layout: LinkedAccountsLayout)

        @Subcomponent.Builder
        interface Builder {
            fun withModule(module: LinkedAccountsModule): Builder
            fun build(): LinkedAccountsComponent
        }
    }

    @Module
    class LinkedAccountsModule(private val layout: LinkedAccountsLayout) {
        @Provides
        fun provideView(): LinkedAccountsView {
            return layout
        }
    }

    class LinkedAccountsScreen : UuidViewFactory<LinkedAccountsLayout>() {
        /**
         * The activity must implement ActivityUtilsProvider, or the cast throws. Injection happens
         * before initView, so navigator is set before the toolbar listener that uses it can fire.
         */
        override fun createView(activity: Activity, parent: ViewGroup): LinkedAccountsLayout {
            val layout = LinkedAccountsLayout(activity)
            (activity as ActivityUtilsProvider).activityUtils.linkedAccountsBuilder()
                .withModule(LinkedAccountsModule(layout)).build().inject(layout)
            layout.initView()
            return layout
        }

        override fun describeContents(): Int {
            return 0
        }

        // the screen has no state; only a marker value is written
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        internal class ScreenCreator : Parcelable.Creator<LinkedAccountsScreen> {
            override fun createFromParcel(parcel: Parcel): LinkedAccountsScreen {
                // Reads back the marker int written by writeToParcel, so the parcel's position
                // stays in step, then returns a new screen.
                parcel.readInt()
                return LinkedAccountsScreen()
            }

            override fun newArray(size: Int): Array<LinkedAccountsScreen?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LinkedAccountsScreen> = ScreenCreator()
        }
    }
}
