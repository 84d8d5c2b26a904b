/*
 * Builds the welcome feature's dependency graph in two levels. builder() returns a builder that
 * collects a CoreComponent, two AppComponent types and the double-tap flag, and its build()
 * refuses to go on until all four are set. The resulting WelcomeComponentImpl holds them for its
 * whole life and opens one tutorial builder per activity. That builder takes the activity, the
 * view and an optional username, and its build() gives a TutorialComponentImpl whose inject fills
 * the activity's presenter and doubleTapEnabled fields. Dependencies are read from the parent
 * components on each inject call and are not kept here.
 */
package com.b21.feature.welcome;

import app.di3.AppComponent;
import app.di3.CoreComponent;
import base.BaseActivity;
import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialActivity;
import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialPresenter;
import dagger.internal.Preconditions;
import tutorial.WelcomeTutorialView;

/**
 * Entry point for the welcome component. builder() is the only public way in, and every
 * implementation below is private.
 */
public final class DaggerWelcomeComponent {
  public static WelcomeComponent.Builder builder() {
    return new WelcomeComponentBuilderImpl();
  }

  private static final class WelcomeComponentBuilderImpl implements WelcomeComponent.Builder {
    private CoreComponent coreComponent;

    private AppComponent analyticsComponent;

    private app.component.AppComponent imageComponent;

    /**
     * Boxed so that null can mean "not yet set": build() rejects the builder until
     * doubleTapEnabled has been called, even when the value is false.
     */
    private Boolean doubleTapEnabled;

    @Override
    public WelcomeComponentBuilderImpl with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public WelcomeComponentBuilderImpl analyticsComponent(AppComponent component) {
      this.analyticsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public WelcomeComponentBuilderImpl imageComponent(app.component.AppComponent component) {
      this.imageComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public WelcomeComponentBuilderImpl doubleTapEnabled(boolean enabled) {
      // No null check is needed here, because a primitive boolean is boxed and cannot be null.
      this.doubleTapEnabled = enabled;
      return this;
    }

    @Override
    public WelcomeComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the given class when the field
      // is still null, so every missing setter call fails here rather than at inject time.
      Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(this.analyticsComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(this.imageComponent, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(this.doubleTapEnabled, Boolean.class);
      // Unboxing doubleTapEnabled into the constructor's boolean cannot meet null, because the
      // check just above rejects that case.
      return new WelcomeComponentImpl(coreComponent, analyticsComponent, imageComponent, doubleTapEnabled);
    }
  }

  private static final class WelcomeComponentImpl implements WelcomeComponent {
    private final CoreComponent coreComponent;

    private final AppComponent analyticsComponent;

    private final app.component.AppComponent imageComponent;

    private final boolean doubleTapEnabled;

    private WelcomeComponentImpl(CoreComponent coreComponent, AppComponent analyticsComponent,
        app.component.AppComponent imageComponent, boolean doubleTapEnabled) {
      this.coreComponent = coreComponent;
      this.analyticsComponent = analyticsComponent;
      this.imageComponent = imageComponent;
      this.doubleTapEnabled = doubleTapEnabled;
    }

    @Override
    public WelcomeTutorialActivity.Component.Builder builder() {
      // Each call returns a fresh builder bound to this component, so several activities each get
      // their own tutorial component while sharing the same parent fields.
      return new TutorialComponentBuilderImpl(this);
    }
  }

  private static final class TutorialComponentBuilderImpl implements WelcomeTutorialActivity.Component.Builder {
    private final WelcomeComponentImpl component;

    private BaseActivity activity;

    private WelcomeTutorialView view;

    /**
     * Not checked in build(): it stays null when setUsername is never called or is called with
     * null, and it reaches the presenter as it is.
     */
    private String username;

    private TutorialComponentBuilderImpl(WelcomeComponentImpl component) {
      this.component = component;
    }

    @Override
    public TutorialComponentBuilderImpl setActivity(BaseActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TutorialComponentBuilderImpl setView(WelcomeTutorialView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Nullable: the intent may carry no referral username.
     */
    @Override
    public TutorialComponentBuilderImpl setUsername(String username) {
      this.username = username;
      return this;
    }

    @Override
    public WelcomeTutorialActivity.Component build() {
      // Only the activity and the view are required; the username may pass through as null.
      Preconditions.checkBuilderRequirement(this.activity, BaseActivity.class);
      Preconditions.checkBuilderRequirement(this.view, WelcomeTutorialView.class);
      return new TutorialComponentImpl(component, activity, view, username);
    }
  }

  /**
   * Each inject call builds a new presenter and navigator for the activity bound to this
   * component.
   */
  private static final class TutorialComponentImpl implements WelcomeTutorialActivity.Component {
    private final WelcomeComponentImpl component;

    private final BaseActivity activity;

    private final WelcomeTutorialView view;

    private final String username;

    private TutorialComponentImpl(WelcomeComponentImpl component, BaseActivity activity,
        WelcomeTutorialView view, String username) {
      this.component = component;
      this.activity = activity;
      this.view = view;
      this.username = username;
    }

    private WelcomeTutorialPresenter welcomeTutorialPresenter() {
      // The arguments follow the presenter constructor's order: view, navigator, permissions,
      // previous user info use case, main scheduler and username. checkNotNullFromComponent throws
      // if a parent component's method returns null. The navigator wraps the activity given to the
      // builder, not the one passed to inject.
      return new WelcomeTutorialPresenter(view, new WelcomeNavigator(activity),
          Preconditions.checkNotNullFromComponent(component.analyticsComponent.permissions()),
          Preconditions.checkNotNullFromComponent(component.imageComponent.getPreviousUserInfoUseCase()),
          Preconditions.checkNotNullFromComponent(component.coreComponent.mainScheduler()), username);
    }

    @Override
    public void inject(WelcomeTutorialActivity activity) {
      // Field injection assigns the activity's fields directly, so presenter and doubleTapEnabled
      // must be reachable from this class; each call replaces the presenter with a new one.
      activity.presenter = welcomeTutorialPresenter();
      activity.doubleTapEnabled = component.doubleTapEnabled;
    }
  }
}
