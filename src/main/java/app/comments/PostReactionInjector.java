/*
 * Static helpers that inject values into a PostReactionView, each by assigning one of its fields
 * directly with no null check. Calling a helper again overwrites the earlier value.
 */
package app.comments;

import androidx.lifecycle.Lifecycle;

import app.core.KeyboardController;
import app.di2.AppComponent;
import app.di3.ObjectWatcher;
import app.navigation.Navigator;
import com.zenrizo.clean.presentation.post.reaction.PostReactionPresenter;
import userline.data.Post;

public final class PostReactionInjector {
    /**
     * Both boolean flags are written straight to fields, so no setter on the view runs, unlike
     * CommentsInjector.setRequestWrite.
     */
    public static void setInitComments(PostReactionView postReactionView, boolean initComments) {
        postReactionView.initComments = initComments;
    }

    public static void setRequestWrite(PostReactionView postReactionView, boolean requestWrite) {
        postReactionView.requestWrite = requestWrite;
    }

    public static void setKeyHolder(PostReactionView postReactionView, KeyboardController keyboardController) {
        postReactionView.keyboardHelper = keyboardController;
    }

    public static void setLifecycleOwner(PostReactionView postReactionView, Lifecycle lifecycle) {
        postReactionView.lifecycle = lifecycle;
    }

    public static void setLoader(PostReactionView postReactionView, Navigator navigator) {
        postReactionView.navigator = navigator;
    }

    /**
     * Hands the view the whole AppComponent rather than a single dependency.
     */
    public static void setMenuPresenter(PostReactionView postReactionView, AppComponent appComponent) {
        postReactionView.component = appComponent;
    }

    /**
     * Only the reference is assigned, so later changes to that Post object are visible through the
     * view's field.
     */
    public static void setNavigator(PostReactionView postReactionView, Post post) {
        postReactionView.post = post;
    }

    public static void setPresenter(PostReactionView postReactionView, PostReactionPresenter postReactionPresenter) {
        postReactionView.presenter = postReactionPresenter;
    }

    public static void setQueue(PostReactionView postReactionView, ObjectWatcher objectWatcher) {
        postReactionView.refWatcher = objectWatcher;
    }
}
