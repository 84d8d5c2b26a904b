/*
 * Sets a ShareTracker on a ShareBroadcastReceiver by plain assignment to the receiver's
 * shareEventManager field.
 */
package com.zenrizo.clean.presentation.post;

import app.analytics2.ShareTracker;

public final class ShareBroadcastReceiverMembersInjector
{
  public static void injectShareTracker(ShareBroadcastReceiver instance,
                                        ShareTracker shareTracker) {
    instance.shareEventManager = shareTracker;
  }
}
