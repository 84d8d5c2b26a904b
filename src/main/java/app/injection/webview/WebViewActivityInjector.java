package app.injection.webview;

import com.zenrizo.clean.presentation.webview.WebViewActivity;

public final class WebViewActivityInjector {
    /**
     * The presenter field is typed to accept a TagSessionView.
     */
    public static void injectPresenter(WebViewActivity webViewActivity, TagSessionView tagSessionView) {
        webViewActivity.presenter = tagSessionView;
    }
}
