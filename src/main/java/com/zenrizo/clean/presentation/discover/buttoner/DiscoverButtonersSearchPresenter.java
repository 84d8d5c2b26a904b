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

import i.a.e0.f_2;
import i.a.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs user searches from the query stream and pairs each result with the result of
 * GetSelfUsernameUseCase before updating the view.
 */
public class DiscoverButtonersSearchPresenter implements DefaultLifecycleObserver {
  private final Navigator view;
  private final GetSelfUsernameUseCase useCase;
  private final SearchUsersUseCase searchUseCase;
  private final UserFollowRepository userRepository;
  private final ExceptionLogger exceptionLogger;
  private final DiscoverButtonersSearchView listener;
  private final h_2<String> queryObservable;
  private final i.a.u computationScheduler;
  private final i.a.u mainScheduler;
  private final SearchTracker analytics;
  private i.a.c0.c_2 disposable;

  public DiscoverButtonersSearchPresenter(Navigator view, GetSelfUsernameUseCase useCase,
      SearchUsersUseCase searchUseCase, UserFollowRepository userRepository,
      ExceptionLogger exceptionLogger, DiscoverButtonersSearchView listener,
      h_2<String> queryObservable, SearchTracker analytics,
      i.a.u computationScheduler, i.a.u mainScheduler) {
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

  @Override public void d(LifecycleOwner owner) {
    disposable.c();
  }

  @Override public void f(LifecycleOwner owner) {

    h_2 startSearchObservable = queryObservable
        .a(500, TimeUnit.MILLISECONDS, computationScheduler)
        .g()
        .a(mainScheduler)
        .b((f_2<String>) query -> {
          // Loading is shown only for queries long enough to be searched. This threshold must
          // match the length check below, or loading would show with no search behind it.
          if (query.length() > 1) {
            listener.showLoading();
          }
        })
        .a(computationScheduler)
        .k(query -> {
          // Queries of one character or less are not searched
          if (query.length() <= 1) {
            // Short queries produce a ShortQueryException value, which ResultObserver shows as the
            // query-too-short state.
            return h_2.f(new arrow.core.a.b(new ShortQueryException()));
          } else {
            // Only queries that actually reach the search are tracked.
            analytics.trackSearch(query);
            return searchUseCase.search(query).f()
                .a((f_2<Throwable>) error -> {
                  exceptionLogger.logException(new Throwable(error));
                });
          }
        });

    ResultObserver resultObserver = new ResultObserver();
    // ResultObserver reads the first element as the username result and the second as the search
    // result, so keep this argument order.
    h_2.a(useCase.execute(), startSearchObservable,
        kotlin.l_2::new)
        .a(mainScheduler).c(resultObserver);
    disposable = resultObserver;
  }

  public void setFollowing(String userId, boolean shouldFollow, FollowingState followingState, int position) {
    userRepository.setFollowing(userId, shouldFollow, followingState, position);
  }

  public void openProfile(String userId, int position) {
    view.openProfile(userId, ProfileSource.UserSearch, position);
  }

  public class ResultObserver
      extends i.a.l0.a<kotlin.l_2<arrow.core.a<Throwable, String>, arrow.core.a<Throwable, List<UserInfo>>>> {

    /**
     * A failed username shows the generic error and discards the search result. Users are shown
     * only when both results succeed.
     */
    @Override public void b(kotlin.l_2<arrow.core.a<Throwable, String>, arrow.core.a<Throwable, List<UserInfo>>> result) {
      arrow.core.a<Throwable, String> nameResult = result.c();
      arrow.core.a<Throwable, List<UserInfo>> usersResult = result.d();
      nameResult.a(error -> {
        listener.showError();
        return null;
      }, (String myName) -> {
        usersResult.a(error -> {
          // ShortQueryException gets its own message; every other failure shows the generic error.
          if (error instanceof ShortQueryException) {
            listener.showQueryTooShort();
          } else {
            listener.showError();
          }
          return null;
        }, (List<UserInfo> users) -> {
          // An empty result shows the empty state instead of an empty user list.
          if (users.isEmpty()) {
            listener.showEmpty();
          } else {
            listener.showUsers(toUserModels(users), myName);
          }
          return null;
        });
        return null;
      });
    }

    /**
     * One DiscoverUser per UserInfo, in the same order, each with an empty list as its third
     * argument.
     */
    private List<DiscoverUser> toUserModels(List<UserInfo> users) {
      List<DiscoverUser> resultSearchUsers = new ArrayList<>(users.size());
      for (UserInfo user : users) {
        resultSearchUsers.add(
            new DiscoverUser(UserInfoMapper.toUser(user), user.getState(),
                Collections.emptyList()));
      }
      return resultSearchUsers;
    }

    /**
     * Reaching this method throws a RuntimeException without the original cause.
     */
    @Override public void a(Throwable e) {
      throw new RuntimeException();
    }

    @Override public void a() {
      throw new RuntimeException();
    }
  }
}
