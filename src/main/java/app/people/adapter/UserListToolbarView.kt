/*
 * A vertical container that puts a toolbar above a user list chosen by UserListType. UserListKey
 * is the parcelable factory. Its createView builds the view, injects the fields through the
 * activity's tag builder and then calls setUp. setUp inflates the toolbar, sets its title and back
 * action, and adds the matching list screen. Keys compare, hash and parcel by username and type.
 */
package app.people.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import bindings.bindView
import app.di2.ActivityUtilsProvider
import app.di2.AppComponent
import app.di3.ObjectWatcher
import com.zenrizo.R
import app.ui.factory.ViewFactory
import app.util.exhaustive

import com.zenrizo.clean.presentation.user.following.FollowingScreen

class UserListToolbarView(context: Context) : LinearLayout(context) {

    /**
     * All five lateinit fields come from the injector in UserListKey.createView; setUp reads type,
     * username and component, and the back action reads activity.
     */
    internal lateinit var refWatcher: ObjectWatcher
    internal lateinit var activity: Activity
    internal lateinit var component: AppComponent

    internal lateinit var type: UserListType
    internal lateinit var username: String

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private fun onNavigationClick(view: View) {
        activity.onBackPressed()
    }

    fun setUp() {
        orientation = VERTICAL
        inflate(context, R.layout.view_user_list_toolbar, this)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // SUGGESTED and FOLLOWERS build a UserListScreen through createForProfile and
        // createForUser, while both FOLLOWING types build a FollowingScreen with a flag that is
        // true only for FOLLOWING_SELF. Calling exhaustive() makes the when an expression, so a
        // new enum value without a branch fails to compile.
        when (type) {
            UserListType.SUGGESTED -> {
                toolbar.setTitle(R.string.suggested_title)
                addView(UserListScreen.createForProfile(context, component, username))
            }
            UserListType.FOLLOWING_SELF, UserListType.FOLLOWING_OTHER -> {
                toolbar.setTitle(R.string.following_title)
                addView(FollowingScreen.create(context, component.followingBuilder(), username, type == UserListType.FOLLOWING_SELF))
            }
            UserListType.FOLLOWERS -> {
                toolbar.setTitle(R.string.followers_title)
                addView(UserListScreen.createForUser(context, component, username))
            }
        }.exhaustive()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The watcher receives the view after super has detached it.
        refWatcher.watch(this)
    }

    enum class UserListType {
        FOLLOWERS,
        FOLLOWING_OTHER,
        FOLLOWING_SELF,
        SUGGESTED
    }

    @SuppressLint("ParcelCreator")
    class UserListKey(
        private val username: String,
        private val type: UserListType
    ) : ViewFactory<UserListToolbarView> {
        override fun createView(activity: Activity, parent: ViewGroup): UserListToolbarView {
            // Inside apply, this is the new view, which has its own username and type fields, so
            // the key's values are reached through this@UserListKey. The activity must implement
            // ActivityUtilsProvider or the cast throws.
            return UserListToolbarView(activity).apply {
                (activity as ActivityUtilsProvider).activityUtils.tagBuilder()
                    .withUsername(this@UserListKey.username)
                    .withType(this@UserListKey.type)
                    .build()
                    .inject(this)
                // setUp runs after inject because it reads the injected type, username and
                // component.
                setUp()
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserListKey) return false

            if (username != other.username) return false
            if (type != other.type) return false

            return true
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same two fields as equals, so equal keys hash alike; the result is 31 times the
         * username hash plus the type hash.
         */
        override fun hashCode(): Int {
            var result = username.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(username=$username, type=$type)"
        }

        class KeyCreator : Parcelable.Creator<UserListKey> {
            /**
             * Reads in the same order writeToParcel writes, restores the type from its name with
             * valueOf, and throws at !! if either string is null.
             */
            override fun createFromParcel(source: Parcel): UserListKey {
                return UserListKey(
                    source.readString()!!,
                    UserListType.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<UserListKey?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(username)
            dest.writeString(type.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserListKey> = KeyCreator()
        }
    }

    /**
     * createView builds this with the key's username and type before setUp runs.
     */
    interface Injector {
        fun inject(view: UserListToolbarView)

        interface InjectorBuilder {
            fun withUsername(username: String): InjectorBuilder
            fun withType(type: UserListType): InjectorBuilder
            fun build(): Injector
        }
    }
}
