/*
 * Routes callbacks from many listener and channel interfaces through one class. The constructor
 * fixes a kind number and a target object, and each callback method switches on kind to pick a
 * branch that casts target to the type that branch needs. Channel messages arrive at onMessage,
 * which reads its arguments from an ArrayList and acts on the target or on an instance it looks up
 * by id. It then sends back either a one-element result list or a wrapped error. reply, onMessage
 * and invoke depend on kind, while onResult, onLocation and updateFrameReleaseTime ignore it and
 * always cast target to one fixed type.
 */
package app.plugin;

import aa.PigeonApi;

import android.location.Location;
import android.util.Log;
import android.view.Display;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;

import ba.GeolocationCallbackApi;
import ba.CookieApi;
import ba.HttpAuthApi;
import ba.PermissionApi;
import ba.PermissionRequestApi;
import ba.WebViewApi;

import c6.Reporter;

import d6.VideoFrameReleaseHelper;

import g4.EventDispatcher;
import g4.MessageUtil;
import g4.PlayerData;
import g4.SessionData;
import g4.Sink;

import g9.KeyDispatcher;

import io.flutter.plugins.imagepicker.ImagePickerPlugin;
import io.flutter.plugins.imagepicker.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import t3.ResultReceiver;

import t8.BoostPlugin;
import t8.Pigeon;
import t8.PigeonHandler;

public final class CallbackDispatcher implements ChannelHandler, ResultReceiver, z6.ValueListener, EventDispatcher.Listener, Reporter.Listener, VideoFrameReleaseHelper.DisplayHelper.Listener, Pigeon.FlutterApi.Listener, s9.MessageChannel.Handler, s9.MessageChannel.Reply, PigeonApi.Listener {
   /**
    * Selects the branch in reply, onMessage and invoke; if a branch casts target to a type it does
    * not have, the call throws ClassCastException.
    */
   public final int kind;
   /**
    * Object each branch acts on; the type it must have depends on kind and on which callback is
    * used.
    */
   public final Object target;

   public CallbackDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void reply(Object result) {
      // Cases 17, 18, 21 and the default ignore result and forward null to their target's reply,
      // while case 10 only logs.
      switch (kind) {
         case 10: {
            BoostPlugin plugin = (BoostPlugin) target;
            Log.d("FlutterBoost_java", "## onForeground end: " + plugin);
            return;
         }
         case 12: {
            // target is cast to ResponseCallback and then to KeyResponseHolder, whose callback
            // field receives the outcome.
            r9.KeyEventSender.ResponseCallback callback = (r9.KeyEventSender.ResponseCallback) target;
            boolean handled;
            // A null response, or a JSON object without a boolean "handled", counts as not
            // handled: {"handled":true} gives true, and {} throws JSONException and gives false.
            if (result != null) {
               try {
                  handled = ((JSONObject) result).getBoolean("handled");
               } catch (JSONException e) {
                  Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                  handled = false;
               }
            } else {
               handled = false;
            }
            ((KeyDispatcher.EventResponder.Callback) ((r3.KeyResponseHolder) callback).callback).onHandled(handled);
            return;
         }
         case 17:
            ((CookieApi) target).reply(null);
            return;
         case 18:
            ((PermissionApi) target).reply(null);
            return;
         case 21:
            ((ba.WebViewPigeon.FlutterCallbackApi.Reply) target).reply(null);
            return;
         default:
            ((ba.WebViewPigeon.FlutterEventApi.Reply) target).reply(null);
            return;
      }
   }

   @Override
   public final void onResult(Object value) {
      t3.LocationUpdater updater = (t3.LocationUpdater) this.target;
      // Restarts location updates with the options already stored on the updater.
      updater.startUpdates(updater.options);
   }

   @Override
   public final void onLocation(Location location) {
      s9.EventStream.Sink sink = (s9.EventStream.Sink) this.target;
      // Each location is converted to a map and emitted as a success event.
      sink.success(t3.LocationMapper.toMap(location));
   }

