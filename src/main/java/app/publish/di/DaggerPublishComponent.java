/*
 * Builds the publish feature's object graph with Dagger's runtime helpers: a builder collects nine
 * parent components, refuses to build until each is set, and creates one root component from which
 * screens obtain child builders. At construction the root chains providers for the content
 * resolver, Retrofit, the REST API, the API repository, the post-updated and post-created
 * consumers and the IO scheduler into one PublishDataRepository, created on first use and then
 * shared by every child made from that root. Each child builder takes an activity plus screen
 * values such as a view, post, URI or caption, rejecting null at once and checking all required
 * values in build(). A child's inject method writes presenters, navigators and helpers into its
 * activity, screen or fragment; presenters and navigators are built anew on each inject, other
 * values are fetched again from the parents or the activity, and only the Glide RequestManager is
 * cached per child.
 */
package app.publish.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.base.dependency.DomainEventsComponent;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.publish.data.publish.PublishApiRepository;
import com.b21.feature.publish.data.publish.PublishApiRepository_Factory;
import com.b21.feature.publish.data.publish.PublishDataRepository;
import com.b21.feature.publish.data.publish.PublishDataRepository_Factory;
import com.b21.feature.publish.data.publish.PublishRestApi;
import com.b21.feature.publish.presentation.velvozo.VelvoZoPresenter;
import com.b21.feature.publish.presentation.caption.CaptionActivity;
import com.b21.feature.publish.presentation.caption.CaptionPresenter;
import com.b21.feature.publish.presentation.publish.CreatePostUseCase;
import com.b21.feature.publish.presentation.publish.LibraryPublishPresenter;
import com.b21.feature.publish.presentation.publish.PublishGridPresenter;
import com.b21.feature.publish.presentation.publish.PublishCroppingMembersInjector;
import com.b21.feature.publish.presentation.publish.PublishCroppingPresenter;
import com.b21.feature.publish.presentation.publish.PublishView;
import com.b21.feature.publish.presentation.publish.SelectPublishSourceActivity;
import com.b21.feature.publish.presentation.publish.SelectPublishSourceActivity_MembersInjector;
import com.b21.feature.publish.presentation.publish.TaggingActivity;
import com.b21.feature.publish.presentation.publish.TaggingActivity_MembersInjector;
import com.b21.feature.publish.presentation.publish.TaggingEditPresenter;
import com.b21.feature.publish.presentation.publish.TaggingPresenter;
import com.b21.feature.publish.presentation.publish.TaggingPublishPresenter;
import com.bumptech.glide.RequestManager;

import app.analytics.popup.PopupAnalytics;
import app.velvozo.inject.VelvoZoFragment;
import app.velvozo.inject.VelvoZoInjector;
import app.velvozo.inject.VelvoZoView;
import app.caption.CaptionFeature;
import androidx.paging.PagedList;
import app.core.KeyboardController;
import app.di2.ActivityContextFactory;
import app.di2.BinderFactory;
import app.di2.GlideRequestManagerFactory;
import app.di2.LifecycleFactory;
import app.di2.ResourcesFactory;
import app.di3.AppComponent;
import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import app.media2.PermissionHelper;
import app.media2.UriParser;
import app.network.NetworkProvider;
import app.photos.PhotoWithCaption;
import app.photos2.PhotoAlbumsRepository;
import app.photos2.PhotosManager;
import abtest.AbTestComponent;
import hashtag.di.HashtagComponent;
import postcreate.PostCreateComponent;
import postcreate.PostCreateNavigator;
import postcreate.PostNavigator;
import com.b21.feature.publish.presentation.caption.CaptionActivity_MembersInjector;
import pc.CaptionView;
import pc.PostCreate;
import base.BaseActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;
import android.app.Activity;
import ui.SnackbarHelper;
import userline.data.Post;
import publish.post.EditPostUseCase;
import publish.post.UploadImageUseCase;

/**
 * Only builder() is reachable from outside; every component and builder below is a private nested
 * class.
 */
public final class DaggerPublishComponent {

  /**
   * Each call returns a new, empty builder, so two builds give two separate roots, each with its
   * own PublishDataRepository.
   */
  public static PublishComponent.Builder builder() {
    return new PublishComponentBuilder();
  }

  /**
   * Root scope: holds the six parent components that children read later and the provider chain
   * ending in the shared data repository; children reach it through the publishComponentImpl
   * reference they are given.
   */
  private static final class PublishComponentImpl implements PublishComponent {
    /**
     * Read by children for the input method manager, the main scheduler, display size and width,
     * and the object watcher.
     */
    private final ApplicationComponent networkModule;

    /**
     * Unscoped: each get() asks sessionModule again for the content resolver.
     */
    private Provider<ContentResolver> contentResolverProvider;

    private Provider<Retrofit> publishServiceProvider;

    /**
     * Derived from publishServiceProvider, so a get() here first fetches Retrofit from
     * networkProvider.
     */
    private Provider<PublishRestApi> publishRestApiProvider;

    private Provider<PublishApiRepository> publishApiRepositoryProvider;

    /**
     * Together with createdConsumerProvider, fed to the data repository from domainEventsComponent
     * through the wrapper classes below.
     */
    private Provider<Consumer<Post>> updatedConsumerProvider;

    private Provider<Consumer<String>> createdConsumerProvider;

    /**
     * Supplies sessionModule's IO scheduler to the data repository.
     */
    private Provider<Scheduler> userProvider;

    /**
     * DoubleCheck-wrapped, so one PublishDataRepository exists per root: created on the first
     * get() under a lock and returned from then on to every use case built by any child.
     */
    private Provider<PublishDataRepository> publishDataRepositoryProvider;

    /**
     * Read by children for permissions, the tag repository and the auth service.
     */
    private final AppComponent domainModule;

    /**
     * Read by children only for postCreateNavigatorFactory().
     */
    private final PostCreateComponent imageModule;

