/*
 * Builds a post grid screen as a CoordinatorLayout whose fields are filled by a Dagger
 * subcomponent. CombineKey.createView gets a combine builder from the hosting activity and
 * supplies the product id. Factory.create then adds ViewModule, injects the view and only
 * afterwards calls initView, because initView reads the injected fields. The presenter drives the
 * view through the ProfileGridView methods. It receives scroll positions, taps and load-more
 * requests from the view, and lifecycle events while the view is attached.
 */
package app.combine

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.bindView
import app.di2.ActivityUtilsProvider
import app.di3.ObjectWatcher
import app.navigation.Navigator
import app.resources.LayoutIds
import com.zenrizo.R
import app.resources.StringIds
import app.ui.factory.UuidViewFactory
import app.widget.PostsAdapter
import app.widget.SpacingDecoration
import com.zenrizo.clean.presentation.profile.grid.AbstractGridPresenter
import com.zenrizo.clean.presentation.profile.grid.CombineGridPresenter
import com.bumptech.glide.RequestManager
import com.pnikosis.materialishprogress.ProgressWheel
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import userline.data.Post

class CombineGridLayout(context: Context) :
  CoordinatorLayout(context), ProfileGridView, PostsAdapter.PostListener {

  /**
   * With CombineModule installed, this is the CombineGridPresenter instance.
   */
  @Inject lateinit var presenter: AbstractGridPresenter
  @Inject lateinit var lifecycle: Lifecycle
  @Inject lateinit var refWatcher: ObjectWatcher
  @Inject lateinit var navigator: Navigator
  /**
   * initView gives the adapter half of this and rounds down, so 4 gives 2 and 5 also gives 2.
   */
  @JvmField @Inject var spanCount: Int = 0
  @Inject internal lateinit var requestManager: RequestManager

  private val toolbar: Toolbar by bindView(R.id.toolbar)
  private val noPostsTV: TextView by bindView(R.id.noPostsText)
  private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
  private val swipe: SwipeRefreshLayout by bindView(R.id.swipeRefresh)
  private val loader: ProgressWheel by bindView(R.id.loader)
  /**
   * This subject is hot, so positions emitted before anything subscribes are lost.
   */
  private val recyclerViewPublisher = PublishSubject.create<Int>()
  /**
   * This is assigned only in initView, so using it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var newPostsAdapter: PostsAdapter

  fun initView() {
    // The bound child views exist only after this inflation, so it has to come first.
    LayoutInflater.from(context).inflate(LayoutIds.combineGrid, this, true)
    swipe.setOnRefreshListener { presenter.retry() }
    val halfSpan = spanCount / 2
    newPostsAdapter = PostsAdapter(requestManager, this, halfSpan)
    val layoutManager = GridLayoutManager(context, 2)
    layoutManager.setOrientation(GridLayoutManager.VERTICAL)
    // The grid has two columns, so a return of 2 spans the whole row and 1 shares the row.
    layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        val spanType = newPostsAdapter.spanSize(position)
        // type 2 fills the whole row, everything else takes one column
        return when (spanType) {
          1 -> 1
          2 -> 2
          else -> 1
        }
      }
    })
    recyclerView.setLayoutManager(layoutManager)
    // This is the dimension resource id, not a pixel size.
    val offset = R.dimen.grid
    recyclerView.addItemDecoration(SpacingDecoration(context, offset))
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // When nothing is laid out this is RecyclerView.NO_POSITION, so subscribers can receive
        // -1.
        recyclerViewPublisher.onNext(layoutManager.findLastVisibleItemPosition())
      }
    })
    toolbar.setNavigationOnClickListener { navigator.goBack() }
    toolbar.setTitle(StringIds.combineTitle)
  }

  override fun showProgress() {
    loader.visibility = View.VISIBLE
  }

  override fun hideProgress() {
    noPostsTV.visibility = View.VISIBLE
    recyclerView.visibility = View.GONE
    loader.visibility = View.GONE
  }

  override fun showItems(posts: List<Post>, more: Boolean) {
    noPostsTV.visibility = View.GONE
    loader.visibility = View.GONE
    recyclerView.visibility = View.VISIBLE
    // The posts are set before the first attach, so the first layout already binds the full list.
    newPostsAdapter.setPosts(posts, more)
    // The adapter is attached only once, so later calls update it instead of replacing it.
    if (recyclerView.adapter == null) {
      recyclerView.adapter = newPostsAdapter
    }
  }

  /**
   * LATEST keeps only the newest position when the subscriber falls behind.
   */
  override fun getRecyclerObservable() = recyclerViewPublisher.toFlowable(BackpressureStrategy.LATEST)

  override fun onPostClick(postId: String) = presenter.onPostClick(postId)

  override fun onLoadMore() = presenter.loadMore()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The presenter gets lifecycle callbacks only while the view is attached to a window.
    lifecycle.addObserver(presenter)
  }

  override fun onDetachedFromWindow() {
    lifecycle.removeObserver(presenter)
    super.onDetachedFromWindow()
    // Watching happens last, after the presenter is removed and the view is detached.
    refWatcher.watch(this)
  }

  override fun setTitle(title: String) = toolbar.setTitle(title)

  override fun showNoItems() {
    swipe.isRefreshing = false
  }

  override fun clearItems() {
    toolbar.setTitle(StringIds.resetTitle)
  }

  /**
   * ViewModule exposes this view as ProfileGridView, so a presenter can be built against it.
   */
  @Subcomponent(modules = arrayOf(ViewModule::class))
  interface Component {

    @Subcomponent.Builder
    interface ComponentBuilder {
      fun setModule(module: ViewModule): ComponentBuilder
      fun build(): Component
    }

    fun inject(view: CombineGridLayout)
  }

  @Module
  class ViewModule(private val fragment: CombineGridLayout) {

    @Provides
    fun provideView(): ProfileGridView {
      return fragment
    }
  }

  /**
   * This extends Component so that Factory.create accepts its builder; both setModule overloads
   * must be called.
   */
  @Subcomponent(modules = arrayOf(CombineModule::class))
  interface CombineComponent : Component {

    @Subcomponent.Builder
    interface CombineComponentBuilder : Component.ComponentBuilder {
      fun setModule(module: CombineModule): CombineComponentBuilder
    }
  }

  @Module
  class CombineModule(private val productId: String) {

    /**
     * This binds the abstract presenter type to the combine implementation.
     */
    @Provides fun providePresenter(presenter: CombineGridPresenter): AbstractGridPresenter {
      return presenter
    }

    /**
     * This exposes the product id as an unqualified String binding in this subcomponent.
     */
    @Provides fun provideProductId(): String {
      return productId
    }
  }

  @Parcelize
  data class CombineKey(private val productId: String): UuidViewFactory<CombineGridLayout>() {
    override fun createView(activity: Activity, parent: ViewGroup): CombineGridLayout {
      // The cast throws ClassCastException if the activity does not implement
      // ActivityUtilsProvider.
      val builder =
        (activity as ActivityUtilsProvider).activityUtils.combineComponentBuilder().setModule(CombineModule(productId))
      return CombineGridLayout.create(activity, builder)
    }
  }

  companion object Factory {

    /**
     * ViewModule needs the instance first, then injection fills the lateinit fields that initView
     * reads.
     */
    fun create(context: Context, builder: Component.ComponentBuilder): CombineGridLayout {
      val view = CombineGridLayout(context)
      val component = builder.setModule(ViewModule(view)).build()
      component.inject(view)
      view.initView()
      return view
    }
  }
}
