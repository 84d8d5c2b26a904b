/*
 * Exposes a TagEvent's getInstant value as an Instant binding, throwing if it is null.
 */
package app.injection.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.threeten.bp.Instant;

public final class WebViewBridgeFactory {
    public static Instant provide(TagEvent tagEvent) {
        return Preconditions.checkNotNullFromProvides(tagEvent.getInstant());
    }
}
