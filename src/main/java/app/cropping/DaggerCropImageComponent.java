/*
 * Builds the image cropping graph: builder() requires three host components, build() checks all
 * three and creates the component with the app and core components, and getComponent() returns a
 * per-activity builder. The injector it builds is a lambda that, on each inject, creates a new
 * CroppingPresenter, a Glide request manager and sets the app component's event logger.
 */
package app.cropping;

import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import com.b21.feature.cropimage.presentation.CroppingActivity;
import com.b21.feature.cropimage.presentation.CroppingPresenter;
import com.bumptech.glide.Glide;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import dagger.internal.Preconditions;

/**
 * The crop graph of CropImageComponent: each CroppingActivity gets its own presenter, bound to
 * that activity as the presenter's view.
 */
public final class DaggerCropImageComponent {

  public static CropImageComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CropImageComponent.Builder {
    private ApplicationComponent applicationComponent;

    private AppComponent appComponent;

    private CoreComponent coreComponent;

    @Override
    public Builder setModule(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder setDependencies(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public CropImageComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // The component keeps appComponent and coreComponent; schedulers and the event logger are
      // read from them on each inject.
      return new CropImageComponentImpl(appComponent, coreComponent);
    }
  }

  private static final class CropImageComponentImpl implements CropImageComponent {
    private final AppComponent appComponent;

    private final CoreComponent coreComponent;

    private CropImageComponentImpl(AppComponent appComponent, CoreComponent coreComponent) {
      this.appComponent = appComponent;
      this.coreComponent = coreComponent;
    }

    @Override
    public CroppingActivity.Injector.Builder getComponent() {
      return new InjectorBuilder();
    }

    /**
     * An inner class, not static, so the lambda in build() can read the enclosing component's
     * appComponent and coreComponent.
     */
    private final class InjectorBuilder implements CroppingActivity.Injector.Builder {
      private CroppingActivity activity;

      @Override
      public InjectorBuilder activity(CroppingActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public CroppingActivity.Injector build() {
        Preconditions.checkBuilderRequirement(activity, CroppingActivity.class);
        // Captured at build(): the presenter and Glide use this activity, so injecting another
        // instance would still bind them to this one.
        final CroppingActivity view = activity;
        return instance -> {
          // Schedulers are read from coreComponent on every inject, and a new ExceptionLogger is
          // made each time.
          instance.setPresenter(new CroppingPresenter(view, new ExceptionLogger(),
              coreComponent.ioScheduler(), coreComponent.mainScheduler()));
          instance.setRequestManager(Glide.with(view));
          // Throws NullPointerException if eventLogger() returns null, after the presenter and
          // request manager are already set.
          instance.setEventManager(Preconditions.checkNotNullFromComponent(appComponent.eventLogger()));
        };
      }
    }
  }
}
