/*
 * Profile screen view that pulls to refresh and shows one user's profile: a header with avatar,
 * names, counts and a blurred collapsing title, a toolbar menu, and a ViewPager of content tabs.
 * The fields read by initView (activity, hasNavigation) must be set before it runs. Presenter,
 * lifecycle and the checkers must be set before the view is attached. Once attached, the presenter
 * and the contest and campaign checkers observe the lifecycle and call back into the show*
 * methods. showProfile binds the header, rebuilds the menu and rebuilds the tabs, in that order.
 * Menu and action-view clicks all funnel into onMenuItemClick, and the export item runs the
 * background action that bindProfile picked.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenrizo.clean.presentation.base.ContestChecker;
import com.zenrizo.clean.presentation.base.UnreadNotificationsChecker;
import com.zenrizo.clean.presentation.base.view.BlurringView;
import com.zenrizo.clean.presentation.base.view.ProfileAppBarLayout;
import com.zenrizo.clean.presentation.profile.user.profile.wishlist.WishlistLayout;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import app.analytics2.EventSource;
import app.analytics2.ProductEventLogger;
import app.analytics2.SavedCollection;
import campaigns.Campaign;
import app.core.ActivityResultListener;
import app.core.Refreshable;
import app.core.ResultDialogFragment;
import app.core.SelectionListener;
import app.core.StatusListener;
import app.di2.AppComponent;
import app.di3.ObjectWatcher;
import app.model.ImageSet;
import app.pager.ViewPagerAdapter;
import app.profile.closet.ProfileImageExporter;
import app.profile.closet.ProfileScreen;
import app.profiles.FollowingState;
import app.profiles.Profile;
import app.profiles.User;
import app.widget.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenrizo.R;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * One instance serves as the screen, the selection listener, the contest and campaign views and
 * the menu and page listener, so ProfileArgs can hand the same object out under each of these
 * types.
 */
