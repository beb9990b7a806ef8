// Stand-in for the webview_flutter plug-in's host API for GeolocationPermissions.Callback (obfuscated package).
package ba;

public final class GeolocationCallbackApi implements WebViewPigeon.GeolocationCallbackHostApi {
    public final InstanceManager instanceManager;

    public GeolocationCallbackApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
