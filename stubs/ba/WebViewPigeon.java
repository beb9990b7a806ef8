// Stand-in for the webview_flutter plug-in's Pigeon messages (obfuscated package).
package ba;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

public final class WebViewPigeon {
    public interface CookieManagerHostApi {
    }

    public interface GeolocationCallbackHostApi {
    }

    public interface HttpAuthHandlerHostApi {
    }

    public interface PermissionRequestHostApi {
    }

    public interface WebViewClientHostApi {
    }

    public static final class FlutterCallbackApi {
        /** Completes the call to the Dart side that it answers. */
        public static final class Reply {
            public final CompletableFuture<Object> call = new CompletableFuture<>();

            public void reply(Object reply) {
                call.complete(reply);
            }
        }
    }

    public static final class FlutterEventApi {
        /** Completes the call to the Dart side that it answers. */
        public static final class Reply {
            public final CompletableFuture<Object> call = new CompletableFuture<>();

            public void reply(Object reply) {
                call.complete(reply);
            }
        }
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        return list;
    }
}