   public final void updateFrameReleaseTime(Display display) {
      VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) this.target;
      Objects.requireNonNull(helper);
      long offset;
      if (display != null) {
         // The cast truncates: at 60 Hz, 1E09 / 60 = 16,666,666.67 becomes 16,666,666 ns, and the
         // offset below is 16,666,666 * 80 / 100 = 13,333,332 ns.
         helper.displayRefreshIntervalNs = (long) (1E09 / display.getRefreshRate());
         offset = helper.displayRefreshIntervalNs * 80L / 100L;
      } else {
         c6.Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         // Without a display, both fields get the same fixed value instead of a computed interval.
         offset = -9223372036854775807L;
         helper.displayRefreshIntervalNs = -9223372036854775807L;
      }

      // frameReleaseTimeNs is 80% of the refresh interval when a display is known.
      helper.frameReleaseTimeNs = offset;
   }

   @Override
   public final void onMessage(Object message, s9.ReplySink reply) {
      switch (kind) {
         case 11: {
            Pigeon.Api api = (Pigeon.Api) target;
            HashMap map = new HashMap<>();
            Throwable error;
            try {
               // The argument is the first list element; a null one is turned into an NPE here, so
               // it is caught below and reported like any other failure.
               Pigeon.Arg arg = (Pigeon.Arg) ((ArrayList) message).get(0);
               if (arg == null) {
                  throw new NullPointerException("paramArg unexpectedly null.");
               }

               // On success the reply is left to the handler built from map and reply, and this
               // method sends nothing itself.
               PigeonHandler handler = new PigeonHandler(map, reply);
               ((BoostPlugin) api).dispatch(arg, handler);
               return;
            } catch (Error | RuntimeException caught) {
               error = caught;
            }

            map.put("error", Pigeon.wrapError(error));
            reply.send(map);
            return;
         }
         case 13: {
            h_2.f_2 api = (h_2.f_2) target;
            ArrayList<Object> list = new ArrayList<>();
            try {
               // Success is a one-element list holding the result; any throwable replaces the list
               // with the one returned by h_2.a.
               list.add(0, ((ImagePickerPlugin) api).i());
            } catch (Throwable e) {
               list = h_2.a(e);
            }

            reply.send(list);
            return;
         }
         case 14: {
            x9.PathMessages.HostApi api = (x9.PathMessages.HostApi) target;
            ArrayList<Object> list = new ArrayList<>();
            try {
               // Replies with the cache directory path taken from the implementation's context.
               list.add(0, ((x9.PathHostApiImpl) api).context.getCacheDir().getPath());
            } catch (Throwable e) {
               list = x9.PathMessages.wrapError(e);
            }

            reply.send(list);
            return;
         }
         case 16: {
            ba.WebViewPigeon.CookieManagerHostApi api = (ba.WebViewPigeon.CookieManagerHostApi) target;
            ArrayList<Object> list = new ArrayList<>();
            // Arguments are read outside the try, so a message that is not a list of the expected
            // types throws out of this method rather than being sent back as an error.
            Number number = (Number) ((ArrayList) message).get(0);

            try {
               Long id = number == null ? null : Long.valueOf(number.longValue());
               ba.CookieManagerHostApiImpl impl = (ba.CookieManagerHostApiImpl) api;
               Objects.requireNonNull(impl.proxy);
               CookieManager cookieManager = CookieManager.getInstance();
               // Unboxing a null id throws NullPointerException, which the catch wraps and sends
               // as an error reply.
               long identifier = id;
               // The process-wide CookieManager is registered under the id the caller chose, so
               // later messages can refer to it by that id.
               impl.instanceManager.addInstance(identifier, cookieManager);
               list.add(0, null);
            } catch (Throwable e) {
               list = ba.WebViewPigeon.wrapError(e);
            }

            reply.send(list);
            return;
         }
         case 19: {
            ba.WebViewPigeon.GeolocationCallbackHostApi api = (ba.WebViewPigeon.GeolocationCallbackHostApi) target;
            ArrayList<Object> list = new ArrayList<>();
            ArrayList args = (ArrayList) message;
            Number number = (Number) args.get(0);
            String origin = (String) args.get(1);
            Boolean allow = (Boolean) args.get(2);
            Boolean retain = (Boolean) args.get(3);
            try {
               Long id = number == null ? null : Long.valueOf(number.longValue());
               // The id names an instance registered earlier in the instance manager; if none is
               // found, requireNonNull throws and the error is sent back.
               GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) ((GeolocationCallbackApi) api).instanceManager.getInstance(id);
               Objects.requireNonNull(callback);
               // Grants or refuses geolocation for origin; retain says whether that choice is
               // kept.
               callback.invoke(origin, allow, retain);
               list.add(0, null);
            } catch (Throwable e) {
               list = ba.WebViewPigeon.wrapError(e);
            }

            reply.send(list);
            return;
         }
         case 20: {
            ba.WebViewPigeon.HttpAuthHandlerHostApi api = (ba.WebViewPigeon.HttpAuthHandlerHostApi) target;
            ArrayList<Object> list = new ArrayList<>();
            ArrayList args = (ArrayList) message;
            Number number = (Number) args.get(0);
            String username = (String) args.get(1);
            String password = (String) args.get(2);
            try {
               Long id = number == null ? null : Long.valueOf(number.longValue());
               HttpAuthHandler handler = (HttpAuthHandler) ((HttpAuthApi) api).instanceManager.getInstance(id);
               Objects.requireNonNull(handler);
               // Continues the pending HTTP authentication with the supplied credentials.
               handler.proceed(username, password);
               list.add(0, null);
            } catch (Throwable e) {
               list = ba.WebViewPigeon.wrapError(e);
            }

            reply.send(list);
            return;
         }
         case 22: {
            ba.WebViewPigeon.PermissionRequestHostApi api = (ba.WebViewPigeon.PermissionRequestHostApi) target;
            ArrayList<Object> list = new ArrayList<>();
            Number number = (Number) ((ArrayList) message).get(0);

            try {
               Long id = number == null ? null : Long.valueOf(number.longValue());
               PermissionRequest request = (PermissionRequest) ((PermissionRequestApi) api).instanceManager.getInstance(id);
               Objects.requireNonNull(request);
               // A request reached through this case is always denied; this branch never grants
               // permissions.
               request.deny();
               list.add(0, null);
            } catch (Throwable e) {
               list = ba.WebViewPigeon.wrapError(e);
            }

            reply.send(list);
            return;
         }
         default: {
            ba.WebViewPigeon.WebViewClientHostApi api = (ba.WebViewPigeon.WebViewClientHostApi) target;
            ArrayList<Object> list = new ArrayList<>();
            ArrayList args = (ArrayList) message;
            Number number = (Number) args.get(0);
            Boolean value = (Boolean) args.get(1);
            try {
               Long id = number == null ? null : Long.valueOf(number.longValue());
               WebViewApi.Client client = (WebViewApi.Client) ((WebViewApi) api).instanceManager.getInstance(id);
               Objects.requireNonNull(client);
               // Sets the enabled flag on the client found by id.
               client.enabled = value;
               list.add(0, null);
            } catch (Throwable e) {
               list = ba.WebViewPigeon.wrapError(e);
            }

            reply.send(list);
            return;
         }
      }
   }

   /**
    * Each kind forwards its captured target to the listener. The default branch only casts the
    * listener, which throws if it is not an h4.EventListener, and requires it to be non-null.
    */
   @Override
   public final void invoke(Object listener) {
      switch (kind) {
         case 4: {
            // Session data is turned into a message first; cases 5 to 7 pass their target
            // unchanged.
            SessionData data = (SessionData) target;
            ((Sink.Listener) listener).onMessage(MessageUtil.buildMessage(data));
            return;
         }
         case 5: {
            PlayerData data = (PlayerData) target;
            ((Sink.Listener) listener).onPlayerData(data);
            return;
         }
         case 6: {
            y4.Metadata metadata = (y4.Metadata) target;
            ((Sink.Listener) listener).onMetadata(metadata);
            return;
         }
         case 7: {
            q5.Captions captions = (q5.Captions) target;
            ((Sink.Listener) listener).onCaptions(captions);
            return;
         }
         default: {
            Objects.requireNonNull((h4.EventListener) listener);
            return;
         }
      }
   }
}
