/*
 * Loads one user's contest, shows its state on a ContestView and reports participation back
 * through ContestParticipation. The constructor builds contestState, a shared stream that replays
 * its last value and keeps only responses whose payload is a Contest. onStart subscribes to it and
 * routes each contest through showContest, which picks ended, pending or countdown. checkContest
 * takes the first contest and emits a participation pair. Work runs on subscribeScheduler and
 * results arrive on observeScheduler.
 */
package com.zenrizo.clean.presentation.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.model.Response;

import app.navigation.Navigator;

import app.profile.ContestParticipation;

import app.profiles.Contest;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import io.reactivex.BackpressureStrategy;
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
 * checkContest are handed to disposables, and onStop calls clear() on that same holder.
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
    // Assigned here because onStart and checkContest add their subscriptions to disposables.
    disposables = new CompositeDisposable();
    this.actionRelay = actionRelay;
    // replay(1).refCount() lets the onStart and checkContest subscribers share one upstream load
    // while either is active, and a subscriber that joins late gets the most recent contest at
    // once.
    contestState =
        actionRelay
            .loadContest(username)
            .toFlowable(BackpressureStrategy.LATEST)
            .filter(ContestChecker::hasContest)
            .map(ContestChecker::extractContest)
            .replay(1)
            .refCount();
    this.exceptionLogger = exceptionLogger;
    this.view = view;
  }

  private static void noOp(Object o) {}

  /**
   * The throwable is ignored, and only the string reaches the view.
   */
  private void onError(String username, Throwable error) {
    view.showError(username);
  }

  private void showContest(Contest contest) {
    // When until equals now, isAfter is false and the contest is shown as over.
    Instant now = Instant.now();
    Instant until = contest.getEndTime();
    if (until.isAfter(now)) {
      if (contest.getHasParticipated()) {
        // Example: 1 day, 2 h, 3 min and 4.7 s remaining gives days 1, hours 2, minutes 3 and
        // seconds 4, because each unit is subtracted before the next one is measured.
        Duration between = Duration.between(now, until);
        long days = between.toDays();
        between = between.minus(days, ChronoUnit.DAYS);
        long hours = between.toHours();
        between = between.minus(hours, ChronoUnit.HOURS);
        long minutes = between.toMinutes();
        between = between.minus(minutes, ChronoUnit.MINUTES);
        // Integer division truncates the leftover fraction of a second.
        long seconds = between.toNanos() / 1_000_000_000;

        view.showCountdown(days, hours, minutes, seconds, contest.getWeb());
      } else {
        view.showContestPending(contest.getName(), contest.getDescription(), contest.getWeb());
      }
    } else {
      view.showContestOver(contest.getName(), contest.getWeb());
    }
  }

  /**
   * The filter runs before extractContest, so the cast there never receives a null payload.
   */
  private static boolean hasContest(Response response) {
    return response.getPayload() != null;
  }

  private static Contest extractContest(Response response) {
    return (Contest) response.getPayload();
  }

  private void addSubscription(Disposable subscription) {
    disposables.add(subscription);
  }

  /**
   * Wrapping the error keeps the original as the cause while the logger receives a
   * RuntimeException.
   */
  private void logError(Throwable throwable) {
    exceptionLogger.logException(new RuntimeException(throwable));
  }

  /**
   * The participation pair is the contest id with true; the empty result means the subscriber's
   * onNext never fires and the stream simply completes.
   */
  private Publisher<Object> emitContest(Contest contest) {
    actionRelay.emitParticipation(new Pair<>(contest.getId(), true));
    return Flowable.empty();
  }

  private Publisher<Object> emitContestLater(Contest contest) {
    // defer moves emitContest from the moment flatMap maps the contest to the moment flatMap
    // subscribes to the inner publisher.
    return Flowable.defer(() -> emitContest(contest));
  }

  /**
   * The url is used only when reporting an error to the view. The subscription goes into
   * disposables, so onStop cancels a pending check.
   */
  public void checkContest(String url) {
    disposables.add(
        contestState
            .take(1L)
            .flatMap(this::emitContestLater)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(ContestChecker::noOp, e -> onError(url, e)));
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onCreate(owner);
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onResume(owner);
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onPause(owner);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onDestroy(owner);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    // Every contest that contestState emits, including a replayed one, is rendered; stream errors
    // are logged but not shown.
    disposables.add(
        contestState
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(this::showContest, this::logError));
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    // clear() disposes the current subscriptions but leaves the container usable, so a later
    // onStart can subscribe again.
    disposables.clear();
  }

  public void openContestUrl(String id, String url) {
    this.navigator.showWebPage(id, url);
  }

  /**
   * The view callbacks run on observeScheduler.
   */
  public interface ContestView {
    void showContestOver(String name, String web);

    void showError(String username);

    void showContestPending(String name, String description, String web);

    void showCountdown(long days, long hours, long minutes, long seconds, String web);
  }
}
