// Stand-in for the webview_flutter plug-in's host API for HttpAuthHandler (obfuscated package).
package ba;

public final class HttpAuthApi implements WebViewPigeon.HttpAuthHandlerHostApi {
    public final InstanceManager instanceManager;

    public HttpAuthApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
