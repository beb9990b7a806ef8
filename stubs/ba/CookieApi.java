// Stand-in for the webview_flutter plug-in's Flutter API for CookieManager (obfuscated package): reply()
// completes the call to the Dart side that it answers.
package ba;

import java.util.concurrent.CompletableFuture;

public final class CookieApi {
    public final CompletableFuture<Object> call = new CompletableFuture<>();

    public void reply(Object reply) {
        call.complete(reply);
    }
}
