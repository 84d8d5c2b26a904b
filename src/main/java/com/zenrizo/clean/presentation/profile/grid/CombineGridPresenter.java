/*
 * Specializes AbstractGridPresenter for one user's combined posts. The constructor builds the
 * posts source for userId and passes it to the parent along with the refresher and both
 * schedulers. The overrides report loading under EventSource.Combine, send URL loads and post
 * clicks through the Navigator, and clear the view's items after the parent's start logic.
 */
package com.zenrizo.clean.presentation.profile.grid;

import androidx.lifecycle.LifecycleOwner;

import app.analytics2.EventSource;
import app.analytics2.LoadingTracker;
import app.combine.ProfileGridView;
import app.feed2.CombinePostsSource;
import app.feed2.UserlineUrlRefresher;
import app.navigation.Navigator;

import io.reactivex.Scheduler;

public class CombineGridPresenter extends AbstractGridPresenter {
  private final String userId;
  
  private final LoadingTracker analytics;
  
  private final ProfileGridView view;
  
  private final Navigator repository;
  
  public CombineGridPresenter(Navigator repository, ProfileGridView view, String userId, CombinePostsSource.CombinePostsSourceFactory sourceFactory, UserlineUrlRefresher userlineUrlRefresher, LoadingTracker analytics, Scheduler scheduler, Scheduler uiScheduler) {
    super(view, sourceFactory.create(userId), userlineUrlRefresher, scheduler, uiScheduler);
    this.repository = repository;
    this.view = view;
    this.userId = userId;
    this.analytics = analytics;
  }
  
  @Override
  public void trackLoading() {
    this.analytics.trackGridLoading(EventSource.Combine);
  }
  
  @Override
  public void loadUserlineUrl(String url) {
    this.repository.tagProduct(this.userId, url);
  }
  
  @Override
  public void onStart(LifecycleOwner owner) {
    super.onStart(owner);
    // This runs after super.onStart, so the items are cleared only once the parent has finished
    // its start work.
    this.view.clearItems();
  }

  @Override
  public void onPostClick(String postId) {
    this.repository.showPost(postId);
  }
}
