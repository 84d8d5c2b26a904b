package app.injection.webview;

import lm.Factory;
import lm.Preconditions;

public final class WebViewUserAgentFactory implements Factory<String> {
    /**
     * The bound String is the tag event's session id.
     */
    public static String provide(TagEvent tagEvent) {
        return Preconditions.e(tagEvent.getSessionId());
    }
}
