package app.injection.webview;

import lm.Factory;
import lm.Preconditions;

public final class WebViewUrlFactory implements Factory<String> {
    /**
     * The bound String is the tag event's product id.
     */
    public static String provide(TagEvent tagEvent) {
        return Preconditions.e(tagEvent.getProductId());
    }
}
