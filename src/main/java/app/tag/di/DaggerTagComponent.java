/*
 * Collects five parent components and an enabled flag, and build succeeds only when all six are
 * set. TagComponent declares no members, so TagComponentImpl is empty and keeps none of the
 * inputs; the checks are the only work build does.
 */
package app.tag.di;

import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.injection2.ActivityComponent;
import dagger.internal.Preconditions;

/**
 * Builds TagComponent once every component input is set; enabled is a plain flag.
 */
public final class DaggerTagComponent {

  public static TagComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TagComponent.Builder {
    private app.di3.AppComponent notificationComponent;

    private app.component.AppComponent imageComponent;

    private ApplicationComponent applicationComponent;

    private CoreComponent coreComponent;

    private ActivityComponent activityComponent;

    /**
     * This field is boxed so that null can mean never set. enabled(boolean) always stores a
     * non-null value, so even a call with false satisfies build.
     */
    private Boolean enabled;

    /**
     * Each component setter rejects null at once. The parameter types do not follow the setter
     * names: storeComponent takes an ApplicationComponent and mediaComponent takes an
     * ActivityComponent.
     */
    @Override
    public Builder notificationComponent(app.di3.AppComponent component) {
      this.notificationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder imageComponent(app.component.AppComponent component) {
      this.imageComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder storeComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder mediaComponent(ActivityComponent component) {
      this.activityComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder enabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Checks run in this order and stop at the first unset input. With nothing set, the error
     * therefore names app.di3.AppComponent.
     */
    @Override
    public TagComponent build() {
      Preconditions.checkBuilderRequirement(notificationComponent, app.di3.AppComponent.class);
      Preconditions.checkBuilderRequirement(imageComponent, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      return new TagComponentImpl();
    }
  }

  private static final class TagComponentImpl implements TagComponent {
  }
}
