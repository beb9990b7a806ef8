// Stand-in for the webview_flutter plug-in's host API for WebViewClient (obfuscated package).
package ba;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewApi implements WebViewPigeon.WebViewClientHostApi {
    public final InstanceManager instanceManager;

    public WebViewApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /** A client whose enabled flag is what shouldOverrideUrlLoading returns. */
    public static final class Client extends WebViewClient {
        public boolean enabled;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return enabled;
        }
    }
}
