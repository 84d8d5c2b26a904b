/*
 * Hosts the app's logged-in shell: a single screen container driven by a Flow key history, a
 * bottom navigation bar that switches between per-tab histories, and a settings drawer. Flow is
 * installed in attachBaseContext, and its dispatcher, ScreenChangeListener, swaps the one child
 * view of the container whenever the key changes. TabNavigator selects bar items without firing
 * their listeners and asks the FlowHistoryStore to save the history of the old tab and set up the
 * new one. Incoming intents carry either a tab ordinal or a list of screen keys, and both are held
 * in pending fields until onResume applies them, tab first.
 */
package com.zenrizo.clean.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import dorratia.DorraTiaLoader
import app.analytics2.NavigationTracker
import auth.UserLoggedIn
import app.base2.BaseComponentActivity
import bindings.bindView
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.presentation.base.AppVersionChecker
import com.zenrizo.clean.presentation.base.BalanceChecker
import com.zenrizo.clean.presentation.base.UnreadNotificationsChecker
import com.zenrizo.clean.presentation.base.view.MyBottomNavigationView
import com.zenrizo.clean.presentation.feed.FeedView
import com.zenrizo.clean.presentation.profile.user.profile.ProfileKey
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLayout.ProfileTab
import com.zenrizo.clean.presentation.profile.user.profile.ProfileSelfKey
import com.zenrizo.clean.presentation.self.GenderAgeChecker
import com.zenrizo.clean.presentation.self.policy.UserPolicyChecker
import com.zenrizo.clean.presentation.settings.SettingsView
import com.b21.commons.abtest.presentation.ABTestDataUpdater
import com.b21.feature.tutorial.presentation.TutorialSessionChecker
import app.core.ActivityResultListener
import app.core.AppsFlyerRegistrator
import app.core.BackPressHandler
import app.core.SelectionListener
import app.core.StatusListener
import androidx.appcompat.app.ActionBarDrawerToggle
import app.ui.factory.ParcelableKeyConverter
import app.ui.factory.ViewFactory
import app.feed.home.FeedTabsView
import flow.Direction
import flow.Flow
import flow.History
import flow.KeyChanger
import flow.KeyDispatcher
import flow.State
import flow.TraversalCallback
import javax.inject.Inject
import kotlin.concurrent.thread
import flow.FlowHistoryStore
import navigation.LogoutNavigator
import com.zenrizo.R
import app.util.exhaustive

class MainActivity : BaseComponentActivity(), SelectionListener, ActivityResultListener, StatusListener {

    /**
     * The ordinal of each constant travels in EXTRA_TAB_ORDINAL and is read back with
     * Tab.values(), so the order of these entries is part of the intent format.
     */
    enum class Tab {
        Home,
        DiscoverPosts,
        MyProfile,
        MyProfileWishList,
        MyProfileClosets,
    }

    interface MainComponent {
        fun inject(activity: MainActivity)

        interface Builder {
            fun build(): MainComponent
        }
    }

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var isUserLoggedIn: UserLoggedIn

    @Inject
    lateinit var appsFlyerRegistrator: AppsFlyerRegistrator

    @Inject
    lateinit var appVersionChecker: AppVersionChecker

    @Inject
    lateinit var genderAgeChecker: GenderAgeChecker

    @Inject
    lateinit var unreadNotificationChecker: UnreadNotificationsChecker

    @Inject
    lateinit var balanceChecker: BalanceChecker

    @Inject
    lateinit var abTestDataUpdater: ABTestDataUpdater

    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    @Inject
    lateinit var eventManager: NavigationTracker

    @Inject
    lateinit var logoutNavigator: LogoutNavigator

    @Inject
    lateinit var tutorialSessionChecker: TutorialSessionChecker

    @Inject
    lateinit var adsManager: DorraTiaLoader

    @Inject
    lateinit var policyChecker: UserPolicyChecker

