/*
 * Builds CynoZoComponent from six parent components and gives out injectors for the recording and
 * settings screens. Builder collects the parents, and build() checks them and passes them to
 * CynoZoComponentImpl, which keeps them for its two inner builders. Each inner builder collects
 * one screen's own values and checks them in build(). It then returns a lambda that, when called
 * with that screen's activity, creates the presenter and sets the activity's other fields. The
 * presenter, navigator and MusicPlayer are created anew on each call; the schedulers, context and
 * Glide RequestManager are fetched from the parents.
 */
package cynozo.component;

import androidx.appcompat.app.AppCompatActivity;
import animation.domain.AnimationUseCase;
import app.audio.AudioUseCase;
import app.component.StringArgComponentFactory;
import app.cynozo.model.RandomProvider;
import app.cynozo.recording.CynozoRecordingNavigator;
import app.cynozo.recording.MusicPlayer;
import app.cynozo.recording.RecordingNavigatorLocator;
import android.os.Handler;
import android.os.Looper;
import app.video.UrlBitmapLoader;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.cynozo.RecordingOperationFactory_Factory;
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingPresenter;
import app.lottie.LottieDrawableLoader;
import app.video.LottieAnimationFactory;
import com.zenrizo.clean.data.cynozo.SongDataRepository_Factory;
import com.zenrizo.clean.data.cynozo.animation.AnimationDataRepository_Factory;
import com.zenrizo.clean.data.file.FileDataRepository;
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsPresenter;
import app.component.AppComponent;
import app.cynozo.model.CynozoSettingsView;
import app.cynozo.recording.FactoryProvider;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.lottie.CynozoRecordingView;
import app.network.NetworkProvider;
import base.BaseActivity;
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingActivity;
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingComponent;
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsActivity;
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsComponent;
import dagger.internal.Preconditions;
import java.io.File;
import userline.data.CynozoPost;

/**
 * The cynozo graph of CynoZoComponent: it keeps its six parents and hands out the builders of the
 * recording and settings screens' components, which take the screen's own instances.
 */
public final class DaggerCynoZoComponent {

  /**
   * Returns a new Builder on each call, so separate builds share no state until build() hands over
   * their parents.
   */
  public static CynoZoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once and returns the builder for chaining. The two with overloads
   * are told apart only by their parameter type.
   */
  private static final class Builder implements CynoZoComponent.Builder {
    /**
     * Each parent stays null until its setter runs, and that null is what build() checks for.
     */
    private CoreComponent coreComponent;

    private ApplicationComponent applicationComponent;

    private NetworkProvider networkProvider;

    private app.di3.AppComponent appComponent;

    private FactoryProvider factoryProvider;

    private AppComponent storeComponent;

