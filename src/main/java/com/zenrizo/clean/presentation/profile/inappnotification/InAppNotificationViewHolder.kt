/*
 * Binds in-app notification data into RecyclerView rows, with one holder kind each for follow,
 * plain text, marketing image and social activity notifications. Each bind builds a styled
 * spannable from the notification text, appends a relative-time date span, and passes that date
 * span to a CustomEllipsisTextView as its ellipsisSpannable. Each bind also sets the row
 * background through the shared backgroundColorFor. Images load through the injected Glide
 * RequestManager, and taps reach the adapter's OnNotificationClickListener as NotificationAction
 * values. The adapter must call the bind overload that matches each holder's notification subtype.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.RelativeTimeFormatter
import app.extensions.clickable
import app.extensions.foregroundColor
import app.extensions.isFollowing
import app.extensions.replaceSpan
import app.extensions.textAppearance
import app.notification2.FollowType
import app.notification2.InAppNotification.FollowNotification
import app.notification2.InAppNotification.MarketingNotification
import app.notification2.InAppNotification.SocialActivityNotification
import app.notification2.InAppNotification.TextNotification
import app.notification2.NotificationType
import app.profiles.FollowingState
import app.widget.ClickableLinkSpan
import com.zenrizo.R
import com.zenrizo.clean.presentation.base.view.CustomEllipsisTextView
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationAdapter.OnNotificationClickListener
import com.bumptech.glide.RequestManager
import androidx.core.content.ContextCompat
import bindings.bindView

/**
 * There is one holder per notification kind, and each binds only its own InAppNotification subtype.
 */