    /**
     * Read by children for the main and IO schedulers and the content resolver.
     */
    private final CoreComponent sessionModule;

    /**
     * Handed to every child builder so children can read this root's fields and providers; as a
     * field initializer it is set before the constructor body runs.
     */
    private final PublishComponentImpl publishComponentImpl = this;

    /**
     * Read only by the caption child, for its search, hashtags and editorial subcomponents.
     */
    private final HashtagComponent storageModule;

    /**
     * Read only by the caption child, for the brands collaboration pop-up helper.
     */
    private final app.component.AppComponent analyticsModule;

    /**
     * Wires the providers in dependency order: the factories receive provider references at create
     * time, so each provider must be assigned before it is passed on, or null would be handed
     * over. The wrapper classes only store their parent here and query it on get().
     */
    private void initialize(
        AbTestComponent abTestComponent,
        app.component.AppComponent analyticsModule,
        final ApplicationComponent networkModule,
        final CoreComponent sessionModule,
        PostCreateComponent imageModule,
        AppComponent domainModule,
        HashtagComponent storageModule,
        NetworkProvider networkProvider,
        DomainEventsComponent domainEventsComponent) {
      this.contentResolverProvider = new ContentResolverProvider(sessionModule);
      this.publishServiceProvider = new PublishServiceProvider(networkProvider);
      this.publishRestApiProvider = PublishRestApiFactory.create(publishServiceProvider);
      this.publishApiRepositoryProvider =
          PublishApiRepository_Factory.create(contentResolverProvider, publishRestApiProvider);
      this.updatedConsumerProvider = new UpdatedConsumerProvider(domainEventsComponent);
      this.createdConsumerProvider = new CreatedConsumerProvider(domainEventsComponent);
      this.userProvider = new UserProvider(sessionModule);
      // The repository factory takes the API repository, both consumers and the IO scheduler in
      // this order; DoubleCheck makes the result a root-wide singleton.
      this.publishDataRepositoryProvider =
          DoubleCheck.provider(
              PublishDataRepository_Factory.create(
                  publishApiRepositoryProvider,
                  updatedConsumerProvider,
                  createdConsumerProvider,
                  userProvider));
    }

    /**
     * Each call makes a new caption builder bound to this root; the children it builds share this
     * root's repository.
     */
    @Override
    public CaptionActivity.CaptionComponent.Builder captionComponentBuilder() {
      return new CaptionComponentImpl.CaptionComponentBuilder(publishComponentImpl);
    }

    /**
     * Returns the library-publish child builder, which serves PublishView.Factory.Screen.
     */
    @Override
    public PublishView.PublishViewComponent.Builder tagComponentBuilder() {
      return new LibraryPublishComponentImpl.LibraryPublishComponentBuilder(publishComponentImpl);
    }

    /**
     * Returns the child that edits an existing Post through TaggingEditPresenter.
     */
    @Override
    public TaggingActivity.TaggingComponent.Builder taggingComponentBuilder() {
      return new TaggingEditComponentImpl.TaggingEditComponentBuilder(publishComponentImpl);
    }

    /**
     * Returns the child for SelectPublishSourceActivity, which needs only an activity.
     */
    @Override
    public SelectPublishSourceActivity.Component.Builder selectPublishSourceComponentBuilder() {
      return new SelectPublishSourceComponentImpl.SelectPublishSourceComponentBuilder(
          publishComponentImpl);
    }

    /**
     * Returns the child that tags a new image given by URI and caption through
     * TaggingPublishPresenter; TaggingActivity is served by this child and by the one from
     * taggingComponentBuilder.
     */
    @Override
    public TaggingActivity.EditComponent.Builder taggingEntryComponentBuilder() {
      return new TaggingPublishComponentImpl.TaggingPublishComponentBuilder(publishComponentImpl);
    }

    /**
     * Returns the builder for VelvoZoFragment's child.
     */
    @Override
    public VelvoZoFragment.VelvoZoComponent.Builder rewardsComponent() {
      return new VelvoZoComponentImpl.VelvoZoComponentBuilder(
          publishComponentImpl);
    }

    /**
     * Reached only from PublishComponentBuilder.build(), which has already checked that every
     * argument is non-null.
     */
    private PublishComponentImpl(
        AbTestComponent abTestComponentParam,
        app.component.AppComponent analyticsModuleParam,
        ApplicationComponent networkModuleParam,
        CoreComponent sessionModuleParam,
        PostCreateComponent imageModuleParam,
        AppComponent domainModuleParam,
        HashtagComponent storageModuleParam,
        NetworkProvider networkProviderParam,
        DomainEventsComponent domainEventsComponentParam) {
      // Fields are stored first; initialize reads only its parameters, while the children read
      // these fields later.
      this.domainModule = domainModuleParam;
      this.imageModule = imageModuleParam;
      this.sessionModule = sessionModuleParam;
      this.networkModule = networkModuleParam;
      this.storageModule = storageModuleParam;
      this.analyticsModule = analyticsModuleParam;
      initialize(
          abTestComponentParam,
          analyticsModuleParam,
          networkModuleParam,
          sessionModuleParam,
          imageModuleParam,
          domainModuleParam,
          storageModuleParam,
          networkProviderParam,
          domainEventsComponentParam);
    }

    /**
     * Adapts a parent accessor to a Provider, as do the four wrappers below: nothing is cached, so
     * each get() re-queries the parent and throws NullPointerException if the parent returns null.
     */
    private static final class ContentResolverProvider implements Provider<ContentResolver> {
      private final CoreComponent coreComponent;

      ContentResolverProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ContentResolver get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.contentResolver());
      }
    }

    /**
     * Supplies the Retrofit instance that PublishRestApiFactory turns into the REST API.
     */
    private static final class PublishServiceProvider implements Provider<Retrofit> {
      private final NetworkProvider networkProvider;

      PublishServiceProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(networkProvider.retrofit());
      }
    }

    private static final class UpdatedConsumerProvider implements Provider<Consumer<Post>> {
      private final DomainEventsComponent domainEventsComponent;

      UpdatedConsumerProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Consumer<Post> get() {
        // The accessor returns the Consumer<Post> itself, and that consumer is what the repository
        // receives.
        return Preconditions.checkNotNullFromComponent(
            domainEventsComponent.onPostUpdatedConsumerProvider());
      }
    }

    private static final class CreatedConsumerProvider implements Provider<Consumer<String>> {
      private final DomainEventsComponent domainEventsComponent;

      CreatedConsumerProvider(DomainEventsComponent domainEventsComponent) {
        this.domainEventsComponent = domainEventsComponent;
      }

      @Override
      public Consumer<String> get() {
        return Preconditions.checkNotNullFromComponent(
            domainEventsComponent.onPostCreatedConsumerProvider());
      }
    }

    private static final class UserProvider implements Provider<Scheduler> {
      private final CoreComponent coreComponent;

      UserProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Scheduler get() {
        // The same scheduler that the children also fetch directly from
        // sessionModule.ioScheduler().
        return Preconditions.checkNotNullFromComponent(coreComponent.ioScheduler());
      }
    }
  }

  /**
   * Child for CaptionActivity, built from a CaptionView, a PostCreate and the activity; the view
   * and PostCreate go into every CaptionPresenter it makes.
   */
  private static final class CaptionComponentImpl implements CaptionActivity.CaptionComponent {
    private final PublishComponentImpl publishComponentImpl;

    /**
     * InstanceFactory returns the same activity on every get(); the window token and
     * RequestManager providers are derived from it.
     */
    private Provider<Activity> baseActivityProvider;

    /**
     * Read only through the Lazy inside keyboardController(), never directly.
     */
    private Provider<IBinder> windowTokenProvider;

    /**
     * SingleCheck caches the first RequestManager, so repeated injects into this child reuse one
     * instance.
     */
    private Provider<RequestManager> requestManagerProvider;

    private final CaptionComponentImpl captionComponentImpl = this;

    private final BaseActivity baseActivity;

    private final PostCreate postCreate;

    private final CaptionView captionView;

    /**
     * The activity provider is created first because the binder and Glide factories receive it;
     * the view and PostCreate are kept in fields by the constructor.
     */
    private void initialize(
        final CaptionView captionViewParam,
        final PostCreate postCreateParam,
        final BaseActivity baseActivityParam) {
      this.baseActivityProvider = InstanceFactory.create(baseActivityParam);
      this.windowTokenProvider = BinderFactory.create(baseActivityProvider);
      // SingleCheck rather than DoubleCheck: the value is cached without locking.
      this.requestManagerProvider =
          SingleCheck.provider(GlideRequestManagerFactory.create(baseActivityProvider));
    }

    /**
     * A new SnackbarHelper bound to the activity on each call; it is injected as the activity's
     * navigator.
     */
    private SnackbarHelper activityNavigator() {
      return new SnackbarHelper(baseActivity);
    }

    /**
     * New use case per call; like the edit and upload use cases, it wraps the root's single
     * repository, so the first of these calls triggers the repository's creation.
     */
    private CreatePostUseCase createPostUseCase() {
      return new CreatePostUseCase(publishComponentImpl.publishDataRepositoryProvider.get());
    }

    /**
     * Shares the repository instance with the create and upload use cases.
     */
    private EditPostUseCase editPostUseCase() {
      return new EditPostUseCase(publishComponentImpl.publishDataRepositoryProvider.get());
    }

    /**
     * Pairs the input method manager from networkModule with a DoubleCheck Lazy of the window
     * token: the token is not fetched while injecting, only on the Lazy's first get(), and then
     * cached.
     */
    private KeyboardController keyboardController() {
      return new KeyboardController(
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.inputMethodManager()),
          DoubleCheck.lazy(windowTokenProvider));
    }

    /**
     * A new PostCreateNavigator on each call; the tagging source and parent navigator factory must both be
     * non-null or this throws NullPointerException.
     */
    private PostCreateNavigator postCreateNavigator() {
      return TaggingSourceFactory.provideTaggingSource(
          baseActivity,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.imageModule.postCreateNavigatorFactory()));
    }

    private UploadImageUseCase uploadImageUseCase() {
      return new UploadImageUseCase(publishComponentImpl.publishDataRepositoryProvider.get());
    }

    /**
     * Builds a new CaptionFeature with fresh use cases, navigator and UriParser on each call;
     * arguments are positional, so their order must match the constructor. The two trailing
     * schedulers come from different parents, sessionModule and networkModule.
     */
    private CaptionFeature captionFeature() {
      return new CaptionFeature(
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.storageModule.getSearchSubcomponent()),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.storageModule.getHashtagsSubcomponent()),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.storageModule.getEditorialSubcomponent()),
          editPostUseCase(),
          uploadImageUseCase(),
          createPostUseCase(),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.analyticsModule.getBrandsCollaborationPopUpHelper()),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()),
          postCreate,
          new UriParser(),
          postCreateNavigator(),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.sessionModule.mainScheduler()),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.mainScheduler()));
    }

    /**
     * Each call builds a whole new CaptionFeature behind the presenter, so two presenters never
     * share use cases, only the repository.
     */
    private CaptionPresenter captionPresenter() {
      return new CaptionPresenter(captionView, captionFeature(), postCreate);
    }

    /**
     * Writes four members in order: keyboard controller, presenter, navigator, RequestManager.
     * Each inject builds new objects for the first three; the RequestManager is the cached one.
     */
    private CaptionActivity injectCaptionActivity(CaptionActivity instance) {
      CaptionActivity_MembersInjector.injectKeyboardHelper(instance, keyboardController());
      CaptionActivity_MembersInjector.injectPresenter(instance, captionPresenter());
      CaptionActivity_MembersInjector.injectNavigator(instance, activityNavigator());
      CaptionActivity_MembersInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    /**
     * Calling inject again on the same activity overwrites its members with freshly built ones.
     */
    @Override
    public void inject(CaptionActivity activity) {
      injectCaptionActivity(activity);
    }

    /**
     * Reached only from CaptionComponentBuilder.build(), after its required-value checks.
     */
    private CaptionComponentImpl(
        PublishComponentImpl publishComponentImpl,
        CaptionView captionViewParam,
        PostCreate postCreateParam,
        BaseActivity baseActivityParam) {
      this.publishComponentImpl = publishComponentImpl;
      this.baseActivity = baseActivityParam;
      this.postCreate = postCreateParam;
      this.captionView = captionViewParam;
      initialize(captionViewParam, postCreateParam, baseActivityParam);
    }

    /**
     * Collects the three values the caption child needs; a setter may be called again to replace a
     * value.
     */
    private static final class CaptionComponentBuilder
        implements CaptionActivity.CaptionComponent.Builder {
      private final PublishComponentImpl publishComponentImpl;

      private CaptionView captionView;

      private PostCreate postCreate;

      private BaseActivity baseActivity;

      private CaptionComponentBuilder(PublishComponentImpl publishComponentImpl) {
        this.publishComponentImpl = publishComponentImpl;
      }

      @Override
      public CaptionComponentBuilder setView(CaptionView captionViewParam) {
        // checkNotNull throws NullPointerException at once, so a null never reaches build().
        this.captionView = Preconditions.checkNotNull(captionViewParam);
        return this;
      }

      @Override
      public CaptionComponentBuilder setPostCreate(PostCreate postCreateParam) {
        this.postCreate = Preconditions.checkNotNull(postCreateParam);
        return this;
      }

      @Override
      public CaptionComponentBuilder setActivity(BaseActivity baseActivityParam) {
        this.baseActivity = Preconditions.checkNotNull(baseActivityParam);
        return this;
      }

      @Override
      public CaptionActivity.CaptionComponent build() {
        // Checked in order; the first unset value throws IllegalStateException naming its class.
        Preconditions.checkBuilderRequirement(captionView, CaptionView.class);
        Preconditions.checkBuilderRequirement(postCreate, PostCreate.class);
        Preconditions.checkBuilderRequirement(baseActivity, BaseActivity.class);
        // Each build() makes a separate child; only the root's repository is shared between them.
        return new CaptionComponentImpl(
            publishComponentImpl, captionView, postCreate, baseActivity);
      }
    }
  }

  /**
   * Child for PublishView.Factory.Screen, covering the photo grid and cropping, built from a grid
   * view, a cropping view and the activity.
   */
  private static final class LibraryPublishComponentImpl
      implements PublishView.PublishViewComponent {
    private final PublishComponentImpl publishComponentImpl;

    private Provider<Activity> baseActivityProvider;

    /**
     * Cached per child by SingleCheck in initialize.
     */
    private Provider<RequestManager> requestManagerProvider;

    private final BaseActivity baseActivity;

    /**
     * The wildcard bound accepts views of any supertype of PagedList<PhotoWithCaption>.
     */
    private final PublishGridPresenter.View<? super PagedList<PhotoWithCaption>> view;

    private final LibraryPublishComponentImpl libraryPublishComponentImpl = this;

    private final PublishCroppingPresenter.View croppingView;

    /**
     * Only the activity feeds providers; both views are stored by the constructor.
     */
    private void initialize(
        final PublishGridPresenter.View<? super PagedList<PhotoWithCaption>> viewParam,
        final PublishCroppingPresenter.View croppingViewParam,
        final BaseActivity baseActivityParam) {
      this.baseActivityProvider = InstanceFactory.create(baseActivityParam);
      this.requestManagerProvider =
          SingleCheck.provider(GlideRequestManagerFactory.create(baseActivityProvider));
    }

    /**
     * Context is derived from the activity on each call; resources() builds on it.
     */
    private Context context() {
      return ActivityContextFactory.provideContext(baseActivity);
    }

    /**
     * The activity's lifecycle, fetched on each call and injected into the screen.
     */
    private Lifecycle lifecycle() {
      return LifecycleFactory.provideLifecycle(baseActivity);
    }

    /**
     * New navigator per call with the activity and domainModule's permissions.
     */
    private PostNavigator postNavigator() {
      return new PostNavigator(
          baseActivity,
          Preconditions.checkNotNullFromComponent(publishComponentImpl.domainModule.permissions()));
    }

    /**
     * Same construction as the caption child's: a new navigator from TaggingSourceFactory on each
     * call.
     */
    private PostCreateNavigator postCreateNavigator() {
      return TaggingSourceFactory.provideTaggingSource(
          baseActivity,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.imageModule.postCreateNavigatorFactory()));
    }

    /**
     * New cropping presenter per call with its own ExceptionLogger; the IO scheduler comes from
     * sessionModule and the main scheduler from networkModule.
     */
    private PublishCroppingPresenter croppingPresenter() {
      return new PublishCroppingPresenter(
          croppingView,
          new ExceptionLogger(),
          Preconditions.checkNotNullFromComponent(publishComponentImpl.sessionModule.ioScheduler()),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.mainScheduler()));
    }

    private PermissionHelper permissionHelper() {
      return new PermissionHelper(baseActivity);
    }

    private Resources resources() {
      return ResourcesFactory.provideResources(context());
    }

    /**
     * Reads the content resolver straight from sessionModule rather than through the root's
     * contentResolverProvider; a new PhotosManager and ExceptionLogger come with each call.
     */
    private PhotosManager photosManager() {
      return new PhotosManager(
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.sessionModule.contentResolver()),
          new ExceptionLogger(),
          Preconditions.checkNotNullFromComponent(publishComponentImpl.sessionModule.ioScheduler()));
    }

    /**
     * Combines a fresh PhotosManager with the activity's Resources.
     */
    private PhotoAlbumsRepository photoAlbumsRepository() {
      return new PhotoAlbumsRepository(photosManager(), resources());
    }

    /**
     * The view is cast to the raw View type, which drops the PagedList type argument; generics are
     * erased, so the cast adds no runtime check.
     */
    private LibraryPublishPresenter libraryPublishPresenter() {
      return new LibraryPublishPresenter(
          (PublishGridPresenter.View) view,
          permissionHelper(),
          photoAlbumsRepository(),
          postNavigator(),
          postCreateNavigator(),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()),
          Preconditions.checkNotNullFromComponent(publishComponentImpl.sessionModule.ioScheduler()),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.mainScheduler()));
    }

    /**
     * Writes seven members in order. The injector's injectNavigator receives the library
     * presenter, injectPresenter the cropping presenter, injectPhotoLoader the object watcher and
     * injectTracker the tag repository.
     */
    private PublishView.Factory.Screen injectScreen(
        PublishView.Factory.Screen instance) {
      PublishCroppingMembersInjector.injectNavigator(instance, libraryPublishPresenter());
      PublishCroppingMembersInjector.injectPresenter(instance, croppingPresenter());
      PublishCroppingMembersInjector.injectLifecycle(instance, lifecycle());
      PublishCroppingMembersInjector.injectPhotoLoader(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.objectWatcher()));
      // Display size comes from networkModule on every inject.
      PublishCroppingMembersInjector.injectPoint(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.displaySize()));
      PublishCroppingMembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()));
      // The same cached RequestManager on repeat injects.
      PublishCroppingMembersInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    /**
     * Repeated injects replace both presenters with new ones.
     */
    @Override
    public void inject(PublishView.Factory.Screen screen) {
      injectScreen(screen);
    }

    /**
     * Reached only through LibraryPublishComponentBuilder.build().
     */
    private LibraryPublishComponentImpl(
        PublishComponentImpl publishComponentImpl,
        PublishGridPresenter.View<? super PagedList<PhotoWithCaption>> viewParam,
        PublishCroppingPresenter.View croppingViewParam,
        BaseActivity baseActivityParam) {
      this.publishComponentImpl = publishComponentImpl;
      this.baseActivity = baseActivityParam;
      this.view = viewParam;
      this.croppingView = croppingViewParam;
      initialize(viewParam, croppingViewParam, baseActivityParam);
    }

    /**
     * Requires the cropping view, the grid view and the activity; setters reject null at once.
     */
    private static final class LibraryPublishComponentBuilder
        implements PublishView.PublishViewComponent.Builder {
      private final PublishComponentImpl publishComponentImpl;

      private PublishCroppingPresenter.View croppingView;

      private PublishGridPresenter.View<? super PagedList<PhotoWithCaption>> view;

      private BaseActivity baseActivity;

      private LibraryPublishComponentBuilder(PublishComponentImpl publishComponentImpl) {
        this.publishComponentImpl = publishComponentImpl;
      }

      @Override
      public LibraryPublishComponentBuilder croppingView(
          PublishCroppingPresenter.View croppingViewParam) {
        this.croppingView = Preconditions.checkNotNull(croppingViewParam);
        return this;
      }

      @Override
      public LibraryPublishComponentBuilder view(
          PublishGridPresenter.View<? super PagedList<PhotoWithCaption>> viewParam) {
        this.view = Preconditions.checkNotNull(viewParam);
        return this;
      }

      @Override
      public LibraryPublishComponentBuilder activity(BaseActivity baseActivityParam) {
        this.baseActivity = Preconditions.checkNotNull(baseActivityParam);
        return this;
      }

      /**
       * The grid view is checked first, then the cropping view, then the activity; the first
       * missing one throws IllegalStateException.
       */
      @Override
      public PublishView.PublishViewComponent build() {
        Preconditions.checkBuilderRequirement(view, PublishGridPresenter.View.class);
        Preconditions.checkBuilderRequirement(croppingView, PublishCroppingPresenter.View.class);
        Preconditions.checkBuilderRequirement(baseActivity, BaseActivity.class);
        return new LibraryPublishComponentImpl(
            publishComponentImpl, view, croppingView, baseActivity);
      }
    }
  }

  /**
   * Child for TaggingActivity when editing an existing Post; the post goes into each
   * TaggingEditPresenter it builds.
   */
  private static final class TaggingEditComponentImpl implements TaggingActivity.TaggingComponent {
    private final PublishComponentImpl publishComponentImpl;

    private Provider<Activity> baseActivityProvider;

    private Provider<RequestManager> requestManagerProvider;

    /**
     * Required by the builder; passed unchanged to the presenter.
     */
    private final Post post;

    private final TaggingPresenter.TaggingView2 taggingView;

    private final BaseActivity baseActivity;

    private final TaggingEditComponentImpl taggingEditComponentImpl = this;

    /**
     * Only the activity feeds providers here; the view and post are kept in fields.
     */
    private void initialize(
        final TaggingPresenter.TaggingView2 taggingViewParam,
        final Post postParam,
        final BaseActivity baseActivityParam) {
      this.baseActivityProvider = InstanceFactory.create(baseActivityParam);
      this.requestManagerProvider =
          SingleCheck.provider(GlideRequestManagerFactory.create(baseActivityProvider));
    }

    /**
     * Built anew on each call, as in the other children.
     */
    private PostNavigator postNavigator() {
      return new PostNavigator(
          baseActivity,
          Preconditions.checkNotNullFromComponent(publishComponentImpl.domainModule.permissions()));
    }

    private PostCreateNavigator postCreateNavigator() {
      return TaggingSourceFactory.provideTaggingSource(
          baseActivity,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.imageModule.postCreateNavigatorFactory()));
    }

    private TaggingEditPresenter taggingEditPresenter() {
      // displayWidth() is passed straight through without checkNotNullFromComponent, unlike the
      // object accessors around it.
      return new TaggingEditPresenter(
          taggingView,
          postCreateNavigator(),
          postNavigator(),
          post,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()),
          publishComponentImpl.networkModule.displayWidth());
    }

    /**
     * Order: display size, presenter, tag repository as tracker, RequestManager; only the
     * RequestManager persists across injects.
     */
    private TaggingActivity injectTaggingActivity(TaggingActivity instance) {
      TaggingActivity_MembersInjector.injectPoint(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.displaySize()));
      TaggingActivity_MembersInjector.injectPresenter(instance, taggingEditPresenter());
      TaggingActivity_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()));
      TaggingActivity_MembersInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TaggingActivity activity) {
      injectTaggingActivity(activity);
    }

    /**
     * Reached only through TaggingEditComponentBuilder.build().
     */
    private TaggingEditComponentImpl(
        PublishComponentImpl publishComponentImpl,
        TaggingPresenter.TaggingView2 taggingViewParam,
        Post postParam,
        BaseActivity baseActivityParam) {
      this.publishComponentImpl = publishComponentImpl;
      this.post = postParam;
      this.taggingView = taggingViewParam;
      this.baseActivity = baseActivityParam;
      initialize(taggingViewParam, postParam, baseActivityParam);
    }

    /**
     * Needs view, post and activity; build() rejects a missing one with IllegalStateException.
     */
    private static final class TaggingEditComponentBuilder
        implements TaggingActivity.TaggingComponent.Builder {
      private final PublishComponentImpl publishComponentImpl;

      private TaggingPresenter.TaggingView2 taggingView;

      private Post post;

      private BaseActivity baseActivity;

      private TaggingEditComponentBuilder(PublishComponentImpl publishComponentImpl) {
        this.publishComponentImpl = publishComponentImpl;
      }

      @Override
      public TaggingEditComponentBuilder view(
          TaggingPresenter.TaggingView2 taggingViewParam) {
        this.taggingView = Preconditions.checkNotNull(taggingViewParam);
        return this;
      }

      @Override
      public TaggingEditComponentBuilder post(Post postParam) {
        // checkNotNull only rejects null; the post's content is not checked.
        this.post = Preconditions.checkNotNull(postParam);
        return this;
      }

      @Override
      public TaggingEditComponentBuilder activity(BaseActivity baseActivityParam) {
        this.baseActivity = Preconditions.checkNotNull(baseActivityParam);
        return this;
      }

      @Override
      public TaggingActivity.TaggingComponent build() {
        Preconditions.checkBuilderRequirement(taggingView, TaggingPresenter.TaggingView2.class);
        Preconditions.checkBuilderRequirement(post, Post.class);
        Preconditions.checkBuilderRequirement(baseActivity, BaseActivity.class);
        return new TaggingEditComponentImpl(
            publishComponentImpl, taggingView, post, baseActivity);
      }
    }
  }

  /**
   * Child for TaggingActivity when tagging a new image given by URI, with its caption; it injects
   * a TaggingPublishPresenter where the edit child injects a TaggingEditPresenter.
   */
  private static final class TaggingPublishComponentImpl implements TaggingActivity.EditComponent {
    private final PublishComponentImpl publishComponentImpl;

    private Provider<Activity> baseActivityProvider;

    private Provider<RequestManager> requestManagerProvider;

    /**
     * Null is rejected by the builder, but an empty caption string passes unchanged to the
     * presenter.
     */
    private final String caption;

    private final TaggingPresenter.TaggingView2 taggingView;

    private final BaseActivity baseActivity;

    /**
     * Passed unchanged to each TaggingPublishPresenter.
     */
    private final Uri uri;

    private final TaggingPublishComponentImpl taggingPublishComponentImpl = this;

    /**
     * As in the edit child, only the activity feeds the providers.
     */
    private void initialize(
        final TaggingPresenter.TaggingView2 taggingViewParam,
        final Uri uriParam,
        final String captionParam,
        final BaseActivity baseActivityParam) {
      this.baseActivityProvider = InstanceFactory.create(baseActivityParam);
      this.requestManagerProvider =
          SingleCheck.provider(GlideRequestManagerFactory.create(baseActivityProvider));
    }

    private PostNavigator postNavigator() {
      return new PostNavigator(
          baseActivity,
          Preconditions.checkNotNullFromComponent(publishComponentImpl.domainModule.permissions()));
    }

    private PostCreateNavigator postCreateNavigator() {
      return TaggingSourceFactory.provideTaggingSource(
          baseActivity,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.imageModule.postCreateNavigatorFactory()));
    }

    /**
     * Wraps the root's single repository, shared with the caption child's use cases when both are
     * built from the same root.
     */
    private UploadImageUseCase uploadImageUseCase() {
      return new UploadImageUseCase(publishComponentImpl.publishDataRepositoryProvider.get());
    }

    /**
     * Positional arguments: view, the two navigators, URI, upload use case, tag repository, a new
     * ExceptionLogger and the caption.
     */
    private TaggingPublishPresenter taggingPublishPresenter() {
      return new TaggingPublishPresenter(
          taggingView,
          postCreateNavigator(),
          postNavigator(),
          uri,
          uploadImageUseCase(),
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()),
          new ExceptionLogger(),
          caption);
    }

    /**
     * Same member order as the edit child; only the presenter type differs.
     */
    private TaggingActivity injectTaggingActivity(TaggingActivity instance) {
      TaggingActivity_MembersInjector.injectPoint(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.networkModule.displaySize()));
      TaggingActivity_MembersInjector.injectPresenter(instance, taggingPublishPresenter());
      TaggingActivity_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()));
      TaggingActivity_MembersInjector.injectRequestManager(instance, requestManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TaggingActivity activity) {
      injectTaggingActivity(activity);
    }

    /**
     * Reached only through TaggingPublishComponentBuilder.build().
     */
    private TaggingPublishComponentImpl(
        PublishComponentImpl publishComponentImpl,
        TaggingPresenter.TaggingView2 taggingViewParam,
        Uri uriParam,
        String captionParam,
        BaseActivity baseActivityParam) {
      this.publishComponentImpl = publishComponentImpl;
      this.uri = uriParam;
      this.taggingView = taggingViewParam;
      this.caption = captionParam;
      this.baseActivity = baseActivityParam;
      initialize(taggingViewParam, uriParam, captionParam, baseActivityParam);
    }

    /**
     * Needs view, URI, caption and activity.
     */
    private static final class TaggingPublishComponentBuilder
        implements TaggingActivity.EditComponent.Builder {
      private final PublishComponentImpl publishComponentImpl;

      private TaggingPresenter.TaggingView2 taggingView;

      private Uri uri;

      private String caption;

      private BaseActivity baseActivity;

      private TaggingPublishComponentBuilder(PublishComponentImpl publishComponentImpl) {
        this.publishComponentImpl = publishComponentImpl;
      }

      @Override
      public TaggingPublishComponentBuilder uri(Uri uriParam) {
        this.uri = Preconditions.checkNotNull(uriParam);
        return this;
      }

      @Override
      public TaggingPublishComponentBuilder view(
          TaggingPresenter.TaggingView2 taggingViewParam) {
        this.taggingView = Preconditions.checkNotNull(taggingViewParam);
        return this;
      }

      @Override
      public TaggingPublishComponentBuilder caption(String captionParam) {
        // An empty string passes this check; only null throws.
        this.caption = Preconditions.checkNotNull(captionParam);
        return this;
      }

      @Override
      public TaggingPublishComponentBuilder activity(BaseActivity baseActivityParam) {
        this.baseActivity = Preconditions.checkNotNull(baseActivityParam);
        return this;
      }

      /**
       * Four checks in order: view, URI, caption, activity; the first unset one throws
       * IllegalStateException.
       */
      @Override
      public TaggingActivity.EditComponent build() {
        Preconditions.checkBuilderRequirement(taggingView, TaggingPresenter.TaggingView2.class);
        Preconditions.checkBuilderRequirement(uri, Uri.class);
        Preconditions.checkBuilderRequirement(caption, String.class);
        Preconditions.checkBuilderRequirement(baseActivity, BaseActivity.class);
        return new TaggingPublishComponentImpl(
            publishComponentImpl, taggingView, uri, caption, baseActivity);
      }
    }
  }

  /**
   * Child for SelectPublishSourceActivity: needs only the activity, creates no providers and
   * injects no RequestManager.
   */
  private static final class SelectPublishSourceComponentImpl
      implements SelectPublishSourceActivity.Component {
    private final PublishComponentImpl publishComponentImpl;

    private final BaseActivity baseActivity;

    private final SelectPublishSourceComponentImpl selectPublishSourceComponentImpl = this;

    private PostNavigator postNavigator() {
      return new PostNavigator(
          baseActivity,
          Preconditions.checkNotNullFromComponent(publishComponentImpl.domainModule.permissions()));
    }

    /**
     * Writes three members: a new PostNavigator, the parent's navigator factory and the tag
     * repository as tracker.
     */
    private SelectPublishSourceActivity injectActivity(SelectPublishSourceActivity instance) {
      SelectPublishSourceActivity_MembersInjector.injectSourceNavigator(instance, postNavigator());
      // The injector method named injectSourcePresenter receives the parent's navigator factory as is.
      SelectPublishSourceActivity_MembersInjector.injectSourcePresenter(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.imageModule.postCreateNavigatorFactory()));
      SelectPublishSourceActivity_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNullFromComponent(
              publishComponentImpl.domainModule.tagRepository()));
      return instance;
    }

    /**
     * Each inject builds a new PostNavigator; the other two values are fetched again from the
     * parents.
     */
    @Override
    public void inject(SelectPublishSourceActivity activity) {
      injectActivity(activity);
    }

    /**
     * No initialize step, so nothing here is cached.
     */
    private SelectPublishSourceComponentImpl(
        PublishComponentImpl publishComponentImpl, BaseActivity baseActivityParam) {
      this.publishComponentImpl = publishComponentImpl;
      this.baseActivity = baseActivityParam;
    }

    private static final class SelectPublishSourceComponentBuilder
        implements SelectPublishSourceActivity.Component.Builder {
      private final PublishComponentImpl publishComponentImpl;

      private BaseActivity baseActivity;

      private SelectPublishSourceComponentBuilder(PublishComponentImpl publishComponentImpl) {
        this.publishComponentImpl = publishComponentImpl;
      }

      /**
       * Accepts any AppCompatActivity but casts it to BaseActivity: null throws
       * NullPointerException from checkNotNull first, and any other activity type throws
       * ClassCastException here, before build().
       */
      @Override
      public SelectPublishSourceComponentBuilder activity(androidx.appcompat.app.AppCompatActivity baseActivityParam) {
        this.baseActivity = (BaseActivity) Preconditions.checkNotNull(baseActivityParam);
        return this;
      }

      @Override
      public SelectPublishSourceActivity.Component build() {
        // The only check needed, since the activity is the sole input.
        Preconditions.checkBuilderRequirement(baseActivity, BaseActivity.class);
        return new SelectPublishSourceComponentImpl(publishComponentImpl, baseActivity);
      }
    }
  }

  /**
   * Serves one VelvoZoFragment; its lifecycle comes from the host activity, not from
   * the fragment.
   */
  private static final class VelvoZoComponentImpl
      implements VelvoZoFragment.VelvoZoComponent {
    /**
     * The root whose domainModule supplies the auth service for analytics.
     */
    private final PublishComponentImpl publishComponentImpl;

    private final BaseActivity baseActivity;

    private final VelvoZoView view;

    private final VelvoZoComponentImpl velvoZoComponentImpl = this;

    /**
     * New PopupAnalytics per call, wrapping the auth service from domainModule.
     */
    private PopupAnalytics popupAnalytics() {
      return new PopupAnalytics(
          Preconditions.checkNotNullFromComponent(publishComponentImpl.domainModule.authService()));
    }

    /**
     * The presenter pairs the fragment's view with fresh analytics.
     */
    private VelvoZoPresenter velvoZoPresenter() {
      return new VelvoZoPresenter(view, popupAnalytics());
    }

    private Lifecycle lifecycle() {
      return LifecycleFactory.provideLifecycle(baseActivity);
    }

    /**
     * Writes the presenter, then a Lifecycle through injectLifecycleOwner; a repeat inject
     * replaces the presenter.
     */
    private VelvoZoFragment injectFragment(VelvoZoFragment instance) {
      VelvoZoInjector.injectPresenter(instance, velvoZoPresenter());
      VelvoZoInjector.injectLifecycleOwner(instance, lifecycle());
      return instance;
    }

    @Override
    public void inject(VelvoZoFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Stores the view and activity without an initialize step; nothing is cached.
     */
    private VelvoZoComponentImpl(
        PublishComponentImpl publishComponentImpl,
        VelvoZoView viewParam,
        BaseActivity baseActivityParam) {
      this.publishComponentImpl = publishComponentImpl;
      this.baseActivity = baseActivityParam;
      this.view = viewParam;
    }

    /**
     * Needs the view and the activity; setters reject null at once.
     */
    private static final class VelvoZoComponentBuilder
        implements VelvoZoFragment.VelvoZoComponent.Builder {
      private final PublishComponentImpl publishComponentImpl;

      private VelvoZoView view;

      private BaseActivity activity;

      private VelvoZoComponentBuilder(PublishComponentImpl publishComponentImpl) {
        this.publishComponentImpl = publishComponentImpl;
      }

      @Override
      public VelvoZoComponentBuilder setView(VelvoZoView viewParam) {
        this.view = Preconditions.checkNotNull(viewParam);
        return this;
      }

      @Override
      public VelvoZoComponentBuilder setActivity(BaseActivity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      /**
       * The view is checked before the activity; the first unset one throws IllegalStateException.
       */
      @Override
      public VelvoZoFragment.VelvoZoComponent build() {
        Preconditions.checkBuilderRequirement(view, VelvoZoView.class);
        Preconditions.checkBuilderRequirement(activity, BaseActivity.class);
        return new VelvoZoComponentImpl(publishComponentImpl, view, activity);
      }
    }
  }

  /**
   * Collects nine parent components; each setter stores one slot and returns this for chaining,
   * and a second call replaces the earlier value.
   */
  private static final class PublishComponentBuilder implements PublishComponent.Builder {
    private AbTestComponent abTestComponent;

    private app.component.AppComponent analyticsModule;

    private ApplicationComponent networkModule;

    private CoreComponent sessionModule;

    private PostCreateComponent imageModule;

    private AppComponent domainModule;

    private HashtagComponent storageModule;

    private NetworkProvider networkProvider;

    private DomainEventsComponent domainEventsComponent;

    private PublishComponentBuilder() {}

    /**
     * Stores the AbTestComponent slot; as with the other setters, the slot is chosen by parameter
     * type, not by method name.
     */
    @Override
    public PublishComponentBuilder withNavigationComponent(AbTestComponent abTestComponentParam) {
      this.abTestComponent = Preconditions.checkNotNull(abTestComponentParam);
      return this;
    }

    /**
     * Stores the app.component.AppComponent, a different type from the imported AppComponent set
     * by withAppComponent.
     */
    @Override
    public PublishComponentBuilder withDataComponent(app.component.AppComponent analyticsModuleParam) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModuleParam);
      return this;
    }

    @Override
    public PublishComponentBuilder withActivityComponent(ApplicationComponent networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    /**
     * One of three overloads of with(), chosen at compile time by argument type; a bare null
     * argument would not compile because it matches all three.
     */
    @Override
    public PublishComponentBuilder with(CoreComponent sessionModuleParam) {
      this.sessionModule = Preconditions.checkNotNull(sessionModuleParam);
      return this;
    }

    @Override
    public PublishComponentBuilder withPresenterComponent(PostCreateComponent imageModuleParam) {
      this.imageModule = Preconditions.checkNotNull(imageModuleParam);
      return this;
    }

    /**
     * Stores the imported AppComponent that children read for permissions, the tag repository and
     * the auth service.
     */
    @Override
    public PublishComponentBuilder withAppComponent(AppComponent domainModuleParam) {
      this.domainModule = Preconditions.checkNotNull(domainModuleParam);
      return this;
    }

    @Override
    public PublishComponentBuilder withAnalyticsComponent(HashtagComponent storageModuleParam) {
      this.storageModule = Preconditions.checkNotNull(storageModuleParam);
      return this;
    }

    @Override
    public PublishComponentBuilder with(NetworkProvider networkProviderParam) {
      this.networkProvider = Preconditions.checkNotNull(networkProviderParam);
      return this;
    }

    @Override
    public PublishComponentBuilder with(DomainEventsComponent domainEventsComponentParam) {
      this.domainEventsComponent = Preconditions.checkNotNull(domainEventsComponentParam);
      return this;
    }

    /**
     * Nine checks in declared order; the first unset slot throws IllegalStateException naming its
     * class, so nothing is built with a missing parent.
     */
    @Override
    public PublishComponent build() {
      Preconditions.checkBuilderRequirement(abTestComponent, AbTestComponent.class);
      Preconditions.checkBuilderRequirement(analyticsModule, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(sessionModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(imageModule, PostCreateComponent.class);
      Preconditions.checkBuilderRequirement(domainModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(storageModule, HashtagComponent.class);
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(domainEventsComponent, DomainEventsComponent.class);
      // Each build() yields an independent root with its own provider chain and repository.
      return new PublishComponentImpl(
          abTestComponent,
          analyticsModule,
          networkModule,
          sessionModule,
          imageModule,
          domainModule,
          storageModule,
          networkProvider,
          domainEventsComponent);
    }
  }
}
