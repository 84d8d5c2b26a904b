/*
 * Turns taps and dismissals of push notifications into presenter calls. The companion builds the
 * four kinds of broadcast Intent that PushNotificationHelper wraps in PendingIntents. Each one
 * carries an IntentAction extra, and the single-notification ones also carry the message id and
 * routing fields. onReceive injects a PushNotificationDeleter, reads the action back and
 * dispatches to the matching presenter method. The extra keys and the NotificationType ordinal
 * written by the builders must match what onReceive reads.
 */
package com.zenrizo.clean.presentation.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import notification.NotificationType
import app.push.inject.PushNotificationDeleter
import app.push.inject.notificationComponent
import javax.inject.Inject

open class OpenedPushBroadcastReceiver : BroadcastReceiver() {

  interface Component {
    fun inject(receiver: OpenedPushBroadcastReceiver)

    interface Builder {
      fun build(): Component
    }
  }

  /**
   * Parcelable enum carried as the EXTRA_ACTION extra. It is written as its ordinal, so the writer
   * and the reader rely on the same constant order.
   */
  enum class IntentAction : Parcelable {

    OPEN_REGULAR,
    OPEN_GROUP,
    DELETE_REGULAR,
    DELETE_GROUP;

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(ordinal)
    }

    companion object {

      @JvmField val CREATOR: Parcelable.Creator<IntentAction> = object : Parcelable.Creator<IntentAction> {
        override fun createFromParcel(source: Parcel): IntentAction? {
          // Reads back the ordinal written by writeToParcel, e.g. 2 gives values()[2],
          // DELETE_REGULAR; a negative value gives null.
          val position = source.readInt()
          return if (position >= 0) values()[position] else null
        }

        override fun newArray(size: Int): Array<IntentAction?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  companion object {

    // Each intent carries its action's name as the Intent action: PendingIntent matching ignores
    // extras, so an open and a delete intent made in the same millisecond stay apart.
    fun openRegularIntent(context: Context,
                          type: NotificationType,
                          messageId: String,
                          username: String?,
                          postId: String?,
                          closetId: String?): Intent {
      val intent = Intent(IntentAction.OPEN_REGULAR.name, null, context, OpenedPushBroadcastReceiver::class.java)
      intent.putExtra(EXTRA_USER, username)
      intent.putExtra(EXTRA_POST, postId)
      intent.putExtra(EXTRA_CLOSET_ID, closetId)
      // The type travels as its ordinal and is turned back into a NotificationType by index in
      // onReceive.
      intent.putExtra(EXTRA_TYPE, type.ordinal)
      intent.putExtra(EXTRA_MESSAGE_ID, messageId)
      // The cast selects the Parcelable overload of putExtra; without it the call would be
      // ambiguous, since the enum is also Serializable.
      intent.putExtra(EXTRA_ACTION, IntentAction.OPEN_REGULAR as Parcelable)
      return intent
    }

    fun openGroupIntent(context: Context): Intent {
      val intent = Intent(IntentAction.OPEN_GROUP.name, null, context, OpenedPushBroadcastReceiver::class.java)
      intent.putExtra(EXTRA_ACTION, IntentAction.OPEN_GROUP as Parcelable)
      return intent
    }

    fun deleteRegularIntent(context: Context, messageId: String): Intent {
      val intent = Intent(IntentAction.DELETE_REGULAR.name, null, context, OpenedPushBroadcastReceiver::class.java)
      intent.putExtra(EXTRA_ACTION, IntentAction.DELETE_REGULAR as Parcelable)
      intent.putExtra(EXTRA_MESSAGE_ID, messageId)
      return intent
    }

    fun deleteGroupIntent(context: Context): Intent {
      val intent = Intent(IntentAction.DELETE_GROUP.name, null, context, OpenedPushBroadcastReceiver::class.java)
      intent.putExtra(EXTRA_ACTION, IntentAction.DELETE_GROUP as Parcelable)
      return intent
    }

    private val EXTRA_ACTION = "EXTRA_ACTION"

    private val EXTRA_POST = "EXTRA_POST"
    private val EXTRA_USER = "EXTRA_USER"
    private val EXTRA_CLOSET_ID = "EXTRA_CLOSET_ID"
    private val EXTRA_TYPE = "EXTRA_TYPE"
    private val EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID"
  }

  @Inject open lateinit var presenter: PushNotificationDeleter

  private var context: Context? = null

  override fun onReceive(context: Context, intent: Intent) {
    // Injection runs on every broadcast, before presenter is first read below.
    context.notificationComponent
        .openedPushReceiverBuilder()
        .build()
        .inject(this)

    this.context = context
    // The action was put as a Parcelable; reading it through getSerializableExtra and casting
    // works because the enum is Serializable as well.
    when (intent.getSerializableExtra(EXTRA_ACTION) as IntentAction) {
      IntentAction.OPEN_REGULAR -> {
        val username: String? = intent.getStringExtra(EXTRA_USER)
        val postId: String? = intent.getStringExtra(EXTRA_POST)
        val closetId: String? = intent.getStringExtra(EXTRA_CLOSET_ID)
        val type = NotificationType.values()[intent.getIntExtra(EXTRA_TYPE, -1)]
        // openRegularIntent always stores a non-null messageId, so the non-null assertion holds
        // for intents built there.
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)!!
        presenter.onNotificationTapped(messageId, username, postId, closetId, type)
      }
      // A tap on the group summary goes to onClearAllClicked, while swiping the summary away
      // reaches onDeleteAllClicked.
      IntentAction.OPEN_GROUP -> presenter.onClearAllClicked()
      IntentAction.DELETE_REGULAR -> {
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)!!
        presenter.onDeleteClicked(messageId)
      }
      IntentAction.DELETE_GROUP -> presenter.onDeleteAllClicked()
      else -> {
      }
    }
  }
}
