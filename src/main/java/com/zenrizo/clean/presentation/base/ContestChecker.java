package com.zenrizo.clean.presentation.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.model.Response;

import app.navigation.Navigator;

import app.profile.ContestParticipation;

import contest.Contest;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import io.reactivex.Flowable;

import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Pair;

import org.threeten.bp.Instant;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.threeten.bp.Duration;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Shows a user's contest state and records participation. Subscriptions made in onStart and
 * checkContest are handed to disposables, and onStop calls e() on that same holder.
 */
public class ContestChecker implements DefaultLifecycleObserver {
  private final Navigator navigator;
  private final Flowable<Contest> contestState;
  private final Scheduler observeScheduler;
  private final Scheduler subscribeScheduler;
  private final CompositeDisposable disposables;
  private final ContestParticipation actionRelay;
  private final ExceptionLogger exceptionLogger;
  private final ContestView view;

  public ContestChecker(
      Navigator navigator,
      String username,
      ContestParticipation actionRelay,
      ExceptionLogger exceptionLogger,
      Scheduler observeScheduler,
      Scheduler subscribeScheduler,
      ContestView view) {
    this.navigator = navigator;
    this.observeScheduler = observeScheduler;
    this.subscribeScheduler = subscribeScheduler;
    // Assigned before contestState because the chain below is given this::addSubscription, which
    // uses disposables.
    disposables = new CompositeDisposable();
    this.actionRelay = actionRelay;
    // Built once per checker and shared by onStart and checkContest. hasContest tests for a null
    // payload ahead of the cast in extractContest.
    contestState =
        actionRelay
            .loadContest(username)
            .J(ContestChecker::hasContest)
            .d0(ContestChecker::extractContest)
            .A0(1)
            .j1(1, this::addSubscription);
    this.exceptionLogger = exceptionLogger;
    this.view = view;
  }

  private static void noOp(Object o) {}

  /**
   * The error itself is neither logged nor shown; only the string passed in reaches the view.
   */
  private void onError(String username, Throwable error) {
    view.showError(username);
  }

  private void showContest(Contest contest) {
    Instant now = Instant.now();
    Instant until = contest.getEndDate();
    // There are three outcomes. A countdown shows when this check passes and the contest is
    // active. Pending shows when it passes but the contest is inactive, and over shows otherwise.
    if (until.M(now)) {
      if (contest.isActive()) {
        Duration between = Duration.between(now, until);
        long days = between.I();
        between = between.n(days, ChronoUnit.DAYS);
        long hours = between.J();
        between = between.n(hours, ChronoUnit.HOURS);
        long minutes = between.K();
        between = between.n(minutes, ChronoUnit.MINUTES);
        // Integer division drops the remainder: 2_999_999_999 gives 2.
        long seconds = between.L() / 1_000_000_000;

        view.showCountdown(days, hours, minutes, seconds, contest.getWeb());
      } else {
        view.showContestPending(contest.getName(), contest.getDescription(), contest.getWeb());
      }
    } else {
      view.showContestOver(contest.getName(), contest.getWeb());
    }
  }

  private static boolean hasContest(Response response) {
    return response.getPayload() != null;
  }

  private static Contest extractContest(Response response) {
    // Throws ClassCastException if the payload is not a Contest.
    return (Contest) response.getPayload();
  }

  private void addSubscription(Disposable subscription) {
    disposables.b(subscription);
  }

  private void logError(Throwable throwable) {
    // The logger always receives a RuntimeException, with the original throwable as its cause.
    exceptionLogger.logException(new RuntimeException(throwable));
  }

  private Publisher emitContest(Contest contest) {
    // Records participation as true for this contest's id; nothing in this class sends false.
    actionRelay.emitParticipation(new Pair<>(contest.getId(), true));
    return Flowable.I();
  }

  private Publisher emitContestLater(Contest contest) {
    // emitContest runs only when the lambda is called, not when this method returns.
    return Flowable.x(() -> emitContest(contest));
  }

  public void checkContest(String url) {
    disposables.b(
        contestState
            .W0(1L)
            .L(this::emitContestLater)
            .P0(subscribeScheduler)
            .k0(observeScheduler)
            .K0(ContestChecker::noOp, e -> onError(url, e)));
  }

  @Override
  public void c(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.c(owner);
  }

  @Override
  public void e(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.e(owner);
  }

  @Override
  public void g(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.g(owner);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onDestroy(owner);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    // A new subscription is added on every start, so the same holder collects one per start until
    // onStop.
    disposables.b(
        contestState
            .P0(subscribeScheduler)
            .k0(observeScheduler)
            .K0(this::showContest, this::logError));
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    disposables.e();
  }

  public void openContestUrl(String id, String url) {
    this.navigator.showCodeVerification(id, url);
  }

  public interface ContestView {
    void showContestOver(String name, String web);

    void showError(String username);

    void showContestPending(String name, String description, String web);

    void showCountdown(long days, long hours, long minutes, long seconds, String web);
  }
}