    /**
     * Created in attachBaseContext, which runs before onCreate, so onCreate can already restore it
     * from the saved bundle.
     */
    private lateinit var historyList: FlowHistoryStore

    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Requests taken from an intent wait in these two fields until onResume, which clears each one
     * before acting on it so a later resume does not repeat it.
     */
    private var pendingScreenKeys: List<ViewFactory<*>>? = null
    private var pendingTab: Tab? = null

    private val screenContainer by bindView<ViewGroup>(R.id.screen_container)
    private val navigationBar by bindView<MyBottomNavigationView>(R.id.navigation_bar)
    private val drawerLayout by bindView<DrawerLayout>(R.id.drawer_layout)
    private val drawerContainer by bindView<ViewGroup>(R.id.drawer_container)

    /**
     * Exists for the activity's whole life, but its methods read navigationBar and the injected
     * fields, so they are only called after onCreate has set those up.
     */
    private val tabNavigator = TabNavigator()

    // Toggles the settings drawer
    override fun onCompleted() {
        if (drawerLayout.isDrawerOpen(drawerContainer)) {
            drawerLayout.closeDrawer(drawerContainer)
        } else {
            drawerLayout.openDrawer(drawerContainer)
        }
    }

    /**
     * Forwards straight to the visible screen and returns its answer unchanged. The screen decides
     * whether it consumed the result.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val currentScreen = currentScreen!!
        return (currentScreen as ActivityResultListener).onActivityResult2(requestCode, resultCode, data)
    }

    override fun onSelected(position: Int) {
        // Any position above zero switches the profile item to its badge icon, and zero switches
        // it back. For example, 3 gives the badge and 0 gives the plain icon.
        navigationBar.menu.findItem(R.id.navigation_profile)
            .setIcon(if (position > 0) R.drawable.ic_profile_badge else R.drawable.ic_profile)
    }

    /**
     * Acts as Flow's dispatcher and keeps exactly one screen view in screenContainer, tagged with
     * the key that built it.
     */
    private inner class ScreenChangeListener : KeyChanger {
        override fun changeKey(
            outgoingState: State?,
            incomingState: State,
            direction: Direction,
            incomingContexts: Map<Any, Context>,
            callback: TraversalCallback
        ) {
            val viewKey = incomingState.getKey<Any>() as ViewFactory<*>
            val currentScreen = currentScreen

            // If the incoming key equals the tag of the view already shown, the traversal finishes
            // without rebuilding. Reselecting the same key therefore keeps the existing view and
            // its state.
            if (viewKey == currentScreen?.getTag(R.id.screen_key)) {
                callback.onTraversalCompleted()
                return
            }

            // The outgoing view's state is saved into its State before removeAllViews drops the
            // view. If this came after the removal, that state would be lost.
            if (currentScreen != null && outgoingState != null) {
                outgoingState.save(currentScreen)
            }

            screenContainer.removeAllViews()
            val screen = viewKey.createView(this@MainActivity, screenContainer)
            // The key tag is what the equality check above reads on the next traversal. The fixed
            // screen id gives every screen the same id, so restore can match the view whatever key
            // built it.
            screen.setTag(R.id.screen_key, viewKey)
            screen.id = R.id.screen
            incomingState.restore(screen)

            screenContainer.addView(screen)
            // The traversal is only reported complete once the new view is in the container, so
            // anything that runs after the callback sees the new screen as currentScreen.
            callback.onTraversalCompleted()
        }
    }

    /**
     * Returns null when the container is empty. Because ScreenChangeListener clears the container
     * before each add, child 0 is the only screen.
     */
    private val currentScreen: View?
        get() = screenContainer.getChildAt(0)

    override fun onVisibilityChanged(active: Boolean) {
        // An active status gives one lock mode and an inactive status gives the other. onCreate
        // starts the drawer in the same mode that inactive selects.
        drawerLayout.setDrawerLockMode(if (active) 0 else 1)
    }