    @Override
    public Builder with(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Despite its name, setCoreComponent stores an ApplicationComponent; the CoreComponent arrives
     * through with.
     */
    @Override
    public Builder setCoreComponent(ApplicationComponent coreComponent) {
      this.applicationComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public Builder with(NetworkProvider networkComponent) {
      this.networkProvider = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * setNetworkComponent stores an app.di3.AppComponent, which is a different type from the
     * app.component.AppComponent passed to setStoreComponent.
     */
    @Override
    public Builder setNetworkComponent(app.di3.AppComponent networkComponent) {
      this.appComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public Builder setRecordingNavigatorFactoryProvider(FactoryProvider recordingNavigatorFactoryProvider) {
      this.factoryProvider = Preconditions.checkNotNull(recordingNavigatorFactoryProvider);
      return this;
    }

    @Override
    public Builder setStoreComponent(AppComponent storeComponent) {
      this.storeComponent = Preconditions.checkNotNull(storeComponent);
      return this;
    }

    @Override
    public CynoZoComponent build() {
      // checkBuilderRequirement throws IllegalStateException for the first parent still null,
      // checked in this order. A build missing both the core and store parents therefore reports
      // only the CoreComponent.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, app.di3.AppComponent.class);
      Preconditions.checkBuilderRequirement(factoryProvider, FactoryProvider.class);
      Preconditions.checkBuilderRequirement(storeComponent, AppComponent.class);
      return new CynoZoComponentImpl(coreComponent, applicationComponent, networkProvider,
          appComponent, factoryProvider, storeComponent);
    }
  }

  /**
   * Keeps the six parents for its whole life; the inner builders read them through this instance
   * each time an injector runs.
   */
  private static final class CynoZoComponentImpl implements CynoZoComponent {
    private final CoreComponent coreComponent;

    private final ApplicationComponent applicationComponent;

    private final NetworkProvider networkProvider;

    private final app.di3.AppComponent appComponent;

    private final FactoryProvider factoryProvider;

    private final AppComponent storeComponent;

    private CynoZoComponentImpl(CoreComponent coreComponent,
        ApplicationComponent applicationComponent, NetworkProvider networkProvider,
        app.di3.AppComponent appComponent, FactoryProvider factoryProvider,
        AppComponent storeComponent) {
      this.coreComponent = coreComponent;
      this.applicationComponent = applicationComponent;
      this.networkProvider = networkProvider;
      this.appComponent = appComponent;
      this.factoryProvider = factoryProvider;
      this.storeComponent = storeComponent;
    }

    @Override
    public CynozoRecordingComponent.Builder recordingComponentBuilder() {
      // Each call starts a new, empty builder, so two recording screens built this way hold
      // separate screen values.
      return new RecordingBuilder();
    }

    @Override
    public CynozoSettingsComponent.Builder settingsComponentBuilder() {
      return new SettingsBuilder();
    }

    /**
     * Collects one recording screen's activity, view, post, animation path and two output files;
     * every setter rejects null.
     */
    private final class RecordingBuilder implements CynozoRecordingComponent.Builder {
      private BaseActivity activity;

      private CynozoRecordingView view;

      private CynozoPost cynozoPost;

      private String animationPath;

      private File videoOutput;

      private File audioOutput;

      @Override
      public RecordingBuilder setActivity(BaseActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public RecordingBuilder setView(CynozoRecordingView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public RecordingBuilder setCynozoPost(CynozoPost cynozoPost) {
        this.cynozoPost = Preconditions.checkNotNull(cynozoPost);
        return this;
      }

      @Override
      public RecordingBuilder setAnimationPath(String animationPath) {
        this.animationPath = Preconditions.checkNotNull(animationPath);
        return this;
      }

      @Override
      public RecordingBuilder setVideoOutput(File videoOutput) {
        this.videoOutput = Preconditions.checkNotNull(videoOutput);
        return this;
      }

      @Override
      public RecordingBuilder setAudioOutput(File audioOutput) {
        this.audioOutput = Preconditions.checkNotNull(audioOutput);
        return this;
      }

      @Override
      public CynozoRecordingComponent build() {
        // All six values are required; the first one missing, in this order, fails the build
        // before any injector exists.
        Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
        Preconditions.checkBuilderRequirement(view, CynozoRecordingView.class);
        Preconditions.checkBuilderRequirement(cynozoPost, CynozoPost.class);
        Preconditions.checkBuilderRequirement(animationPath, String.class);
        Preconditions.checkBuilderRequirement(videoOutput, File.class);
        Preconditions.checkBuilderRequirement(audioOutput, File.class);
        // The returned component is a lambda over this builder. It reads the builder's fields at
        // the moment it runs, and each run creates a new presenter for the given activity.
        return (CynozoRecordingActivity instance) -> {
          // The presenter gets two things built on the activity: a navigator and a navigator
          // locator. It also gets an operation factory with a Glide-backed bitmap loader, a
          // main-looper Handler and the context. From the store it gets the two sound-enabled use
          // cases. It then gets the Lottie animation loaded from the assets at animationPath for
          // this post, the post, the two output files, and the io and main schedulers, in that
          // order.
          instance.presenter = new CynozoRecordingPresenter(view, new CynozoRecordingNavigator(activity),
              RecordingNavigatorLocator.Companion.create(activity, factoryProvider.factory()),
              RecordingOperationFactory_Factory.newInstance(
                  new UrlBitmapLoader(coreComponent.glideRequestManager()),
                  new Handler(Looper.getMainLooper()), coreComponent.context()),
              storeComponent.getSoundEnabledUseCase(), storeComponent.getSetSoundEnabledUseCase(),
              LottieDrawableLoader.Companion.loadAnimation(applicationComponent.assetManager(),
                  new LottieAnimationFactory(), animationPath, cynozoPost),
              cynozoPost, videoOutput, audioOutput, new ExceptionLogger(),
              coreComponent.ioScheduler(), coreComponent.mainScheduler());
          // shareEventManager is filled with the deepLinkRouter of the app.di3.AppComponent
          // parent.
          instance.shareEventManager = appComponent.deepLinkRouter();
          instance.cynozoMediaPlayer = new MusicPlayer();
          // The same getter also supplies the presenter's bitmap loader above.
          instance.requestManager = coreComponent.glideRequestManager();
        };
      }
    }

    /**
     * Collects one settings screen's values; unlike the recording builder, it takes an
     * AppCompatActivity.
     */
    private final class SettingsBuilder implements CynozoSettingsComponent.Builder {
      private File audioOutput;

      /**
       * Boxed so that null can mean unset; setSelfPost takes a primitive, so it stores true or
       * false without a null check.
       */
      private Boolean selfPost;

      private String postId;

      private AppCompatActivity activity;

      private CynozoSettingsView view;

      @Override
      public SettingsBuilder setAudioOutput(File audioOutput) {
        this.audioOutput = Preconditions.checkNotNull(audioOutput);
        return this;
      }

      @Override
      public SettingsBuilder setSelfPost(boolean selfPost) {
        this.selfPost = selfPost;
        return this;
      }

      @Override
      public SettingsBuilder setPostId(String postId) {
        this.postId = Preconditions.checkNotNull(postId);
        return this;
      }

      @Override
      public SettingsBuilder setActivity(AppCompatActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public SettingsBuilder setView(CynozoSettingsView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public CynozoSettingsComponent build() {
        Preconditions.checkBuilderRequirement(audioOutput, File.class);
        // Fails only when setSelfPost was never called.
        Preconditions.checkBuilderRequirement(selfPost, Boolean.class);
        Preconditions.checkBuilderRequirement(postId, String.class);
        Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
        Preconditions.checkBuilderRequirement(view, CynozoSettingsView.class);
        return (CynozoSettingsActivity instance) -> {
          // The presenter gets an AudioUseCase built from the song repository and a
          // FileDataRepository on the network parent's OkHttpClient, plus an AnimationUseCase. It
          // also gets a post component made for postId from the store's post source factory. The
          // unboxed selfPost, the audio file, the asset manager, both schedulers and a
          // RandomProvider come after, in that order.
          instance.presenter = new CynozoSettingsPresenter(view,
              new CynozoRecordingNavigator(activity), new LottieAnimationFactory(),
              new AudioUseCase(SongDataRepository_Factory.newInstance(),
                  new FileDataRepository(networkProvider.okHttpClient())),
              new AnimationUseCase(AnimationDataRepository_Factory.newInstance()),
              StringArgComponentFactory.createPostComponent(storeComponent.getPostSourceFactory(), postId),
              selfPost, audioOutput, applicationComponent.assetManager(),
              coreComponent.ioScheduler(), coreComponent.mainScheduler(), RandomProvider.Companion.create());
          // A MusicPlayer of its own, separate from the recording screen's.
          instance.cynozoMediaPlayer = new MusicPlayer();
          instance.requestManager = coreComponent.glideRequestManager();
        };
      }
    }
  }
}
