/*
 * Lets the user pick a photo source from two tabs: index 0 opens the camera and index 1 shows a
 * library view as content above the tabs. A camera shot is written to a new file, then passed to
 * the captured-image screen, and that screen's result opens tagging. The selected tab and the
 * pending photo file are saved and restored across recreation. Permission results, activity
 * results and back presses go to the current content first. An arrow rotates when a tab is
 * reselected, and its running animator is kept in the arrow's tag so that it can be cancelled.
 */
package com.b21.feature.publish.presentation.publish

import app.analytics2.TaggingEventTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.core.ActivityResultListener
import app.core.BackPressHandler
import bindings.bindView
import app.publish.di.PublishComponentProvider
import com.b21.feature.publish.R
import com.google.android.material.tabs.TabLayout
import dagger.BindsInstance
import dagger.Subcomponent
import java.io.File
import javax.inject.Inject
import app.media2.createImageFile
import postcreate.PostCreateNavigator
import postcreate.PostNavigator

class SelectPublishSourceActivity : base.BaseActivity() {

  @Inject lateinit var navigator: PostNavigator
  @Inject lateinit var outNavigator: PostCreateNavigator.Factory
  @Inject lateinit var eventManager: TaggingEventTracker

  private val root: LinearLayout by bindView(R.id.root)
  private val tabLayout: TabLayout by bindView(R.id.tab_layout)
  private val arrow: ImageView by bindView(R.id.arrow)

  /**
   * Holds the file the camera writes to. It is set just before the camera opens and cleared once
   * the camera result is handled.
   */
  private var currentPhoto: File? = null
  /**
   * Never holds the camera tab, so after a camera round trip the code can return to the last
   * non-camera tab.
   */
  private lateinit var selectedTab: TabLayout.Tab
  private lateinit var libraryTab: TabLayout.Tab
  private lateinit var cameraTab: TabLayout.Tab

  interface Resettable {
    fun reset()
  }

