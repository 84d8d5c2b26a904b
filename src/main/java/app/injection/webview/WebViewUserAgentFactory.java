/*
 * Exposes a TagEvent's session id as a String binding, throwing when it is null.
 */
package app.injection.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewUserAgentFactory {
    public static String provide(TagEvent tagEvent) {
        return Preconditions.checkNotNullFromProvides(tagEvent.getSessionId());
    }
}
