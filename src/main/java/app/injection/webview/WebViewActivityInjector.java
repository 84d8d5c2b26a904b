package app.injection.webview;

import com.zenrizo.clean.presentation.webview.WebViewActivity;

public final class WebViewActivityInjector {
    /**
     * The presenter field is typed to accept a WebViewPresenter.
     */
    public static void injectPresenter(WebViewActivity webViewActivity, WebViewPresenter presenter) {
        webViewActivity.presenter = presenter;
    }
}
