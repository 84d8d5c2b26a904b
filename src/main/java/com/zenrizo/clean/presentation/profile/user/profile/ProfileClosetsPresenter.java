/*
 * Presents one user's closets and reacts to lifecycle events. onStart pairs the latest closets
 * page from ClosetsSource with whether the id from refresher.loadMe() equals userId. It hands each
 * pair to the view and watches the view's scroll position so it can fetch more pages. The latest
 * page's cursor and size live in fields that the subscriber writes and the paging check reads.
 * onStop clears every subscription.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.abtest.PostCellAbTest;
import app.feed2.ClosetsSource;
import app.model.Page;
import app.model.Response;
import app.navigation.Navigator;
import app.profile.SelfUseCase;
import app.profile.closet.ClosetsView;

import java.util.List;

import com.zenrizo.R;

import userline.data.Closet;
import result.Result;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;
import kotlin.Pair;
import kotlin.Unit;

public class ProfileClosetsPresenter implements DefaultLifecycleObserver {
  private final ClosetsView view;
  
  /**
   * Holds the next-page cursor from the latest page. It is null until a page arrives, and also
   * when there are no more pages; a null cursor stops maybeLoadMore from requesting anything.
   */
  private String nextCursor;
  
  private final String userId;
  
  private int closetCount;
  
  private final ClosetsSource closetsStore;
  
  private final CompositeDisposable disposables;
  
  private final SelfUseCase refresher;
  
  private final PostCellAbTest featureFlags;
  
  private final Navigator service;
  
  private final Scheduler observeScheduler;
  
  private final Scheduler subscribeScheduler;
  
  public ProfileClosetsPresenter(Navigator service, ClosetsSource closetsStore, SelfUseCase refresher, String userId, Scheduler subscribeScheduler, Scheduler observeScheduler, ClosetsView view, PostCellAbTest featureFlags) {
    this.disposables = new CompositeDisposable();
    this.service = service;
    this.closetsStore = closetsStore;
    this.refresher = refresher;
    this.userId = userId;
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;
    this.view = view;
    this.featureFlags = featureFlags;
  }
  
  @Override
  public void onStart(LifecycleOwner owner) {
    // Turns each loadMe result into whether its id equals userId and keeps errors as left values.
    // The same Flowable goes both into closets() and into combineLatest.
    Flowable<Result<Throwable, Boolean>> refresherObservable = this.refresher.loadMe().map(this::applyUserFilter);
    // combineLatest emits nothing until both sources have emitted once. After that it emits on
    // every new item from either source, pairing the latest of each. Work is subscribed on
    // observeScheduler, and results are delivered on subscribeScheduler.
    this.disposables.add(Flowable.combineLatest(this.closetsStore.closets(this.userId, this.featureFlags.isPostCellEnabled(), refresherObservable), refresherObservable, ProfileClosetsPresenter::combine).subscribeOn(this.observeScheduler).observeOn(this.subscribeScheduler).subscribeWith(new ClosetsSubscriber()));
    observeClosets();
  }
  
  private Result<Throwable, Boolean> applyUserFilter(Result<Throwable, String> maybeUserId) {
    return maybeUserId.fold(Result.Companion::left, id -> Result.Companion.right(isCurrentUser(id)));
  }
  
  private void observeClosets() {
    // distinctUntilChanged drops repeats of the same position, so a position reported twice cannot
    // request a page twice.
    this.disposables.add(this.view.getClosetsRecyclerObservable().observeOn(this.observeScheduler).distinctUntilChanged().subscribe(this::maybeLoadMore, ProfileClosetsPresenter::rethrow));
  }
  
  // Requests the next page once the list is scrolled to within two items of its end
  private void maybeLoadMore(Integer boundLeft) {
    // Example: with 20 closets, position 18 gives 20 >= 20 and loads the next page with the
    // cursor, while position 17 gives 19 and does nothing. Before any page arrives closetCount is
    // 0, but the cursor is still null, so nothing loads.
    if (boundLeft + 2 >= this.closetCount && this.nextCursor != null)
      this.closetsStore.refreshClosetsByUrl(this.nextCursor); 
  }
  
  private static void rethrow(Throwable e) {
    throw new RuntimeException(e);
  }
  
  @Override
  public void onStop(LifecycleOwner owner) {
    // clear, unlike dispose, leaves the CompositeDisposable usable, so the next onStart can add
    // new subscriptions.
    this.disposables.clear();
  }
  
  public void setFilter(String clicked) {
    boolean isAll = clicked.equals("all");
    this.service.showCloset(clicked, this.userId, isAll);
  }
  
  public void refresh() {
    // The reloaded data arrives through the streams subscribed in onStart, not as return values
    // from these calls.
    this.closetsStore.refreshClosets(this.userId);
    this.refresher.refreshMe();
  }
  
  private Boolean isCurrentUser(String maybeMe) {
    return Boolean.valueOf(this.userId.equals(maybeMe));
  }
  
  /**
   * It throws on completion and on error, so the combined stream is treated as one that must stay
   * open while subscribed.
   */
  class ClosetsSubscriber extends DisposableSubscriber<Pair<Response<Page<List<Closet>>, Boolean>, Result<Throwable, Boolean>>> {
    @Override
    public void onComplete() {
      throw new RuntimeException("GetProfileClosetsSubscriber completed");
    }
    
    @Override
    public void onError(Throwable e) {
      throw new RuntimeException("GetProfileClosetsSubscriber error", e);
    }
    
    @Override
    public void onNext(Pair<Response<Page<List<Closet>>, Boolean>, Result<Throwable, Boolean>> pair) {
      Response<Page<List<Closet>>, Boolean> closets = pair.getFirst();
      Page<List<Closet>> page = closets.getPayload();
      // A left result shows loading. A right result passes the page and the user check to
      // handleClosets.
      pair.getSecond().fold(this::handleError, maybe -> handleClosets(page, maybe));
    }
    
    private Unit handleError(Throwable throwable) {
      ProfileClosetsPresenter.this.view.showLoading();
      return Unit.INSTANCE;
    }
    
    private Unit handleClosets(Page<List<Closet>> page, Boolean maybe) {
      if (page != null) {
        ProfileClosetsPresenter.this.nextCursor = page.getNext();
        List<Closet> closets = page.getData();
        ProfileClosetsPresenter.this.closetCount = closets.size();
        // An empty list passes the user check to setRefreshing. A non-empty list is shown with a
        // has-more flag taken from the cursor, and with a footer string only when post cells are
        // enabled.
        if (ProfileClosetsPresenter.this.closetCount <= 0) {
          ProfileClosetsPresenter.this.view.setRefreshing(maybe);
        } else {
          Integer footerResId = ProfileClosetsPresenter.this.featureFlags.isPostCellEnabled() ? Integer.valueOf(R.string.closetsFooter) : null;
          ProfileClosetsPresenter.this.view.showClosets(closets, (ProfileClosetsPresenter.this.nextCursor != null), footerResId);
        } 
      } else {
        ProfileClosetsPresenter.this.view.showLoading();
      } 
      return Unit.INSTANCE;
    }
  }
  
  private static Pair<Response<Page<List<Closet>>, Boolean>, Result<Throwable, Boolean>> combine(Response<Page<List<Closet>>, Boolean> closets, Result<Throwable, Boolean> maybe) {
    return new Pair<>(closets, maybe);
  }
}
