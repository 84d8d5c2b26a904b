/*
 * Sets four fields of a PostView from outside: injectListener stores the PostTagsPresenter in
 * controller, injectPresenter stores the OnTagClickListener in listener, injectColumns sets
 * thumbnailSize and injectRequestManager sets glideRequests. Each call is independent, and none
 * checks its arguments.
 */
package app.injection.post;

import com.zenrizo.clean.presentation.post.OnTagClickListener;
import com.bumptech.glide.RequestManager;

public final class PostFragmentInjector {
    public static void injectListener(PostView postView, PostTagsPresenter postTagsPresenter) {
        postView.controller = postTagsPresenter;
    }

    public static void injectColumns(PostView postView, int thumbnailSize) {
        postView.thumbnailSize = thumbnailSize;
    }

    public static void injectRequestManager(PostView postView, RequestManager requestManager) {
        postView.glideRequests = requestManager;
    }

    public static void injectPresenter(PostView postView, OnTagClickListener onTagClickListener) {
        postView.listener = onTagClickListener;
    }
}
