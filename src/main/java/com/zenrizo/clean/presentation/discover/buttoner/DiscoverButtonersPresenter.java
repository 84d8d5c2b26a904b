/*
 * Keeps the discover screen in either Discover or Search mode and pushes each change to the view
 * through setMode, which stores the mode and then calls showMode. onStart subscribes to the view's
 * search input, onStop disposes that subscription, and onResume applies the feature flag. The mode
 * survives recreation as an enum ordinal written by saveState and read back by restoreState.
 */
package com.zenrizo.clean.presentation.discover.buttoner;

import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import features.flags.core.api.config.FeatureFlag;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

/**
 * - Discover - Can search
 * - Search - Can go back to Discover
 */
public class DiscoverButtonersPresenter implements DefaultLifecycleObserver {

  private final FeatureFlag flags;
  private Mode mode;

  private Disposable disposable;

  private Scheduler scheduler;
  private final DiscoverButtonersView view;

  public DiscoverButtonersPresenter(DiscoverButtonersView view, FeatureFlag flags, Scheduler scheduler) {

    this.view = view;
    this.flags = flags;
    this.scheduler = scheduler;

    mode = Mode.Discover;
  }

  public void restoreState(Bundle savedInstance) {

    // Expects a bundle written by saveState. Without the key, the default -1 is no valid index
    // into Mode.values(). Reordering the enum constants would map saved ordinals to different
    // modes.
    mode = Mode.values()[savedInstance.getInt("STATE_MODE_ORDINAL", -1)];
  }

  public void saveState(Bundle outState) {

    outState.putInt("STATE_MODE_ORDINAL", mode.ordinal());
  }

  @Override public void onStop(LifecycleOwner owner) {

    // onStart must have run first, since disposable is only assigned there.
    disposable.dispose();
  }

  @Override public void onStart(LifecycleOwner owner) {

    // Typing a query while in Discover mode switches to Search mode
    disposable = view.getSearchUsersInputObservable()
        .filter((Predicate<String>) query -> mode != Mode.Search && !query.isEmpty())
        .observeOn(scheduler)
        .subscribe(
            v -> {
              // With the filter above, typing "a" in Discover switches mode once; later keystrokes
              // are dropped because mode is already Search.
              setMode(Mode.Search);
            }, throwable -> {
              throw new RuntimeException(throwable);
            });
  }

  @Override public void onResume(LifecycleOwner owner) {
    view.setFeatureEnabled(flags.isEnabled());
  }

  public void showSearch() {
    if (mode != Mode.Search) {
      setMode(Mode.Search);
    }
  }

  public boolean backToDiscover() {
    if (mode == DiscoverButtonersPresenter.Mode.Discover) {
      return false;
    } else {
      setMode(Mode.Discover);
      return true;
    }
  }

  private void showMode(DiscoverButtonersPresenter.Mode mode) {
    switch (mode) {
      case Discover:
        view.showDiscover();
        break;
      case Search:
        view.showSearch();
        break;
      default:
        throw new RuntimeException("wtf?");
    }
  }

  private void setMode(DiscoverButtonersPresenter.Mode mode) {
    this.mode = mode;
    showMode(mode);
  }

  enum Mode {
    Discover, Search
  }
}