  companion object {

    private const val STATE_SELECTED_TAB_POSITION = "STATE_SELECTED_TAB_POSITION"
    private const val STATE_CURRENT_PHOTO = "STATE_CURRENT_PHOTO"
    private const val REQUEST_CODE_OPEN_CAMERA = 1
    private const val REQUEST_CODE = 2

    fun newIntent(context: Context) = Intent(context, SelectPublishSourceActivity::class.java)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    setContentView(R.layout.activity_select_publish_source)

    val component = (applicationContext as PublishComponentProvider).publishComponent
        .selectPublishSourceComponentBuilder()
        .activity(this)
        .build()
    component.inject(this)

    // Assumes the layout has the camera tab at index 0 and the library tab at index 1. The !!
    // throws if either tab is missing.
    cameraTab = tabLayout.getTabAt(0)!!
    libraryTab = tabLayout.getTabAt(1)!!
    selectedTab = if (savedInstanceState == null) libraryTab else tabLayout.getTabAt(savedInstanceState.getInt(STATE_SELECTED_TAB_POSITION))!!

    currentPhoto = savedInstanceState?.getString(STATE_CURRENT_PHOTO)?.let(::File)

    // The tab is selected before the listener is attached, so the listener does not fire. That is
    // why selectTab is called explicitly on the next line.
    selectedTab.select()
    selectTab(selectedTab)

    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

      override fun onTabReselected(tab: TabLayout.Tab) {
        rotateArrow()
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        // The camera tab is not stored because it only launches an external screen, and the
        // previous tab must be restored afterwards.
        if (tab != cameraTab) selectedTab = tab
        selectTab(tab)
      }
    })
  }

  /**
   * Replaces any previous content view, found by its id, with a view placed at index 0. Its zero
   * height and weight of 1 make it fill the space left above the tab layout.
   */
  private fun setContent(view: View) {
    root.findViewById<View?>(R.id.content)?.let { oldContent ->
      root.removeView(oldContent)
    }
    view.id = R.id.content
    root.addView(view, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
  }

  private fun currentContent(): View? = root.findViewById<View?>(R.id.content)

  private fun selectTab(tab: TabLayout.Tab) {
    when (tab) {
      cameraTab -> {
        // The file is stored before the camera launches so that onActivityResult can find it, even
        // after the activity is recreated.
        val file = createImageFile(this)
        currentPhoto = file
        navigator.openCamera(REQUEST_CODE_OPEN_CAMERA, file)
        arrow.visibility = View.INVISIBLE
      }
      libraryTab -> {
        setContent(PublishView.create(this))
        arrow.visibility = View.VISIBLE
        (arrow.tag as? Animator)?.cancel()
        arrow.rotation = 0f
      }
      else -> throw RuntimeException()
    }
  }

  private fun rotateArrow() {
    (currentContent() as? Resettable)?.reset()
    (arrow.tag as? Animator)?.cancel()
    // Toggles the arrow between 0 and 180 degrees. During an animation the rotation is partway,
    // which is not 0, so the arrow heads back to 0.
    val animator = ObjectAnimator.ofFloat(arrow, View.ROTATION, if (arrow.rotation != 0f) 0f else 180f)
    animator.start()
    arrow.tag = animator
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    (root.findViewById<View?>(R.id.content) as? ActivityCompat.OnRequestPermissionsResultCallback)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The comparison with true also treats a missing content view or a non-listener content as not
    // handled.
    val handled = (currentContent() as? ActivityResultListener)?.onActivityResult2(requestCode, resultCode, data) == true
    if (handled) return
    when (requestCode) {
      REQUEST_CODE_OPEN_CAMERA -> {
        // After a recreation the restored tab is already selected, and select() on it would only
        // count as a reselect. In that case the content is rebuilt directly.
        if (selectedTab.isSelected) selectTab(selectedTab) else selectedTab.select()
        val file = currentPhoto!!
        if (resultCode == Activity.RESULT_OK) {
          val uri = Uri.fromFile(file)
          outNavigator.createNavigator(this).showCapturedImage(REQUEST_CODE, uri, file)
        } else {
          // A cancelled or failed capture leaves an unused file, which is deleted.
          file.delete()
        }
        currentPhoto = null
      }
      REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
        eventManager.logPostImageSelected(TaggingEventTracker.ImageSource.Camera)
        // The aspect ratio defaults to 0 if the result lacks the extra. The !! calls throw if the
        // result carries no Intent or no Uri.
        navigator.openTagging(data!!.data!!, data.getFloatExtra("EXTRA_ASPECT_RATIO", 0f), "")
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onBackPressed() {
    // If the content consumes the back press, the arrow is animated back to 0 degrees instead of
    // leaving the screen.
    val handled = (currentContent() as? BackPressHandler)?.onBackPressed() == true
    if (handled) {
      (arrow.tag as? Animator)?.cancel()
      val animator = ObjectAnimator.ofFloat(arrow, View.ROTATION, 0f)
      animator.start()
      arrow.tag = animator
      return
    }
    eventManager.logPostAbandoned()
    super.onBackPressed()
  }

  override fun onResume() {
    super.onResume()
    // The fullscreen flag is set again on every resume, not only in onCreate.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(STATE_SELECTED_TAB_POSITION, selectedTab.position)
    // The stored path is null when no capture is pending, so nothing is restored in that case.
    outState.putString(STATE_CURRENT_PHOTO, currentPhoto?.absolutePath)
  }

  /**
   * Dagger subcomponent built in onCreate with the activity bound as an AppCompatActivity.
   */
  @Subcomponent
  interface Component {

    @Subcomponent.Builder
    interface Builder {

      @BindsInstance
      fun activity(activity: AppCompatActivity): Builder

      fun build(): Component
    }

    fun inject(activity: SelectPublishSourceActivity)
  }

}
