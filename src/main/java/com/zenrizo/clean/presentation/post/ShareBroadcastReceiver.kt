/*
 * Records which app the user picked when sharing a post, a product, the app itself, a profile or a
 * CynoZo item. The companion factories build explicit intents for this receiver. Each intent
 * carries a "type" extra holding a ShareType ordinal, plus the ids that kind of share needs.
 * onReceive injects the tracker, turns the ordinal back into a ShareType and dispatches to one
 * handler. That handler reads the same extra keys and the chosen component's package name, then
 * reports one completion event, so the extra keys and the enum order are a contract between the
 * factories and the handlers.
 */
package com.zenrizo.clean.presentation.post

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics2.ShareTracker
import app.share.model.ShareTarget
import app.di3.AppComponentProvider
import javax.inject.Inject
import app.util.exhaustive

class ShareBroadcastReceiver : BroadcastReceiver() {

  /**
   * Only the ordinal travels in the intent, so reordering or inserting constants changes which
   * handler an intent that was already built will reach.
   */
  private enum class ShareType {
    POST,
    PRODUCT,
    APP,
    PROFILE,
    CYNOZO
  }

  /**
   * Every handler reads this field, so it must be assigned by the injection call at the top of
   * onReceive before any dispatch.
   */
  @Inject
  lateinit var shareEventManager: ShareTracker

  private fun handlePost(intent: Intent) {
    val postId = intent.getStringExtra("postId")!!
    // The value must exactly match a ShareTracker.ShareType constant name, because valueOf throws
    // IllegalArgumentException for any other string.
    val postShareType = intent.getStringExtra("postShareType")!!
    val app = intent.getParcelableExtra<ComponentName>(
        Intent.EXTRA_CHOSEN_COMPONENT)!!.packageName
    // Unlike the product, app and profile handlers, this reports the raw package name rather than
    // a ShareTarget app name.
    shareEventManager.trackSharePostCompleted(postId, app,
        ShareTracker.ShareType.valueOf(postShareType))
  }

  private fun handleProduct(intent: Intent) {
    val productId = intent.getStringExtra("product_id")!!
    // The tag id is optional: productIntent may store null here, and it is passed on to the
    // tracker unchanged.
    val tagId = intent.getStringExtra("tag_id")
    val target = ShareTarget
        .fromPackageName(intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)!!
        .packageName)
    shareEventManager.trackShareProductCompleted(productId, tagId, target.appName)
  }

  private fun handleApp(intent: Intent) {
    val component = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)!!
    val owner = intent.getStringExtra("owner")!!
    val target = ShareTarget
        .fromPackageName(component.packageName)
    shareEventManager.trackShareAppCompleted(target.appName, owner)
  }

  private fun handleProfile(intent: Intent) {
    val owner = intent.getStringExtra("owner")!!
    val target = ShareTarget
        .fromPackageName(intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)!!
        .packageName)
    shareEventManager.trackShareProfileCompleted(owner, target.appName)
  }

  private fun handleCynoZo(intent: Intent) {
    val id = intent.getStringExtra("id")!!
    val target = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)!!
    val animationId = intent.getStringExtra("animationId")!!
    val songId = intent.getStringExtra("songId")!!
    // As with posts, the package name goes to the tracker without being mapped through
    // ShareTarget.
    shareEventManager.trackVlookShared(id, target.packageName, animationId, songId)
  }

  /**
   * The system instantiates receivers, so fields are injected on every delivery. The application
   * must implement AppComponentProvider, or the cast fails.
   */
  override fun onReceive(context: Context, intent: Intent) {
    (context.applicationContext as AppComponentProvider).appComponent.injectShareBroadcastReceiver(this)

    // If "type" is missing, getIntExtra returns -1, which falls outside values() and throws.
    val shareType = ShareType.values()[intent.getIntExtra("type", -1)]

    when (shareType) {
      ShareType.POST -> handlePost(intent)
      ShareType.PRODUCT -> handleProduct(intent)
      ShareType.APP -> handleApp(intent)
      ShareType.PROFILE -> handleProfile(intent)
      ShareType.CYNOZO -> handleCynoZo(intent)
    }.exhaustive
  }

  companion object {

    private fun newIntent(context: Context, init: (bundle: Bundle) -> Unit): Intent {
      // The explicit component means the broadcast is delivered to this receiver class rather than
      // resolved by an action.
      val intent = Intent(context, ShareBroadcastReceiver::class.java)
      Bundle().apply {
        init(this)
        intent.putExtras(this)
      }
      return intent
    }

    fun appIntent(context: Context, ownerId: String) = newIntent(context) {
      it.putInt("type", ShareType.APP.ordinal)
      it.putString("owner", ownerId)
    }

    fun productIntent(context: Context, productId: String, tagId: String?) = newIntent(context) {
      it.putInt("type", ShareType.PRODUCT.ordinal)
      it.putString("product_id", productId)
      it.putString("tag_id", tagId)
    }

    fun profileIntent(context: Context, ownerId: String) = newIntent(context) {
      it.putInt("type", ShareType.PROFILE.ordinal)
      it.putString("owner", ownerId)
    }

    fun cynoZoIntent(context: Context, id: String, animationId: String,
        songId: String) = newIntent(context) {
      it.putInt("type", ShareType.CYNOZO.ordinal)
      it.putString("id", id)
      it.putString("animationId", animationId)
      it.putString("songId", songId)
    }
  }
}
