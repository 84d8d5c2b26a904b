/*
 * Runs user search for the discover screen and renders each outcome through
 * DiscoverButtonersSearchView. onStart turns the query stream into search outcomes. Queries longer
 * than one character show loading, are tracked and searched; shorter ones become a
 * ShortQueryException result. Each outcome is paired with the self-username result, and
 * ResultObserver picks the error, too-short, empty or user-list view. onStop disposes that
 * observer, so onStart must run before it.
 */
package com.zenrizo.clean.presentation.discover.buttoner;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.domain.user.DiscoverUser;
import app.profiles.FollowingState;
import com.zenrizo.clean.domain.user.UserFollowRepository;
import com.zenrizo.clean.domain.user.UserInfo;
import com.zenrizo.clean.domain.user.UserInfoMapper;
import com.zenrizo.clean.domain.user.error.ShortQueryException;
import com.zenrizo.clean.domain.user.usecase.GetSelfUsernameUseCase;
import com.zenrizo.clean.presentation.navigation.Navigator;
import com.zenrizo.core.analytics.events.ProfileSource;
import com.zenrizo.core.analytics.events.SearchTracker;
import com.zenrizo.core.domain.user.search.SearchUsersUseCase;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import arrow.core.Either;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;
import kotlin.Pair;

public class DiscoverButtonersSearchPresenter implements DefaultLifecycleObserver {
  private final Navigator view;
  private final GetSelfUsernameUseCase useCase;
  private final SearchUsersUseCase searchUseCase;
  private final UserFollowRepository userRepository;
  private final ExceptionLogger exceptionLogger;
  private final DiscoverButtonersSearchView listener;
  private final Flowable<String> queryObservable;
  private final Scheduler computationScheduler;
  private final Scheduler mainScheduler;
  private final SearchTracker analytics;
  private Disposable disposable;

  public DiscoverButtonersSearchPresenter(Navigator view, GetSelfUsernameUseCase useCase,
      SearchUsersUseCase searchUseCase, UserFollowRepository userRepository,
      ExceptionLogger exceptionLogger, DiscoverButtonersSearchView listener,
      Flowable<String> queryObservable, SearchTracker analytics,
      Scheduler computationScheduler, Scheduler mainScheduler) {
    this.view = view;
    this.useCase = useCase;
    this.searchUseCase = searchUseCase;
    this.userRepository = userRepository;
    this.exceptionLogger = exceptionLogger;
    this.listener = listener;
    this.queryObservable = queryObservable;
    this.analytics = analytics;
    this.computationScheduler = computationScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override public void onStop(LifecycleOwner owner) {
    disposable.c();
  }

  @Override public void onStart(LifecycleOwner owner) {

    Flowable startSearchObservable = queryObservable
        .a(500, TimeUnit.MILLISECONDS, computationScheduler)
        .g()
        .a(mainScheduler)
        .b((Consumer<String>) query -> {
          // Loading is shown only for queries that the length rule below will search, so "a" shows
          // no spinner while "ab" does.
          if (query.length() > 1) {
            listener.showLoading();
          }
        })
        .a(computationScheduler)
        .k(query -> {
          // Queries of one character or less are not searched
          if (query.length() <= 1) {
            // A short query is answered with a Left holding ShortQueryException, which
            // ResultObserver recognises in order to call showQueryTooShort instead of showError.
            return Flowable.f(new Either.Left(new ShortQueryException()));
          } else {
            analytics.trackSearch(query);
            return searchUseCase.search(query).f()
                .a((Consumer<Throwable>) error -> {
                  // The failure is wrapped in a new Throwable with the original as its cause, so
                  // the log records this call site too.
                  exceptionLogger.logException(new Throwable(error));
                });
          }
        });

    ResultObserver resultObserver = new ResultObserver();
    // Pair::new packs the self-username Either first and the search Either second, the order
    // ResultObserver's type expects.
    Flowable.a(useCase.execute(), startSearchObservable,
        Pair::new)
        .a(mainScheduler).c(resultObserver);
    // Kept as the Disposable so onStop can dispose this subscriber.
    disposable = resultObserver;
  }

  public void setFollowing(String userId, boolean shouldFollow, FollowingState followingState, int position) {
    userRepository.setFollowing(userId, shouldFollow, followingState, position);
  }

  public void openProfile(String userId, int position) {
    view.openProfile(userId, ProfileSource.UserSearch, position);
  }

  public class ResultObserver
      extends DisposableSubscriber<Pair<Either<Throwable, String>, Either<Throwable, List<UserInfo>>>> {

    /**
     * The name result is checked first: if it failed, showError is called and the search outcome
     * is ignored, even a ShortQueryException.
     */
    @Override public void onNext(Pair<Either<Throwable, String>, Either<Throwable, List<UserInfo>>> result) {
      Either<Throwable, String> nameResult = result.c();
      Either<Throwable, List<UserInfo>> usersResult = result.d();
      nameResult.a(error -> {
        listener.showError();
        return null;
      }, (String myName) -> {
        usersResult.a(error -> {
          // Query "x" ends here with showQueryTooShort; any other Throwable leads to showError.
          if (error instanceof ShortQueryException) {
            listener.showQueryTooShort();
          } else {
            listener.showError();
          }
          return null;
        }, (List<UserInfo> users) -> {
          if (users.isEmpty()) {
            listener.showEmpty();
          } else {
            // myName comes from the name result, so users are only shown once the self username
            // has loaded.
            listener.showUsers(toUserModels(users), myName);
          }
          return null;
        });
        return null;
      });
    }

    private List<DiscoverUser> toUserModels(List<UserInfo> users) {
      // Sized to the input and kept in the same order; each DiscoverUser holds the mapped user,
      // its state and an empty list.
      List<DiscoverUser> resultSearchUsers = new ArrayList<>(users.size());
      for (UserInfo user : users) {
        resultSearchUsers.add(
            new DiscoverUser(UserInfoMapper.toUser(user), user.getState(),
                Collections.emptyList()));
      }
      return resultSearchUsers;
    }

    @Override public void onError(Throwable e) {
      throw new RuntimeException();
    }

    @Override public void onComplete() {
      throw new RuntimeException();
    }
  }
}