    override fun attachBaseContext(baseContext: Context) {
        // The same converter is handed to both Flow and FlowHistoryStore, so keys are parcelled
        // the same way in the live history and in the saved per-tab histories.
        val usernameConverter = ParcelableKeyConverter()
        // Flow wraps the base context before super receives it. When no history exists, the
        // default key opens the home feed.
        val context = Flow.configure(baseContext, this)
            .keyParceler(usernameConverter)
            .defaultKey(FeedTabsView.Factory())
            .dispatcher(
                KeyDispatcher.configure(this, ScreenChangeListener())
                    .build()
            )
            .install()
        super.attachBaseContext(context)
        historyList = FlowHistoryStore(fragmentManager, context, usernameConverter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val currentScreen = currentScreen!!
        if (currentScreen is ActivityResultListener) {
            // A screen that is not yet attached, for example one just rebuilt while the activity
            // is returning, gets the result only once it attaches. The result goes to super only
            // when the screen returns false.
            if (currentScreen.isAttachedToWindow) {
                if (!currentScreen.onActivityResult2(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            } else {
                currentScreen.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            if (!currentScreen.onActivityResult2(requestCode, resultCode, data)) {
                                super@MainActivity.onActivityResult(
                                    requestCode,
                                    resultCode,
                                    data
                                )
                            }
                            // The listener removes itself after the first attach, so each result
                            // is delivered once.
                            currentScreen.removeOnAttachStateChangeListener(this)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            throw RuntimeException("We should not receive this event.")
                        }
                    }
                )
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back is offered in a fixed order: first the screen's own handler, then closing an open
     * drawer, then popping the Flow history. Only when all three decline does it leave a non-home
     * tab for Home. On Home, the default back handling runs instead.
     */
    override fun onBackPressed() {
        if ((currentScreen as? BackPressHandler)?.onBackPressed() == true) {
            return
        }

        if (drawerLayout.isDrawerOpen(drawerContainer)) {
            drawerLayout.closeDrawer(drawerContainer)
            return
        }

        if (Flow.get(this).goBack()) return

        if (tabNavigator.currentTab() == Tab.Home) {
            super.onBackPressed()
        } else {
            tabNavigator.showHome()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.syncState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Per-tab histories are restored before setContentView and the injection below, so they
        // exist before any tab is shown.
        if (savedInstanceState != null) {
            historyList.restoreState(savedInstanceState)
        }
        setContentView(R.layout.activity_main)
        activityUtils.mainComponentBuilder().build().inject(this)
        adsManager.fetchAds(this)
        navigationBar.inflateMenu(R.menu.bottom_navigation)

        // The login state is read once on the main thread and then captured by the background
        // registration thread, so both use the same value.
        val loggedIn = isUserLoggedIn.isLoggedIn()

        thread { appsFlyerRegistrator.register(loggedIn) }

        // A logged-out user is sent away before any lifecycle observer is registered, so none of
        // the checkers below run for this instance.
        if (!loggedIn) {
            logoutNavigator.navigate()
            overridePendingTransition(R.anim.logout_enter, R.anim.logout_exit)
            finish()
            return
        }

        lifecycle.addObserver(tutorialSessionChecker)
        lifecycle.addObserver(presenter)
        lifecycle.addObserver(appVersionChecker)
        lifecycle.addObserver(genderAgeChecker)
        lifecycle.addObserver(unreadNotificationChecker)
        lifecycle.addObserver(abTestDataUpdater)
        lifecycle.addObserver(balanceChecker)
        lifecycle.addObserver(policyChecker)

        navigationBar.itemIconTintList = null
        navigationBar.setOnNavigationItemSelectedListener { onNavigationItemSelected(it) }
        // A reselection is routed to popHistoryOnReselect, which leaves the current tab in place
        // and moves within its history.
        navigationBar.setOnNavigationItemReselectedListener { popHistoryOnReselect(it) }

        val params = drawerContainer.layoutParams
        // The drawer spans the screen width minus a fixed margin. For example, a 1080 px wide
        // display with a 168 px margin gives a 912 px drawer.
        params.width = resources.displayMetrics.widthPixels -
            resources.getDimensionPixelSize(R.dimen.drawer_margin)
        drawerContainer.layoutParams = params
        drawerContainer.addView(SettingsView.create(this, activityUtils))

        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout, R.string.drawer_open, R.string.drawer_close
        )
        drawerLayout.addDrawerListener(drawerToggle)
        // The drawer starts locked. onVisibilityChanged is what later changes its lock mode.
        drawerLayout.setDrawerLockMode(1)

        when (intent.action) {
            ACTION_NAVIGATION -> {
                val screenKeys = intent.getParcelableArrayListExtra<ViewFactory<*>>(
                    EXTRA_SCREEN_KEYS
                )
                if (screenKeys != null) {
                    // The keys are only stored here because they are pushed in onResume, after the
                    // layout and the Flow dispatcher are ready.
                    pendingScreenKeys = screenKeys
                } else exceptionLogger.logException(
                    RuntimeException("Null $EXTRA_SCREEN_KEYS. Intent action $ACTION_NAVIGATION with these extras: ${intent.extras}")
                )
            }
        }

        // A tab from the intent is applied only on a fresh start. After recreation, the restored
        // histories already decide what is shown.
        if (savedInstanceState == null) {
            val tabOrdinal = intent.getIntExtra(EXTRA_TAB_ORDINAL, -1)
            // A value of -1 means no tab was requested. Otherwise the value is a Tab ordinal
            // written by newIntent or newRefreshHomeIntent.
            pendingTab = if (tabOrdinal >= 0) Tab.values()[tabOrdinal] else null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when (intent.action) {
            ACTION_NAVIGATION -> pushScreenKeys(
                intent.getParcelableArrayListExtra<ViewFactory<*>>(
                    EXTRA_SCREEN_KEYS
                )!!
            )

            ACTION_REFRESH_HOME -> {
                // refreshHome replaces the Home history with a new feed even when Home is already
                // selected. The feed pages are then refreshed after the delay.
                tabNavigator.refreshHome()
                // Runs 200 ms later. If the visible screen is not a FeedTabsView by then, the cast
                // failure is logged rather than thrown.
                Handler().postDelayed({ refreshHomeFeed() }, 200)
            }

            ACTION_PUBLISHED_POST -> {
                // showHome only sets up a new history when the tab actually changes. If Home was
                // already selected, whatever screen is on top stays visible.
                tabNavigator.showHome()
                val postId = intent.getStringExtra(EXTRA_PUBLISHED_POST)!!
                try {
                    // showHome may not leave a FeedTabsView visible. The cast failure is logged
                    // rather than crashing.
                    val currentScreen = currentScreen as FeedTabsView
                    currentScreen.showPost(postId)
                } catch (tce: ClassCastException) {
                    exceptionLogger.logException(tce)
                }
            }
        }

        // Unlike in onCreate, a tab ordinal is read on every new intent. For a refresh-home intent
        // this queues Tab.Home, and in onResume showHome then finds old and new equal, so
        // pushTabHistory does nothing.
        val tabOrdinal = intent.getIntExtra(EXTRA_TAB_ORDINAL, -1)
        pendingTab = if (tabOrdinal >= 0) Tab.values()[tabOrdinal] else null
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState()
    }

    override fun onResume() {
        super.onResume()
        // The tab is switched before the pending keys are pushed, so those keys land on top of the
        // chosen tab's history.
        pendingTab?.let {
            pendingTab = null
            when (it) {
                Tab.Home -> tabNavigator.showHome()
                Tab.DiscoverPosts -> tabNavigator.showDiscoverPosts()
                Tab.MyProfile -> tabNavigator.showMyProfile(null)
                Tab.MyProfileWishList -> tabNavigator.showMyProfile(ProfileTab.WISHLIST)
                Tab.MyProfileClosets -> tabNavigator.showMyProfile(ProfileTab.CLOSETS)
            }.exhaustive
        }

        pendingScreenKeys?.let {
            pendingScreenKeys = null
            pushScreenKeys(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The per-tab histories are written into outState before super saves the view hierarchy.
        historyList.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each key is set in order, so the last key in the list ends up as the visible screen. An
     * empty list leaves the history unchanged.
     */
    private fun pushScreenKeys(screenKeys: Iterable<ViewFactory<*>>) {
        val flow = Flow.get(this)
        for (key in screenKeys) {
            flow.set(key)
        }
    }

    private fun popHistoryOnReselect(item: MenuItem) {
        // With more than one entry, the key at index size - 1 is set again, moving the history
        // back to that entry. With one entry, reselecting does nothing.
        val history = Flow.get(this).history
        val size = history.size()
        if (size > 1) {
            val key = history.peek<Any>(size - 1)
            Flow.get(this).set(key)
        }
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false for the action item keeps the bar from marking it as selected. The
        // presenter opens its screen instead.
        var consumeEvent = true
        when (item.itemId) {
            R.id.navigation_home -> tabNavigator.showHome()
            R.id.navigation_discover -> tabNavigator.showDiscoverPosts()
            R.id.navigation_action -> {
                presenter.openNextScreen()
                consumeEvent = false
            }
            R.id.navigation_profile -> tabNavigator.showMyProfile(null)
            else -> throw RuntimeException()
        }
        return consumeEvent
    }

    private fun refreshHomeFeed() {
        try {
            // The feed pages are the children of the pager inside FeedTabsView, and each one is
            // expected to be a FeedView. If the visible screen is not a FeedTabsView, or a page is
            // not a FeedView, the cast failure is logged.
            val pager = (currentScreen as FeedTabsView).findViewById<ViewGroup>(R.id.viewPager)!!
            for (i in 0 until pager.childCount) (pager.getChildAt(i) as FeedView).refresh()
        } catch (e: ClassCastException) {
            exceptionLogger.logException(e)
        }
    }

    companion object {

        private const val ACTION_NAVIGATION = "com.zenrizo.ACTION_NAVIGATION"
        private const val ACTION_REFRESH_HOME = "com.zenrizo.ACTION_REFRESH_HOME"
        private const val ACTION_PUBLISHED_POST = "com.zenrizo.ACTION_PUBLISHED_POST"
        private const val ACTION_USER_REGISTERED = "com.zenrizo.ACTION_USER_REGISTERED"
        private const val EXTRA_SCREEN_KEYS = "com.zenrizo.EXTRA_SCREEN_KEYS"
        private const val EXTRA_TAB_ORDINAL = "com.zenrizo.EXTRA_TAB_ORDINAL"
        private const val EXTRA_PUBLISHED_POST = "com.zenrizo.EXTRA_PUBLISHED_POST"
        private const val EXTRA_USER_NAME = "com.zenrizo.EXTRA_USER_NAME"

        /**
         * Like the other builders, this one sets CLEAR_TOP and SINGLE_TOP so that a running
         * instance on top of the task receives the intent in onNewIntent.
         */
        fun newNavigationIntent(
            context: Context,
            vararg screenKeys: ViewFactory<*>
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = ACTION_NAVIGATION
                putParcelableArrayListExtra(EXTRA_SCREEN_KEYS, ArrayList(screenKeys.asList()))
            }
        }

        /**
         * Opens the profile of the given username as a single pushed key, with no tab ordinal, so
         * the key lands on whichever tab is current.
         */
        fun newUserNavigationIntent(context: Context, username: String): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = ACTION_NAVIGATION
                putExtra(EXTRA_USER_NAME, username)
                putParcelableArrayListExtra(
                    EXTRA_SCREEN_KEYS,
                    ArrayList(listOf(ProfileKey(username)))
                )
            }
        }

        /**
         * Without a tab there is no extra, so the ordinal reads as -1 and no tab change is queued.
         * With no action set, onNewIntent only does the tab handling.
         */
        fun newIntent(context: Context, tab: Tab? = null): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                tab?.let {
                    putExtra(EXTRA_TAB_ORDINAL, it.ordinal)
                }
            }
        }

        fun newRefreshHomeIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = ACTION_REFRESH_HOME
                putExtra(EXTRA_TAB_ORDINAL, Tab.Home.ordinal)
            }
        }

        fun newPublishedPostIntent(context: Context, postId: String): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = ACTION_PUBLISHED_POST
                putExtra(EXTRA_PUBLISHED_POST, postId)
            }
        }

        fun newUserRegisteredIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                action = ACTION_USER_REGISTERED
            }
        }

    }

    inner class TabNavigator {

        /**
         * Only the three tab items map to a Tab. Any other selected id throws.
         */
        fun currentTab(): Tab {
            return when (navigationBar.selectedItemId) {
                R.id.navigation_home -> Tab.Home
                R.id.navigation_discover -> Tab.DiscoverPosts
                R.id.navigation_profile -> Tab.MyProfile
                else -> throw RuntimeException()
            }
        }

        fun showHome() {
            val old = navigationBar.selectedItemId
            val new = R.id.navigation_home
            selectTab(navigationBar, new)
            eventManager.trackTabbarFeed()
            // The factory is only passed on when the tab really changes. Tapping the tab that is
            // already selected never builds a new history.
            pushTabHistory(old, new) {
                History.single(FeedTabsView.Factory())
            }
        }

        fun refreshHome() {
            val old = navigationBar.selectedItemId
            val new = R.id.navigation_home
            selectTab(navigationBar, new)
            eventManager.trackTabbarFeed()
            History.single(FeedTabsView.Factory()).let { replaceHistory(old, new, it) }
        }

        fun showMyProfile(profileTab: ProfileTab?) {
            val old = navigationBar.selectedItemId
            val new = R.id.navigation_profile
            selectTab(navigationBar, new)

            // A plain profile request is tracked and set up like the other tabs. A request for a
            // specific profile tab is not tracked and always replaces the profile history, so the
            // requested sub-tab shows even when the profile tab is already selected.
            if (profileTab == null) {
                eventManager.trackTabbarProfile()
                pushTabHistory(old, new) {
                    History.single(ProfileSelfKey())
                }
            } else {
                History.single(ProfileSelfKey(profileTab)).let { replaceHistory(old, new, it) }
            }
        }

        fun showDiscoverPosts() {
            val old = navigationBar.selectedItemId
            val new = R.id.navigation_discover
            selectTab(navigationBar, new)
            eventManager.trackTabbarDiscover()
            pushTabHistory(old, new) {
                // The Discover history is built from whatever the presenter returns at the moment
                // of the switch.
                History.single(presenter.getViews())
            }
        }

        // Switches bottom navigation bar without calling callbacks
        private fun selectTab(bottomNavigationView: MyBottomNavigationView, @IdRes itemId: Int) {
            // The listeners are detached while selectedItemId changes and then put back. Otherwise
            // the change would call onNavigationItemSelected, which would call back into this
            // navigator and track the tab a second time.
            val navigationListener = bottomNavigationView.onNavigationItemSelectedListener
            val reselectionListener = bottomNavigationView.onNavigationItemReselectedListener

            bottomNavigationView.onNavigationItemSelectedListener = null
            bottomNavigationView.onNavigationItemReselectedListener = null
            bottomNavigationView.selectedItemId = itemId
            bottomNavigationView.onNavigationItemSelectedListener = navigationListener
            bottomNavigationView.onNavigationItemReselectedListener = reselectionListener
        }

        private fun replaceHistory(
            oldTabId: Int,
            newTabId: Int,
            history: History
        ) {
            // Unlike pushTabHistory, this always hands over the given history, even when the old
            // and new ids are equal.
            historyList.switchHistory(oldTabId, newTabId, history)
        }

        private fun pushTabHistory(
            oldTabId: Int,
            newTabId: Int,
            historyFactory: () -> History
        ) {
            // Staying on the same tab returns before the factory is even passed on, so the current
            // history is kept.
            if (oldTabId == newTabId) return
            historyList.setup(oldTabId, newTabId, historyFactory)
        }
    }
}
