package com.zenrizo.clean.presentation.profile.inappnotification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.notification2.InAppNotification
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationItem
import com.bumptech.glide.RequestManager
import resources.R
import ui.header.HeaderViewHolder

class InAppNotificationAdapter(
    private val requestManager: RequestManager,
    private val listener: OnNotificationClickListener
) : ListAdapter<InAppNotificationItem, ViewHolder>(DIFF_CALLBACK) {

    enum class NotificationSection {
        TODAY, YESTERDAY, WEEK, OLDER
    }

    private var newItemCount = 0
    private var results = HashMap<NotificationSection, List<InAppNotification>>()

    // The first newItemCount wrapped items are flagged as unread, consuming the counter.
    private fun wrapItems(list: List<InAppNotification>?) =
        list?.map { InAppNotificationItem.Data(it, (newItemCount > 0).also { if (it) newItemCount-- }) }
            ?: emptyList()

    fun submitResults(value: HashMap<NotificationSection, List<InAppNotification>>) {
        results = value
        submitList(listOf(
            if (!results[NotificationSection.TODAY].isNullOrEmpty()) listOf(InAppNotificationItem.Header(R.string.notifications_today)) else emptyList(),
            wrapItems(results[NotificationSection.TODAY]),
            if (!results[NotificationSection.YESTERDAY].isNullOrEmpty()) listOf(InAppNotificationItem.Header(R.string.notifications_yesterday)) else emptyList(),
            wrapItems(results[NotificationSection.YESTERDAY]),
            if (!results[NotificationSection.WEEK].isNullOrEmpty()) listOf(InAppNotificationItem.Header(R.string.notifications_week)) else emptyList(),
            wrapItems(results[NotificationSection.WEEK]),
            if (!results[NotificationSection.OLDER].isNullOrEmpty()) listOf(InAppNotificationItem.Header(R.string.notifications_older)) else emptyList(),
            wrapItems(results[NotificationSection.OLDER])
        ).flatten())
    }

    fun setNewItemCount(count: Int) {
        newItemCount = count
    }

    // Notifications of every section plus one header per non-empty section.
    override fun getItemCount(): Int {
        var itemCount: Int = 0
        results.forEach { itemCount += it.value.size + (if (it.value.isNotEmpty()) 1 else 0) }
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is InAppNotificationItem.Data -> {
                when (item.notification) {
                    is InAppNotification.SocialActivityNotification -> TYPE_SOCIAL
                    is InAppNotification.FollowNotification -> TYPE_FOLLOW
                    is InAppNotification.TextNotification -> TYPE_TEXT
                    is InAppNotification.MarketingNotification -> TYPE_IMAGE
                }
            }
            is InAppNotificationItem.Header -> TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is InAppNotificationViewHolder.TextViewHolder -> {
                val item = getItem(position) as InAppNotificationItem.Data
                holder.bind(item.notification as InAppNotification.TextNotification, item.isUnread)
            }
            is InAppNotificationViewHolder.ImageViewHolder -> {
                val item = getItem(position) as InAppNotificationItem.Data
                holder.bind(
                    item.notification as InAppNotification.MarketingNotification,
                    listener,
                    item.isUnread
                )
            }
            is InAppNotificationViewHolder.FollowViewHolder -> {
                val item = getItem(position) as InAppNotificationItem.Data
                holder.bind(
                    item.notification as InAppNotification.FollowNotification,
                    listener,
                    item.isUnread
                )
            }
            is InAppNotificationViewHolder.TypedNotificationViewHolder -> {
                val item = getItem(position) as InAppNotificationItem.Data
                holder.bind(
                    item.notification as InAppNotification.SocialActivityNotification,
                    listener,
                    item.isUnread
                )
            }
            is HeaderViewHolder -> {
                val item = getItem(position) as InAppNotificationItem.Header
                holder.bindTitle(item.title)
            }
            else -> throw IllegalArgumentException("Unsupported view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_TEXT ->
                InAppNotificationViewHolder.TextViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_notification_text, parent, false)
                )
            TYPE_FOLLOW ->
                InAppNotificationViewHolder.FollowViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_notification_follow, parent, false),
                    requestManager
                )
            TYPE_IMAGE ->
                InAppNotificationViewHolder.ImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_notification_marketing, parent, false),
                    requestManager
                )
            TYPE_SOCIAL ->
                InAppNotificationViewHolder.TypedNotificationViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_notification_social_activity, parent, false),
                    requestManager
                )
            TYPE_HEADER -> HeaderViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown InAppNotification view type!")
        }
    }

    companion object {
        private const val TYPE_TEXT = 3
        private const val TYPE_IMAGE = 4
        private const val TYPE_FOLLOW = 2
        private const val TYPE_SOCIAL = 1
        private const val TYPE_HEADER = 5

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InAppNotificationItem>() {
            override fun areItemsTheSame(
                oldItem: InAppNotificationItem,
                newItem: InAppNotificationItem
            ) = oldItem.id.contentEquals(newItem.id)

            override fun areContentsTheSame(
                oldItem: InAppNotificationItem,
                newItem: InAppNotificationItem
            ) = oldItem == newItem
        }
    }

    interface OnNotificationClickListener {
        fun onNotificationClick(action: NotificationAction)
    }
}
