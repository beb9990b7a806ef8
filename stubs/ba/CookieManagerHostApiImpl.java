// Stand-in for the webview_flutter plug-in's host API for CookieManager (obfuscated package).
package ba;

public final class CookieManagerHostApiImpl implements WebViewPigeon.CookieManagerHostApi {
    public final Object proxy;
    public final InstanceManager instanceManager;

    public CookieManagerHostApiImpl(Object proxy, InstanceManager instanceManager) {
        this.proxy = proxy;
        this.instanceManager = instanceManager;
    }
}