public class ProfileLayout extends SwipeRefreshLayout implements ProfileScreen, SelectionListener,
    ContestChecker.ContestView, ActivityResultListener, CampaignChecker.CampaignView, Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {
  /**
   * Confirmation dialog for reporting a profile; onMenuItemClick shows it with request code 5, the
   * same code onActivityResult2 checks.
   */
  public static class ReportDialog extends ResultDialogFragment {

    static ReportDialog newInstance() {
      return new ReportDialog();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(requireActivity()).setTitle(R.string.report_dialog_title)
          .setMessage(R.string.report_dialog_body)
          .setPositiveButton(getString(R.string.ok), (d, w) -> onPositiveClick(d, w))
          .setNegativeButton(getString(R.string.cancel), null)
          .create();
    }

    /**
     * Only the positive button sets RESULT_OK; the negative button has a null listener, so it just
     * dismisses without setting a result.
     */
    private void onPositiveClick(DialogInterface d, int which) {
      setResultCode(Activity.RESULT_OK);
    }
  }

  /**
   * Dependency component built from ProfileArgs, whose inject method takes this layout.
   */
  public interface ProfileComponent {
    void inject(ProfileLayout layout);

    public interface Builder {
      Builder args(ProfileArgs args);

      ProfileComponent build();
    }
  }

  /**
   * Holds the layout plus the username, own-profile flag and starting tab, and returns the single
   * layout instance as each callback interface the component needs.
   */
  public static class ProfileArgs {
    private final ProfileLayout view;

    private final String username;

    private final boolean isMe;

    private final ProfileTab tab;

    public ProfileArgs(final ProfileLayout view, final String username, final boolean isMe,
        ProfileTab tab) {
      this.view = view;
      this.username = username;
      this.isMe = isMe;
      this.tab = tab;
    }

    /**
     * Fixed analytics source; every ProfileArgs reports the Profile source.
     */
    static EventSource eventSource() {
      return EventSource.Profile;
    }

    ProfileScreen asProfileScreen() {
      return view;
    }

    SelectionListener asSelectionListener() {
      return view;
    }

    ContestChecker.ContestView asContestView() {
      return view;
    }

    CampaignChecker.CampaignView asCampaignView() {
      return view;
    }

    String getUsername() {
      return username;
    }

    boolean isMe() {
      return isMe;
    }

    ProfileTab getTab() {
      return tab;
    }
  }

  /**
   * Only an activity that implements StatusListener gets visibility callbacks and the
   * back-navigation handler.
   */
  Activity activity;

  FragmentManager fragmentManager;

  /**
   * Read once in initView, so changing it afterwards has no effect on the toolbar.
   */
  boolean hasNavigation;

  Lifecycle lifecycle;

  /**
   * Observes the lifecycle from attach to detach and receives every user action forwarded from
   * this view.
   */
  ProfilePresenter presenter;

  RequestManager requestManager;

  ContestChecker contestChecker;

  UnreadNotificationsChecker unreadNotificationsChecker;

  CampaignChecker campaignChecker;

  AppComponent appComponent;

  ObjectWatcher refWatcher;

  ProductEventLogger productEventLogger;

  /**
   * Tab to select on the next setupTabs call. It is cleared once used and written to and read from
   * the saved instance state.
   */
  ProfileTab profileTab;

  private Button retryButton;

  private ContentLoadingProgressBar progressBar;

  /**
   * Progress bar and retry button, handed to ViewUtils.setVisibleViews along with whichever of
   * them should show; bindProfile passes neither.
   */
  private View[] loadingViews;

  private TextSwitcher titleSwitcher;

  private TextView titleView;

  private TextView nameView;

  private TextView descriptionView;

  private ImageView avatarView;

  private View avatarPlaceholder;

  private LinearLayout followButton;

  private ViewPager viewPager;

  private TabLayout tabLayout;

  private BlurringView blurringView;

  private ProfileAppBarLayout appBarLayout;

  private Toolbar toolbar;

  private TextView followedByCountView;

  private TextView followsCountView;

  private TextView tagsCountView;

  private ViewStub errorStub;

  private View campaignView;

  /**
   * Name given to initView, used only in the "unavailable" text built by onReady.
   */
  private String username;

  private ViewStub retryStub;

  private View infoLayout;

  private LinearLayout exportView;

  /**
   * Whether unreadNotificationsChecker is currently registered with the lifecycle, so bindMenu
   * adds it once for the own-profile menu and removes it for another user's menu.
   */
  private boolean unreadObserved = false;

  /**
   * Last count from onSelected, kept so the badge can be redrawn after bindMenu re-inflates the
   * menu.
   */
  private int unreadCount = 0;

  /**
   * Export work chosen in bindProfile, so a profile must be bound before the export item is
   * handled.
   */
  private Function0 pendingAction;

  public ProfileLayout(Context context) {
    super(context);
  }

  /**
   * Stops the swipe spinner at once and shows the progress bar in its place, then refreshes the
   * presenter and every pager child that implements Refreshable. Only the pages the ViewPager
   * currently holds as children are refreshed.
   */
  private void onRefreshProfile() {
    setRefreshing(false);
    ViewUtils.setVisibleViews(loadingViews, progressBar);
    presenter.refresh();
    int num = viewPager.getChildCount();
    for (int ix = 0; ix < num; ix++) {
      View childView = viewPager.getChildAt(ix);
      if (childView instanceof Refreshable) {
        ((Refreshable) childView).refresh();
      }
    }
  }

  private void onRetryClick(final View view) {
    ViewUtils.setVisibleViews(loadingViews, progressBar);
    presenter.refresh();
  }

  private void onFollowersClick(final View view) {
    presenter.openFollowers();
  }

  /**
   * Goes to the first tab and expands the app bar; reaching the expanded state re-enables
   * pull-to-refresh through onAppBarStateChanged.
   */
  private void onBackToTopClick(final View view) {
    tabLayout.getTabAt(0).select();
    appBarLayout.setExpanded(true);
  }

  private void onShareClick(String url, final View view) {
    contestChecker.openContestUrl(url, getContext().getString(R.string.contest_share_title));
  }

  /**
   * Starts a new contest check and swaps the banner to its progress state; the next showErrorState
   * call swaps it back to message and share button.
   */
  private void onErrorRetryClick(final String contestId, final ContentLoadingProgressBar progressBar, TextView messageView, ImageButton shareButton, final View view) {
    contestChecker.checkContest(contestId);
    Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.contest_checking, contestId), Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    progressBar.setVisibility(View.VISIBLE);
    messageView.setVisibility(View.GONE);
    shareButton.setVisibility(View.GONE);
  }

  private void onPromoClick(final View view) {
    campaignChecker.loadCampaign();
  }

  /**
   * Pull-to-refresh works only while the header is fully expanded, so a downward drag in collapsed
   * content scrolls instead of refreshing. Returns Unit because the listener is a Kotlin function
   * type.
   */
  private Unit onAppBarStateChanged(final ProfileAppBarLayout.ScrollState state) {
    if (state == ProfileAppBarLayout.ScrollState.EXPANDED) {
      setEnabled(true);
    } else {
      setEnabled(false);
    }
    return Unit.INSTANCE;
  }

  /**
   * Runs when the collapsing scrim shows or hides. Showing animates the title in and fades the
   * blur to alpha 1 over the title animation's duration. Hiding clears the title and fades the
   * blur out.
   */
  private Unit onScrimChanged(
      final Animation showTitleAnimIn, final Animation showTitleAnimOut,
      final Animation hideTitleAnimIn, final Animation hideTitleAnimOut, final Boolean show) {
    if (show) {
      titleSwitcher.setInAnimation(showTitleAnimIn);
      titleSwitcher.setOutAnimation(showTitleAnimOut);
      // The tag holds the username stored by bindProfile; before any profile is bound it is null
      // and the title stays empty.
      CharSequence title = (CharSequence) titleSwitcher.getTag(R.id.title_switcher);
      titleSwitcher.setText(title);
      ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(blurringView, View.ALPHA, 1.0f);
      objectAnimator.setInterpolator(new AccelerateInterpolator());
      objectAnimator.setDuration(showTitleAnimIn.getDuration());
      objectAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationStart(Animator animation) {
          // Made visible when the fade starts, so the blur is never drawn before its alpha begins
          // to rise.
          blurringView.setVisibility(VISIBLE);
        }
      });
      objectAnimator.start();
    } else {
      titleSwitcher.setInAnimation(hideTitleAnimIn);
      titleSwitcher.setOutAnimation(hideTitleAnimOut);
      titleSwitcher.setText("");
      ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(blurringView, View.ALPHA, 0.0f);
      objectAnimator.setDuration(hideTitleAnimIn.getDuration());
      objectAnimator.addListener(new AnimatorListenerAdapter() {
        // GONE on both end and cancel, so a fade that does not complete still leaves the blur out
        // of layout and drawing.
        @Override public void onAnimationEnd(Animator animation) {
          blurringView.setVisibility(GONE);
        }

        @Override public void onAnimationCancel(Animator animation) {
          blurringView.setVisibility(GONE);
        }
      });
      objectAnimator.start();
    }
    return Unit.INSTANCE;
  }

  /**
   * Static helper that reports completion to the activity when the back icon is pressed.
   */
  private static void onNavigationClick(final StatusListener listener, final View view) {
    listener.onCompleted();
  }

  /**
   * Inflates the layout into this view, looks up the child views and wires the click, app bar and
   * refresh listeners. It reads hasNavigation and activity, so injection must come first.
   */
  void initView(String username) {
    this.username = username;
    LayoutInflater.from(getContext()).inflate(R.layout.profile_layout, this, true);

    progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.blurred_content);
    retryButton = (Button) findViewById(R.id.retry_button);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    titleSwitcher = (TextSwitcher) findViewById(R.id.title_switcher);
    titleView = (TextView) findViewById(R.id.title);
    nameView = (TextView) findViewById(R.id.name);
    appBarLayout = (ProfileAppBarLayout) findViewById(R.id.app_bar);
    tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    avatarView = (ImageView) findViewById(R.id.avatar);
    avatarPlaceholder = findViewById(R.id.avatar_placeholder);
    descriptionView = (TextView) findViewById(R.id.description);
    infoLayout = findViewById(R.id.info_layout);
    tagsCountView = (TextView) findViewById(R.id.tags_count);
    followButton = (LinearLayout) findViewById(R.id.follows_button);
    followedByCountView = (TextView) findViewById(R.id.followed_by_count);
    followsCountView = (TextView) findViewById(R.id.follows_count);
    errorStub = (ViewStub) findViewById(R.id.contest_stub);
    retryStub = (ViewStub) findViewById(R.id.retry_stub);
    campaignView = findViewById(R.id.campaign);
    blurringView = (BlurringView) findViewById(R.id.blurring_view);
    exportView = (LinearLayout) findViewById(R.id.export_layout);

    // Fixed pair passed to setVisibleViews; the order of the two views is not used elsewhere.
    loadingViews = new View[] { progressBar, retryButton };
    retryButton.setOnClickListener((view) -> onRetryClick(view));
    findViewById(R.id.followers_button).setOnClickListener((view) -> onFollowersClick(view));
    findViewById(R.id.back_to_top).setOnClickListener((view) -> onBackToTopClick(view));

    // Loaded once and captured by the scrim listener, so every scrim change reuses the same four
    // Animation objects.
    final Animation showTitleAnimIn = AnimationUtils.loadAnimation(getContext(), R.anim.title_show_in);
    final Animation showTitleAnimOut = AnimationUtils.loadAnimation(getContext(), R.anim.title_show_out);
    final Animation hideTitleAnimIn = AnimationUtils.loadAnimation(getContext(), R.anim.title_hide_in);
    final Animation hideTitleAnimOut = AnimationUtils.loadAnimation(getContext(), R.anim.title_hide_out);

    appBarLayout.setOnStateChangeListener((state) -> onAppBarStateChanged(state));
    appBarLayout.setOnScrimChangeListener((show) -> onScrimChanged(showTitleAnimIn, showTitleAnimOut, hideTitleAnimIn, hideTitleAnimOut, show));

    setOnRefreshListener(this::onRefreshProfile);

    // The back icon appears only when navigation is wanted and the activity can receive the
    // completion callback; onDetachedFromWindow sends the matching invisible event.
    if (hasNavigation) {
      if (activity instanceof StatusListener) {
        StatusListener statusProvider = (StatusListener) activity;
        statusProvider.onVisibilityChanged(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(statusProvider, view));
      }
    }
    toolbar.setOnMenuItemClickListener(this);
    // The blur view renders a blurred copy of the frame that holds the header content.
    blurringView.setBlurredView(frameLayout);
  }

  /**
   * Fills the header from the profile and picks the follow-button target and the export action
   * according to whether the profile is the viewer's own.
   */
  private void bindProfile(final Profile profile, final boolean isMe) {
    ViewUtils.setVisibleViews(loadingViews);
    infoLayout.setVisibility(VISIBLE);
    User user = profile.getUser();

    ImageSet avatar = user.getPicture();
    int avatarPlaceholderVisibility = View.GONE;
    RequestBuilder<Drawable> requestBuilder;
    // With no picture, Glide loads the placeholder drawable, which is also its placeholder, and
    // the overlay is shown; otherwise the picture closest to 1080 is loaded with fitCenter.
    if (avatar == null) {
      requestBuilder = requestManager.load(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder);
      avatarPlaceholderVisibility = View.VISIBLE;
    } else {
      String url = avatar.findClosest(1080).getUrl();
      requestBuilder = requestManager.load(url).fitCenter();
    }
    avatarPlaceholder.setVisibility(avatarPlaceholderVisibility);
    // Both outcomes invalidate the blur so it redraws over the new avatar. Returning false leaves
    // Glide to set the image or error itself.
    requestBuilder.listener(new RequestListener<Drawable>() {
      @Override public boolean onLoadFailed(
              GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        blurringView.invalidate();
        return false;
      }

      @Override public boolean onResourceReady(
          Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
          boolean isFirstResource) {
        blurringView.invalidate();
        return false;
      }
    }).into(avatarView);

    String username = user.getUsername();
    titleSwitcher.setTag(R.id.title_switcher, username);
    TextView currentView = (TextView) titleSwitcher.getCurrentView();
    if (!currentView.getText().toString().isEmpty()) {
      currentView.getText();
    }
    // Animations are cleared so this text change is instant; onScrimChanged sets them again on the
    // next scrim change.
    titleSwitcher.setInAnimation(null);
    titleSwitcher.setOutAnimation(null);
    // Shows the username only while the blur is visible, which is the collapsed state set by
    // onScrimChanged. When expanded the title stays empty.
    String title = (blurringView.getVisibility() == View.VISIBLE) ? user
        .getUsername() : "";
    titleSwitcher.setText(title);
    nameView.setText(user.getName());
    titleView.setText(user.getUsername());
    Drawable icon = profile.getUser().getVerified() ? ViewUtils.getVerifiedIcon(
        getContext(), titleView, R.drawable.ic_verified) : null;
    titleView.setCompoundDrawables(null, null, icon, null);
    descriptionView.setText(profile.getDescription());
    tagsCountView.setText(ViewUtils
        .formatCount(profile.getTagsCount()));
    followedByCountView
        .setText(ViewUtils
            .formatCount(profile.getFollowedByCount()));
    followsCountView.setText(ViewUtils
        .formatCount(profile.getFollowsCount()));
    // Both actions export the profile image in the background and differ only in the presenter
    // call made afterwards.
    if (isMe) {
      pendingAction = () -> startRetryInBackground();
      followButton.setOnClickListener((view) -> onFollowButtonClick(view));
    } else {
      pendingAction = () -> startRefreshInBackground();
      followButton.setOnClickListener((view) -> onUnfollowButtonClick(view));
    }
    progressBar.setBackground(
            AppCompatResources.getDrawable(getContext(), R.drawable.progress_background));
    blurringView.invalidate();
  }

  private void onNotificationsClick(MenuItem notificationsItem, View view) {
    onMenuItemClick(notificationsItem);
  }

  private void onFollowClick(MenuItem followItem, View view) {
    onMenuItemClick(followItem);
  }

  private void onUnfollowClick(MenuItem unfollowItem, View view) {
    onMenuItemClick(unfollowItem);
  }

  /**
   * Clears the menu before inflating so repeated binds do not stack items.
   */
  private void bindMenu(User.Relationships relationships, boolean isMe) {
    toolbar.getMenu().clear();
    if (isMe) {
      toolbar.inflateMenu(R.menu.profile_own);
      MenuItem notificationsItem = toolbar.getMenu().findItem(R.id.action_notifications);
      // A menu item with an action view does not send its clicks to the menu listener, so each
      // action view forwards them to onMenuItemClick by hand.
      notificationsItem.getActionView().setOnClickListener((view) -> onNotificationsClick(notificationsItem, view));
      // The first bind registers the checker, which later supplies counts through onSelected.
      // Later binds redraw the badge from the cached count because the menu was just re-inflated.
      if (!unreadObserved) {
        lifecycle.addObserver(unreadNotificationsChecker);
        unreadObserved = true;
      } else {
        updateUnreadBadge();
      }
    } else {
      toolbar.inflateMenu(R.menu.profile_other);
      Menu menu = toolbar.getMenu();
      MenuItem followItem = menu.findItem(R.id.action_follow);
      MenuItem unfollowItem = menu.findItem(R.id.action_unfollow);
      // Exactly one of follow and unfollow is visible; any state other than FOLLOWING shows
      // follow.
      if (relationships.getFollowing() == FollowingState.FOLLOWING) {
        unfollowItem.setVisible(true);
        followItem.setVisible(false);
      } else {
        unfollowItem.setVisible(false);
        followItem.setVisible(true);
      }
      followItem.getActionView().setOnClickListener((view) -> onFollowClick(followItem, view));
      unfollowItem.getActionView().setOnClickListener((view) -> onUnfollowClick(unfollowItem, view));

      MenuItem unsubscribeItem = menu.findItem(R.id.action_unsubscribe);
      MenuItem subscribeItem = menu.findItem(R.id.action_subscribe);

      boolean subscribed = relationships.getSubscribed();
      subscribeItem.setVisible(!subscribed);
      unsubscribeItem.setVisible(subscribed);
      subscribeItem.setTitle(getContext().getString(R.string.subscribe));
      unsubscribeItem.setTitle(getContext().getString(R.string.unsubscribe));

      // Another user's menu has no notifications item, so the checker is unregistered if the
      // previous bind had registered it.
      if (unreadObserved) {
        lifecycle.removeObserver(unreadNotificationsChecker);
        unreadObserved = false;
      }
    }
  }

  /**
   * Shows the contest banner, which takes the place of the campaign banner. Setting the stub
   * VISIBLE inflates it on first use, so the banner children can only be found after that line. A
   * null message or share URL keeps whatever the banner already had.
   */
  private void showErrorState(String contestId, String message, String shareUrl, boolean enableClick) {
    errorStub.setVisibility(View.VISIBLE);
    campaignView.setVisibility(View.GONE);

    ViewGroup errorView = (ViewGroup) findViewById(R.id.contest_banner);
    TextView messageView = (TextView) findViewById(R.id.contest_banner_text);
    ImageButton shareButton = (ImageButton) findViewById(R.id.contest_banner_share);
    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) findViewById(R.id.contest_banner_progress);

    if (message != null) {
      messageView.setText(message);
    }
    if (shareUrl != null) {
      shareButton.setOnClickListener((view) -> onShareClick(shareUrl, view));
    }
    // Only pending contests and plain errors pass true; countdown and contest-over banners drop
    // any earlier click listener.
    if (enableClick) {
      errorView.setOnClickListener((view) -> onErrorRetryClick(contestId, progressBar, messageView, shareButton, view));
    } else {
      errorView.setOnClickListener(null);
    }
    // Resets the progress state that onErrorRetryClick may have left on.
    progressBar.setVisibility(View.GONE);
    messageView.setVisibility(View.VISIBLE);
    shareButton.setVisibility(View.VISIBLE);
  }

  /**
   * Maps a tab to its analytics collection; all four constants are listed, so the trailing null is
   * reached only by a constant added later.
   */
  private SavedCollection toAnalyticsTab(final ProfileTab tab) {
    switch (tab) {
      case LOOKS:
        return SavedCollection.LOOKS;
      case WISHLIST:
        return SavedCollection.WISHLIST;
      case BRAND_BUTTONERS:
        return SavedCollection.BUTTONERS;
      case CLOSETS:
        return SavedCollection.CLOSETS;
    }
    return null;
  }

  /**
   * Rebuilds the tab list and reuses one adapter across calls. A brand gets LOOKS,
   * BRAND_BUTTONERS. Anyone else gets LOOKS, then WISHLIST if present, then CLOSETS, so a
   * non-brand with a wishlist has three tabs.
   */
  private void setupTabs(String username, boolean hasWishlist, final boolean isBrand, boolean hideTitles) {
    UserPagerAdapter adapter = (UserPagerAdapter) viewPager.getAdapter();
    if (adapter == null) {
      adapter = new UserPagerAdapter(getContext(), appComponent, hideTitles);
    }
    List<ProfileTab> tabs = new ArrayList<>();
    if (isBrand) {
      tabs.add(ProfileTab.LOOKS);
      tabs.add(ProfileTab.BRAND_BUTTONERS);
    } else {
      tabs.add(ProfileTab.LOOKS);
      if (hasWishlist) {
        tabs.add(ProfileTab.WISHLIST);
      }
      tabs.add(ProfileTab.CLOSETS);
    }
    adapter.update(username, hasWishlist, isBrand, tabs);
    // Adapter, page listener and TabLayout are wired only on the first call, so the listener is
    // never added twice; later calls rely on update's notifyDataSetChanged.
    if (viewPager.getAdapter() == null) {
      viewPager.setAdapter(adapter);
      viewPager.addOnPageChangeListener(this);
      tabLayout.setupWithViewPager(viewPager);
    }
    // The icon indices follow the non-brand order above: with a wishlist, closets sit at index 2;
    // without one (a brand's tabs have none), at index 1.
    if (hideTitles) {
      tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_looks);
      if (tabs.contains(ProfileTab.WISHLIST)) {
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_wishlist);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_tab_closets);
      } else {
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_closets);
      }
    }
    // A tab missing from the new list gives index -1, which ViewPager clamps to the first page.
    if(profileTab != null) {
      int index = tabs.indexOf(profileTab);
      viewPager.setCurrentItem(index);
      profileTab = null;
    }
  }

  /**
   * A count of zero or less hides the badge. Counts above 99 are capped, for example
   * 150 shows "99+" and 42 shows "42".
   */
  private void updateUnreadBadge() {
    if(unreadCount > 0) {
      MenuItem item = toolbar.getMenu().findItem(R.id.action_notifications);
      View actionView = item.getActionView();
      TextView textView = (TextView) actionView.findViewById(R.id.notifications_count);
      if(unreadCount > 99) {
        textView.setText("99+");
      } else {
        textView.setText(String.valueOf(unreadCount));
      }
      textView.setVisibility(View.VISIBLE);
    } else {
      MenuItem item = toolbar.getMenu().findItem(R.id.action_notifications);
      // The other-user menu has no notifications item, hence the null check on this path.
      if (item != null) {
        item.getActionView().findViewById(R.id.notifications_count).setVisibility(View.GONE);
      }
    }
  }

  private void onFollowButtonClick(View view) {
    presenter.openPostsList();
  }

  private void onUnfollowButtonClick(View view) {
    presenter.openFollowing();
  }

  /**
   * Returns null to fit Function0. The export runs on a new thread, and its completion callback
   * hops back to the main looper.
   */
  private Object startRetryInBackground() {
    new Thread(this::reconnectAndRetry).start();
    return null;
  }

  private void reconnectAndRetry() {
    progressBar.show();
    ProfileImageExporter
            .saveProfileImage(getContext(), exportView, this::postRetrySuccess);
  }

  private Unit postRetrySuccess() {
    // Whichever thread the exporter calls back on, the handler moves the follow-up to the main
    // thread, where it touches views and the presenter.
    new Handler(Looper.getMainLooper()).post(this::onRetrySuccess);
    return Unit.INSTANCE;
  }

  /**
   * Hides the progress bar, then asks the presenter for the flagged-profile screen.
   */
  private void onRetrySuccess() {
    showError();
    presenter.openProfileFlagged();
  }

  private Object startRefreshInBackground() {
    new Thread(this::reconnectAndRefresh).start();
    return null;
  }

  private void reconnectAndRefresh() {
    progressBar.show();
    ProfileImageExporter
            .saveProfileImage(getContext(), exportView, this::postRefreshSuccess);
  }

  private Unit postRefreshSuccess() {
    new Handler(Looper.getMainLooper()).post(this::onRefreshSuccess);
    return Unit.INSTANCE;
  }

  /**
   * Same as onRetrySuccess but asks the presenter for the profile screen.
   */
  private void onRefreshSuccess() {
    showError();
    presenter.openProfile();
  }

  /**
   * An observer added here is brought up to the lifecycle's current state. The presenter may
   * therefore start work as soon as the view attaches.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    lifecycle.addObserver(presenter);
    lifecycle.addObserver(contestChecker);
    lifecycle.addObserver(campaignChecker);
  }

  /**
   * Undoes the registrations in reverse order and also removes the unread checker, which is a
   * no-op if it was never added. The watcher is given this view only after the superclass has
   * finished detaching.
   */
  @Override protected void onDetachedFromWindow() {
    if(activity instanceof StatusListener) {
      ((StatusListener) activity).onVisibilityChanged(false);
    }
    lifecycle.removeObserver(campaignChecker);
    lifecycle.removeObserver(contestChecker);
    lifecycle.removeObserver(presenter);
    lifecycle.removeObserver(unreadNotificationsChecker);
    super.onDetachedFromWindow();
    refWatcher.watch(this);
  }

  // tab selected
  @Override public void onPageSelected(int position) {
    UserPagerAdapter adapter = (UserPagerAdapter) viewPager.getAdapter();
    if (adapter != null) {
      productEventLogger.logProfileTopbarChanged(adapter.username, toAnalyticsTab(adapter.tabs.get(position)));
    }
  }

  // tab state changed
  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  // unread count changed
  @Override public void onSelected(int value) {
    unreadCount = value;
    updateUnreadBadge();
  }

  /**
   * Shows the retry button alone, with the retry icon above its text.
   */
  @Override public void showLoader() {
    Drawable progressIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_retry);
    retryButton.setCompoundDrawablesWithIntrinsicBounds(null, progressIcon, null, null);
    retryButton.setText(R.string.retry);
    ViewUtils.setVisibleViews(loadingViews, retryButton);
  }

  /**
   * Hides the progress bar and shows a generic error toast.
   */
  @Override public void hideLoader() {
    progressBar.hide();
    Toast.makeText(getContext(), getContext().getString(R.string.generic_error), Toast.LENGTH_LONG)
            .show();
  }

  @Override public void showError() {
    progressBar.hide();
  }

  @Override public void showError(String contestId) {
    Toast.makeText(getContext(), getContext().getString(R.string.generic_error), Toast.LENGTH_LONG)
            .show();
    showErrorState(contestId, null, null, true);
  }

  /**
   * Unavailable state: placeholder avatar, retry button without icon showing the username in the
   * "profile unavailable" text, tabs hidden, and the retry stub inflated.
   */
  @Override public void onReady() {
    ViewUtils.setVisibleViews(loadingViews, retryButton);
    avatarPlaceholder.setVisibility(View.VISIBLE);
    RequestBuilder<Drawable> requestBuilder = requestManager.load(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder);
    requestBuilder.listener(new RequestListener<Drawable>() {
      @Override public boolean onLoadFailed(
          GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        blurringView.invalidate();
        return false;
      }

      @Override public boolean onResourceReady(
          Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
          boolean isFirstResource) {
        blurringView.invalidate();
        return false;
      }
    }).into(avatarView);
    retryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    retryButton.setText(String.format(getResources().getString(R.string.profile_unavailable), username));
    tabLayout.setVisibility(View.GONE);
    retryStub.setVisibility(View.VISIBLE);
  }

  @Override public void showContestPending(String contestId, String message, String shareUrl) {
    showErrorState(contestId, message, shareUrl, true);
  }

  /**
   * Each number becomes a string by concatenation, so 2 days gives "2". A null contest id and
   * false disable tapping the banner.
   */
  @Override public void showCountdown(long days, long hours, long minutes, long seconds, String shareUrl) {
    showErrorState(null, getContext().getString(R.string.contest_countdown, days + "",hours + "",minutes + "",seconds + ""), shareUrl, false);
  }

  /**
   * Also not tappable, but the message includes the contest id.
   */
  @Override public void showContestOver(String contestId, String shareUrl) {
    showErrorState(contestId, getContext().getString(R.string.contest_over, contestId), shareUrl, false);
  }

  /**
   * Passes isMe where setupTabs takes hasWishlist, so the wishlist tab appears only on the
   * viewer's own non-brand profile. The adapter receives the user id where it takes a username.
   */
  @Override public void showProfile(Profile profile, boolean isMe, final boolean isBrand, boolean hideTitles) {
    bindProfile(profile, isMe);
    bindMenu(profile.getUser().getRelationships(), isMe);
    setupTabs(profile.getUser().getId(), isMe, isBrand, hideTitles);
  }

  /**
   * A visible contest banner takes precedence, so a campaign arriving later is ignored; the stub
   * keeps its VISIBLE state after inflating.
   */
  @Override public void showCampaign(Campaign campaign) {
    if (errorStub.getVisibility() == View.VISIBLE) {
      return;
    }
    campaignView.setVisibility(View.VISIBLE);
    ImageView firstImage = (ImageView) findViewById(R.id.campaign_first_image);
    ImageView secondImage = (ImageView) findViewById(R.id.campaign_second_image);
    requestManager.load(campaign.getFirstImageUrl()).into(firstImage);
    requestManager.load(campaign.getSecondImageUrl()).into(secondImage);
    campaignView.setOnClickListener(this::onPromoClick);
  }

  /**
   * Follow, unfollow, subscribe and unsubscribe flip their paired items at once after calling the
   * presenter. Any id not handled here throws, and every handled click returns true.
   */
  @Override public boolean onMenuItemClick(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.action_export) {
      pendingAction.invoke();
    } else if (itemId == R.id.action_follow) {
      presenter.toggleFollow(true);
      Menu menu = toolbar.getMenu();
      menu.findItem(R.id.action_unfollow).setVisible(true);
      item.setVisible(false);
    } else if (itemId == R.id.action_unfollow) {
      presenter.toggleFollow(false);
      Menu followMenu = toolbar.getMenu();
      MenuItem followItem = followMenu.findItem(R.id.action_follow);
      item.setVisible(false);
      followItem.setVisible(true);
    } else if (itemId == R.id.action_notifications) {
      presenter.openNotifications();
    } else if (itemId == R.id.action_subscribe) {
      presenter.subscribeToUser();
      item.setVisible(false);
      toolbar.getMenu().findItem(R.id.action_unsubscribe).setVisible(true);
    } else if (itemId == R.id.action_unsubscribe) {
      presenter.unsubscribeFromUser();
      item.setVisible(false);
      toolbar.getMenu().findItem(R.id.action_subscribe).setVisible(true);
    } else {
      if (itemId != R.id.action_report) {
        throw new RuntimeException("wtf?");
      }
      ReportDialog.newInstance().showForResult(fragmentManager, "report_dialog", 5);
    }
    return true;
  }

  /**
   * Pager children get the first chance, and the first one to consume the result stops the search.
   * Code 5 from the report dialog is consumed whatever the result, but only RESULT_OK triggers a
   * reload.
   */
  @Override public boolean onActivityResult2(int requestCode, int resultCode, Intent data) {
    int num = viewPager.getChildCount();
    for (int ix = 0; ix < num; ix++) {
      View childView = viewPager.getChildAt(ix);
      if (childView instanceof ActivityResultListener) {
        if (((ActivityResultListener) childView).onActivityResult2(requestCode, resultCode, data)) {
          return true;
        }
      }
    }

    if (requestCode == 5 /* known request code for report dialog */) {
      if (resultCode == Activity.RESULT_OK) {
        reloadProfile();
      }
      return true;
    }
    return false;
  }

  /**
   * Shows the progress bar and asks the presenter to report the profile.
   */
  public void reloadProfile() {
    progressBar.show();
    presenter.reportProfile();
  }

  /**
   * Expects the Bundle built by onSaveInstanceState. The restored tab takes effect on the next
   * setupTabs call.
   */
  @Override protected void onRestoreInstanceState(Parcelable state) {
    Bundle bundle = (Bundle) state;
    super.onRestoreInstanceState(bundle.getParcelable("STATE_SUPER"));
    profileTab = (ProfileTab) bundle.getSerializable("KEY_PROFILE_TAB");
  }

  @Override protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("STATE_SUPER", super.onSaveInstanceState());
    bundle.putSerializable("KEY_PROFILE_TAB", profileTab);
    return bundle;
  }

  /**
   * Pager adapter that creates one page view per entry of its tab list and renames them on update.
   */
  private static class UserPagerAdapter extends ViewPagerAdapter<View> {
    private final Context context;

    private final AppComponent appComponent;

    private boolean hideTitles;

    private boolean isBrand;

    private String username;

    private boolean hasWishlist;

    private List<ProfileTab> tabs = new ArrayList<>();

    UserPagerAdapter(final Context context, final AppComponent appComponent,
                     boolean hideTitles) {
      this.context = context;
      this.appComponent = appComponent;
      this.hideTitles = hideTitles;
    }

    /**
     * Copies the list into its own, so later changes to the caller's list do not affect the pages.
     */
    void update(String username, boolean hasWishlist, final boolean isBrand, final List<ProfileTab> tabs) {
      this.username = username;
      this.hasWishlist = hasWishlist;
      this.isBrand = isBrand;
      this.tabs.clear();
      this.tabs.addAll(tabs);
      notifyDataSetChanged();
    }

    @Override public int getCount() {
      return tabs.size();
    }

    /**
     * Gives an existing page its tab's new index, or POSITION_NONE if the tab is gone, so
     * notifyDataSetChanged drops or moves pages. For example, with the wishlist removed, closets
     * moves from 2 to 1. Any other view type throws.
     */
    @Override
    public int getItemPosition(Object obj) {
      if(obj instanceof ProfileLooksView) {
        int index = tabs.indexOf(ProfileTab.LOOKS);
        return index >= 0 ? index : POSITION_NONE;
      }
      if(obj instanceof ProfileClosetsView) {
        int index = tabs.indexOf(ProfileTab.CLOSETS);
        return index >= 0 ? index : POSITION_NONE;
      }
      if(obj instanceof WishlistLayout) {
        int index = tabs.indexOf(ProfileTab.WISHLIST);
        return index >= 0 ? index : POSITION_NONE;
      }
      if(obj instanceof ProfileButtonersView) {
        int index = tabs.indexOf(ProfileTab.BRAND_BUTTONERS);
        return index >= 0 ? index : POSITION_NONE;
      }

      throw new RuntimeException("wtf?");
    }

    /**
     * Empty titles when icons stand in; LOOKS has a brand-specific title.
     */
    @Override public CharSequence getPageTitle(int position) {
      if(hideTitles) {
        return "";
      }
      switch (tabs.get(position)) {
        case LOOKS:
          return isBrand ? context.getString(R.string.brand_looks)
                  : context.getString(R.string.looks);
        case WISHLIST:
          return context.getString(R.string.wishlist);
        case CLOSETS:
          return context.getString(R.string.closets);
        case BRAND_BUTTONERS:
          return context.getString(R.string.buttoners);
      }
      throw new RuntimeException("ProfileUserPagerAdapter unknown item");
    }

    @Override protected void destroyItem(View item, int position) {
    }

    /**
     * Builds a fresh view for the tab at this position. Only the buttoners page receives the
     * wishlist flag.
     */
    @Override public View createItem(ViewGroup container, int position) {
      switch (tabs.get(position)) {
        case LOOKS:
          return ProfileLooksView.Companion.create(context, appComponent, username);
        case WISHLIST:
          return WishlistLayout.WishlistLayoutFactory.create(context, appComponent);
        case CLOSETS:
          return ProfileClosetsView.Companion.create(context, appComponent, username);
        case BRAND_BUTTONERS:
          return ProfileButtonersView.Companion.create(context, appComponent, username, hasWishlist);
      }
      throw new RuntimeException("ProfileUserPagerAdapter unknown item");
    }
  }

  /**
   * Constant order is not tab order, which setupTabs decides. Enums serialize by name, so renaming
   * a constant breaks restoring a saved tab.
   */
  public enum ProfileTab {
    LOOKS,
    WISHLIST,
    CLOSETS,
    BRAND_BUTTONERS
  }
}
