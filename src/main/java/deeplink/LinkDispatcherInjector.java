/*
 * Injects a DeepLinkHandler into LinkDispatcherActivity by writing its mapper field directly, with
 * no null check.
 */
package deeplink;

import com.zenrizo.clean.presentation.deeplinking.LinkDispatcherActivity;

public final class LinkDispatcherInjector {
    public static void injectRouter(LinkDispatcherActivity linkDispatcherActivity, DeepLinkHandler deepLinkHandler) {
        linkDispatcherActivity.mapper = deepLinkHandler;
    }
}
