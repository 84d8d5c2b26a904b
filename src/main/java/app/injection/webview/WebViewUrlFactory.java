/*
 * Exposes a TagEvent's product id as a String binding; a null id throws.
 */
package app.injection.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewUrlFactory {
    public static String provide(TagEvent tagEvent) {
        return Preconditions.checkNotNullFromProvides(tagEvent.getProductId());
    }
}