sealed class InAppNotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  /**
   * Row for a follow notification: text with a tappable username, a follow button and an avatar.
   */
  class FollowViewHolder(
    itemView: View,
    private val requestManager: RequestManager
  ) : InAppNotificationViewHolder(itemView) {

    private val textView: CustomEllipsisTextView by bindView(R.id.text_w)
    private val followBtnView: Button by bindView(R.id.btn_follow)
    private val profilePictureView: ImageView by bindView(R.id.photo)
    private val parentView: ConstraintLayout by bindView(R.id.root)

    fun bind(
      notification: FollowNotification,
      listener: OnNotificationClickListener,
      isUnread: Boolean
    ) {
      val userPhoto = notification.userImage
      val username = notification.username
      // Both message variants are built on every bind, but only the one picked by mediaTypeFormat
      // is shown.
      val followMessage = itemView.context.getString(R.string.notification_follow_new, username)
      val followMediaMessage =
        itemView.context.getString(R.string.notification_follow_through_media, notification.socialMediaName, username)
      // FollowType.FOLLOW maps to 1 and selects followMessage; any other FollowType maps to 0 and
      // selects followMediaMessage, which also names the social media source.
      val mediaTypeFormat = if (notification.type == FollowType.FOLLOW) 1 else 0
      val date = notification.dateTime
      val formattedDate = RelativeTimeFormatter.formatTimeAgo(date, itemView.resources)

      // Button look is set on every bind, so a recycled holder never keeps the previous row's
      // follow state.
      applyFollowState(notification.followingState)

      // Background is reapplied each bind for the same reason: recycled rows keep their old color
      // otherwise.
      parentView.setBackgroundColor(backgroundColorFor(isUnread))

      val usernameSpan = username
        .textAppearance(itemView.context, R.style.PuntoWhiteRegular)
        .foregroundColor(itemView.context, R.color.notification_text_gold)
        .clickable {
          listener.onNotificationClick(NotificationAction.UserAction(username, notification.id))
        }

      val bodySpan = (if (mediaTypeFormat == 0) followMediaMessage else followMessage)
        .textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_gold)
      // The plain username inside the message is swapped for the gold clickable username span, so
      // tapping the name sends a UserAction.
      bodySpan.replaceSpan(username, usernameSpan)

      val dateSpan = formattedDate.textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_date)

      // Layout is body, one space, then the date, so the date always ends the text.
      val cleanText = SpannableStringBuilder(bodySpan).append(" ").append(dateSpan)

      // Link movement is enabled here because the text holds a clickable span; TextViewHolder has
      // none and skips it.
      ClickableLinkSpan.applyLinkMovement(textView)

      // The date span is given to the view as its ellipsisSpannable as well as being part of the
      // text.
      textView.ellipsisSpannable = dateSpan
      textView.text = cleanText
      // The avatar shows the placeholder while loading and on error, so a missing image URL still
      // fills the slot.
      requestManager
        .load(userPhoto)
        .centerCrop()
        .apply(imaging.ImageOptions.create())
        .error(R.drawable.avatar_placeholder)
        .placeholder(R.drawable.avatar_placeholder).into(profilePictureView)
      // The whole notification goes to the listener; the holder does not change the button itself,
      // so the new state appears only when the row is rebound with an updated followingState.
      followBtnView.setOnClickListener {
        listener.onNotificationClick(NotificationAction.FollowAction(notification))
      }
      profilePictureView.setOnClickListener {
        listener.onNotificationClick(NotificationAction.UserAction(username, notification.id))
      }
    }

    /**
     * Following shows a black background, the "following" label and gold text; not following shows
     * a gold background, the "follow" label and black text.
     */
    private fun applyFollowState(
      followingState: FollowingState
    ) {
      val isFollowing = followingState.isFollowing()

      val followButtonBg: Int
      val followButtonText: Int
      val followButtonTextColor: Int

      if (isFollowing) {
        followButtonBg = R.drawable.ic_background_follow_button_black
        followButtonText = R.string.following
        followButtonTextColor = R.color.gold
      } else {
        followButtonBg = R.drawable.ic_background_follow_button_gold
        followButtonText = R.string.follow
        followButtonTextColor = R.color.black
      }

      followBtnView.background = ContextCompat.getDrawable(itemView.context, followButtonBg)
      followBtnView.text = itemView.context.getString(followButtonText)
      followBtnView.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, followButtonTextColor))
    }
  }

  /**
   * Row with text and date only; it takes no listener and registers no click handlers.
   */
  class TextViewHolder(
    itemView: View
  ) : InAppNotificationViewHolder(itemView) {

    private val textView: CustomEllipsisTextView by bindView(R.id.text_w)
    private val parentView: ConstraintLayout by bindView(R.id.root)

    fun bind(
      notification: TextNotification,
      isUnread: Boolean
    ) {
      val date = notification.dateTime
      val formattedDate = RelativeTimeFormatter.formatTimeAgo(date, itemView.resources)

      val bodySpan = notification.text
        .textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_gold)

      val dateSpan = formattedDate
        .textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_date)

      val cleanText = SpannableStringBuilder(bodySpan).append(" ").append(dateSpan)

      textView.ellipsisSpannable = dateSpan
      textView.text = cleanText
      parentView.setBackgroundColor(backgroundColorFor(isUnread))
    }
  }

  /**
   * Marketing row with optional text, an image, and a tap that opens a closet or a post.
   */
  class ImageViewHolder(
    itemView: View,
    private val requestManager: RequestManager
  ) : InAppNotificationViewHolder(itemView) {

    private val textView: CustomEllipsisTextView by bindView(R.id.text_w)
    private val imageView: ImageView by bindView(R.id.image)
    private val parentView: ConstraintLayout by bindView(R.id.root)

    fun bind(
      notification: MarketingNotification,
      listener: OnNotificationClickListener,
      isUnread: Boolean
    ) {
      val date = notification.dateTime
      val formattedDate = RelativeTimeFormatter.formatTimeAgo(date, itemView.resources)

      val bodySpan = notification.text?.textAppearance(itemView.context, R.style.PuntoWhiteLight)
        ?.foregroundColor(itemView.context, R.color.notification_text_gold)

      val dateSpan = formattedDate
        .textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_date)

      // A null text becomes an empty body, so the row shows just a space and the date.
      val finalSpan = SpannableStringBuilder(bodySpan ?: "").append(" ").append(dateSpan)
      textView.ellipsisSpannable = dateSpan
      textView.text = finalSpan

      parentView.setBackgroundColor(backgroundColorFor(isUnread))
      requestManager
        .load(notification.image)
        .error(R.drawable.avatar_placeholder)
        .placeholder(R.drawable.avatar_placeholder).into(imageView)

      // closetId wins over postId; when both are null the tap does nothing. The listener is
      // replaced on every bind, so a recycled row never keeps an old target.
      itemView.setOnClickListener {
        val menuLevel = notification.closetId
        if (menuLevel != null) {
          listener.onNotificationClick(
            NotificationAction.ClosetAction(menuLevel, notification.id)
          )
        } else {
          val postId = notification.postId
          if (postId != null) {
            listener.onNotificationClick(
              NotificationAction.PostAction(postId, notification.id)
            )
          }
        }
      }

    }
  }

  /**
   * Row for like, comment, save, mention or text activity, with a tappable user, a content image
   * and one shared redirect target.
   */
  class TypedNotificationViewHolder(
    itemView: View,
    private val requestManager: RequestManager
  ) : InAppNotificationViewHolder(itemView) {

    private val textView: CustomEllipsisTextView by bindView(R.id.text_w)
    private val imageView: ImageView by bindView(R.id.image)
    private val profilePictureView: ImageView by bindView(R.id.photo)
    private val parentView: ConstraintLayout by bindView(R.id.root)

    fun bind(
      notification: SocialActivityNotification,
      listener: OnNotificationClickListener,
      isUnread: Boolean
    ) {
      val imageUrl = notification.image
      val userName = notification.username
      val notificationText = buildMessageText(notification)
      val dateTime = notification.dateTime
      val formattedDate = RelativeTimeFormatter.formatTimeAgo(dateTime, itemView.resources)
      // COMMENT and MENTION open the comments through CommentAction, which carries no notification
      // id; LIKE, SAVE and TEXT open the post through PostAction.
      val redirect = if (notification.type == NotificationType.COMMENT || notification.type == NotificationType.MENTION) {
        NotificationAction.CommentAction(notification.postId)
      } else {
        NotificationAction.PostAction(notification.postId, notification.id)
      }

      parentView.setBackgroundColor(backgroundColorFor(isUnread))

      val userNameSpan = userName.textAppearance(itemView.context, R.style.PuntoWhiteRegular).foregroundColor(itemView.context, R.color.notification_text_gold)
        .clickable { listener.onNotificationClick(NotificationAction.UserAction(userName, notification.id)) }

      //"user-name " + "text"
      val restOfMessageClickable = notificationText.subSequence(
        startIndex = notificationText.indexOf(userName) + userName.length,
        endIndex = notificationText.length
      ).let {
        // The clickable part starts just after the first occurrence of the username. For example,
        // "anna liked your post" with username "anna" gives start 0 + 4 = 4, which yields " liked
        // your post".
        it.clickable { listener.onNotificationClick(redirect) }
      }

      val span = notificationText.textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_gold)

      // The name becomes the user link and everything after it becomes the redirect link; any text
      // before the name stays plain.
      span.replaceSpan(userName, userNameSpan)
      span.replaceSpan(
        old = notificationText.subSequence(
          startIndex = notificationText.indexOf(userName) + userName.length,
          endIndex = notificationText.length
        ),
        new = restOfMessageClickable
      )

      // Unlike in the other holders, the date here is clickable and leads to the same redirect.
      val dateSpan = formattedDate.textAppearance(itemView.context, R.style.PuntoWhiteLight)
        .foregroundColor(itemView.context, R.color.notification_text_date)
        .clickable { listener.onNotificationClick(redirect) }
      val finalSpan = SpannableStringBuilder(span).append(" ").append(dateSpan)

      ClickableLinkSpan.applyLinkMovement(textView)
      textView.ellipsisSpannable = dateSpan
      textView.text = finalSpan

      // Two loads: the content image as is, and the user avatar center-cropped with the shared
      // image options.
      requestManager
        .load(imageUrl)
        .error(R.drawable.avatar_placeholder)
        .placeholder(R.drawable.avatar_placeholder).into(imageView)
      requestManager
        .load(notification.userImage)
        .centerCrop()
        .apply(imaging.ImageOptions.create())
        .error(R.drawable.avatar_placeholder)
        .placeholder(R.drawable.avatar_placeholder)
        .into(profilePictureView)

      // Avatar taps open the user; image, row and message taps all use the same redirect.
      profilePictureView.setOnClickListener {
        listener.onNotificationClick(NotificationAction.UserAction(userName, notification.id))
      }
      imageView.setOnClickListener {
        listener.onNotificationClick(redirect)
      }
      itemView.setOnClickListener { listener.onNotificationClick(redirect) }
    }

    /**
     * The when expression covers every NotificationType and returns the message with the username
     * embedded in it. TEXT concatenates the username, a space and the text, and the !! throws when
     * text is null.
     */
    private fun buildMessageText(
      notification: SocialActivityNotification
    ): String {
      return when (notification.type) {
        NotificationType.LIKE -> itemView.context.getString(R.string.notification_like_new, notification.username)
        NotificationType.COMMENT -> itemView.context.getString(R.string.notification_comment_message, notification.username, notification.comment)
        NotificationType.SAVE -> itemView.context.getString(R.string.notification_save_new, notification.username)
        NotificationType.MENTION -> itemView.context.getString(R.string.notification_mention_new, notification.username)
        NotificationType.TEXT -> notification.username + " " + notification.text!!
      }
    }
  }

  /**
   * Shared by all holders: an unread row gets notification_not_read_bg, otherwise black.
   * ContextCompat.getColor turns the resource id into the color int that setBackgroundColor
   * expects.
   */
  fun backgroundColorFor(
    isUnread: Boolean
  ): Int {
    val color = if (isUnread) R.color.notification_not_read_bg else R.color.black
    return androidx.core.content.ContextCompat.getColor(itemView.context, color)
  }
}
