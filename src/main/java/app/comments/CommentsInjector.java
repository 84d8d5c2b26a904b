/*
 * Static helpers that inject dependencies into a CommentsScreen, one per method. All but
 * setRequestWrite write a field directly, and calling a helper again replaces the earlier value.
 */
package app.comments;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import app.navigation.Navigator;
import com.zenrizo.clean.presentation.post.reaction.CommentsPresenter;
import com.bumptech.glide.RequestManager;

public final class CommentsInjector {
    /**
     * None of these helpers null-checks its argument, so a null is stored as given.
     */
    public static void setCommentsPresenter(CommentsScreen commentsScreen, CommentsPresenter commentsPresenter) {
        commentsScreen.presenter = commentsPresenter;
    }

    public static void setFragmentManager(CommentsScreen commentsScreen, FragmentManager fragmentManager) {
        commentsScreen.fragmentManager = fragmentManager;
    }

    public static void setImageLoader(CommentsScreen commentsScreen, RequestManager requestManager) {
        commentsScreen.requestManager = requestManager;
    }

    public static void setKeyHolderComments(CommentsScreen commentsScreen, KeyboardController keyboardController) {
        commentsScreen.keyboardHelper = keyboardController;
    }

    public static void setLifecycleOwnerComments(CommentsScreen commentsScreen, Lifecycle lifecycleOwner) {
        commentsScreen.lifecycle = lifecycleOwner;
    }

    public static void setLoaderComments(CommentsScreen commentsScreen, Navigator navigator) {
        commentsScreen.navigator = navigator;
    }

    public static void setQueueComments(CommentsScreen commentsScreen, ObjectWatcher objectWatcher) {
        commentsScreen.refWatcher = objectWatcher;
    }

    /**
     * Goes through the screen's setRequestWrite method instead of a field, so whatever that setter
     * does runs here. PostReactionInjector.setRequestWrite, by contrast, assigns a field directly.
     */
    public static void setRequestWrite(CommentsScreen commentsScreen, boolean requestWrite) {
        commentsScreen.setRequestWrite(requestWrite);
    }
}
