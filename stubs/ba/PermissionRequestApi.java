// Stand-in for the webview_flutter plug-in's host API for PermissionRequest (obfuscated package).
package ba;

public final class PermissionRequestApi implements WebViewPigeon.PermissionRequestHostApi {
    public final InstanceManager instanceManager;

    public PermissionRequestApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
