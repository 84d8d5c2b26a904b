package app.injection.webview;

import lm.Factory;
import lm.Preconditions;

public final class WebViewBridgeFactory implements Factory<vr.d_2> {
    /**
     * This binding is whatever the tag event's getInstant returns.
     */
    public static vr.d_2 provide(TagEvent tagEvent) {
        return Preconditions.e(tagEvent.getInstant());
    }
}
