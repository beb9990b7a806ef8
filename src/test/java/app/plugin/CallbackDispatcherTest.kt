/*
 * Drives CallbackDispatcher, built from an integer kind and a target object, through its entry
 * points under Robolectric. onMessage answers a message through a reply sink, reply passes an
 * answer on to the target, and invoke hands an event to a listener. onResult starts location
 * updates, and updateFrameReleaseTime computes frame timing. The kind decides what is done with
 * the target, so each case pairs a kind number with the target type it expects. Several cases
 * share one InstanceManager, where objects are registered under numeric ids that later messages
 * name.
 */
package app.plugin

import android.Manifest
import android.hardware.display.DisplayManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns whatever the dispatcher passed to the reply sink. The "nothing" start value lets a
     * test tell a missing reply from a reply of null.
     */
    private fun send(kind: Int, target: Any, message: Any?): Any? {
        var sent: Any? = "nothing"
        CallbackDispatcher(kind, target).onMessage(message, s9.ReplySink { sent = it })
        return sent
    }

    @Test
    fun onMessageAnswersEachKind() {
        // Kind 14 with no message answers with a one-item list holding the app's cache directory
        // path.
        assertEquals(listOf(app.cacheDir.path), send(14, x9.PathHostApiImpl(app), null))

        val instances = ba.InstanceManager()
        // Kind 16 takes id 7 from the message, registers the platform CookieManager under it and
        // answers with a list holding null. The next line finds it by the Long 7L, although the
        // message carried the Int 7.
        assertEquals(listOf(null), send(16, ba.CookieManagerHostApiImpl(Any(), instances), arrayListOf(7)))
        assertSame(CookieManager.getInstance(), instances.getInstance(7L))

        // Each registered object records its calls in heard, so the order and content of the three
        // answers below can be checked together.
        val heard = ArrayList<Any?>()
        instances.addInstance(1, GeolocationPermissions.Callback { o, a, r -> heard.add(listOf(o, a, r)) })
        instances.addInstance(2, object : HttpAuthHandler() {
            override fun proceed(user: String?, password: String?) { heard.add(listOf(user, password)) }
        })
        instances.addInstance(3, object : PermissionRequest() {
            override fun getOrigin() = Uri.EMPTY
            override fun getResources() = arrayOf<String>()
            override fun grant(resources: Array<String>?) { heard.add("grant") }
            override fun deny() { heard.add("deny") }
        })
        val client = ba.WebViewApi.Client()
        instances.addInstance(4, client)
        // Kind 19 looks up id 1 and passes the origin and the two flags to the callback in order.
        assertEquals(listOf(null), send(19, ba.GeolocationCallbackApi(instances), arrayListOf(1, "https://a.test", true, false)))
        assertEquals(listOf(null), send(20, ba.HttpAuthApi(instances), arrayListOf(2, "ann", "pw")))
        // Kind 22 with only an id ends in deny rather than grant, as the last item of heard shows.
        assertEquals(listOf(null), send(22, ba.PermissionRequestApi(instances), arrayListOf(3)))
        assertEquals(listOf(listOf("https://a.test", true, false), listOf("ann", "pw"), "deny"), heard)
        // An id that was never registered does not throw out of onMessage. It gives a reply list
        // whose second item is the exception's simple class name.
        val missing = send(22, ba.PermissionRequestApi(instances), arrayListOf(9)) as List<*>
        assertEquals("NullPointerException", missing[1])
        // The true in this kind 0 message makes the client registered at id 4 return true from
        // shouldOverrideUrlLoading.
        assertEquals(listOf(null), send(0, ba.WebViewApi(instances), arrayListOf(4, true)))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(null, "https://a.test"))

        val boost = t8.BoostPlugin()
        // For t8.BoostPlugin the answer is a map rather than a list: the result key holds a list
        // with the argument's string.
        assertEquals(mapOf("result" to listOf("home")), send(11, boost, arrayListOf(t8.Pigeon.Arg("home"))))
        // A null argument gives a map whose error entry carries the exception's simple class name
        // as its code.
        val error = (send(11, boost, arrayListOf(null)) as Map<*, *>)["error"] as Map<*, *>
        assertEquals("NullPointerException", error["code"])

        val picker = io.flutter.plugins.imagepicker.ImagePickerPlugin()
        // Kind 13 answers [null] until lostResult is set, and then wraps that list in a one-item
        // list.
        assertEquals(listOf(null), send(13, picker, null))
        picker.lostResult = listOf("/cache/pick.jpg")
        assertEquals(listOf(listOf("/cache/pick.jpg")), send(13, picker, null))
    }

    @Test
    fun replyAnswersKeysAndCompletesCalls() {
        val view = View(app)
        val keys = ArrayList<KeyEvent>()
        view.setOnKeyListener { _, _, e -> keys.add(e) }
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
        // Kind 12 gives each body to its own callback. Only the handled:false body and the missing
        // body let the key through to the view's OnKeyListener, so keys ends with two copies of
        // the event.
        for (body in listOf(JSONObject("{\"handled\":true}"), JSONObject("{\"handled\":false}"), null)) {
            val callback = g9.KeyDispatcher.EventResponder.Callback(view, event)
            CallbackDispatcher(12, r3.KeyResponseHolder(callback)).reply(body)
        }
        assertEquals(listOf(event, event), keys)

        // Kind 10 with a null reply writes one log line under the FlutterBoost_java tag.
        CallbackDispatcher(10, t8.BoostPlugin()).reply(null)
        assertEquals(1, ShadowLog.getLogsForTag("FlutterBoost_java").size)
        val cookie = ba.CookieApi()
        val permission = ba.PermissionApi()
        val callback = ba.WebViewPigeon.FlutterCallbackApi.Reply()
        val event2 = ba.WebViewPigeon.FlutterEventApi.Reply()
        // Kinds 17, 18, 21 and 0 each forward the null reply to their target. isDone on each call
        // future shows the reply arrived even though it was null.
        CallbackDispatcher(17, cookie).reply(null)
        CallbackDispatcher(18, permission).reply(null)
        CallbackDispatcher(21, callback).reply(null)
        CallbackDispatcher(0, event2).reply(null)
        assertTrue(cookie.call.isDone && permission.call.isDone && callback.call.isDone && event2.call.isDone)
    }

    @Test
    fun invokeHandsEachEventToTheListener() {
        val keeper = g4.Sink.Keeper()
        val data = g4.PlayerData()
        val metadata = y4.Metadata()
        val captions = q5.Captions()
        // Kind 4 builds a map from the session id and state, with version 1, before handing it on.
        // Kinds 5, 6 and 7 pass their target to the listener as it is, and in call order.
        CallbackDispatcher(4, g4.SessionData("s1", "playing")).invoke(keeper)
        CallbackDispatcher(5, data).invoke(keeper)
        CallbackDispatcher(6, metadata).invoke(keeper)
        CallbackDispatcher(7, captions).invoke(keeper)
        val message = mapOf("version" to 1, "session" to "s1", "state" to "playing")
        assertEquals(listOf(message, data, metadata, captions), keeper.heard)
    }

    @Test
    fun locationAndFrameReleaseTime() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sink = s9.EventStream.DartSink()
        val options = t3.LocationUpdater.Options(LocationManager.GPS_PROVIDER, 5000)
        val updater = t3.LocationUpdater(app, options, CallbackDispatcher(0, sink))
        // onResult with the updater as target starts updates at the 5000 ms interval from Options,
        // seen as the GPS provider's single request.
        CallbackDispatcher(0, updater).onResult(null)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        assertEquals(5000L, manager.getLocationRequests(LocationManager.GPS_PROVIDER).single().intervalMillis)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5; longitude = 13.4; accuracy = 5f; altitude = 30.0; speed = 1.5f; time = 1000L
        }
        // The location reaches the sink only once the main looper is idled. Each Location field
        // then appears under its own key in one event map.
        manager.simulateLocation(location)
        ShadowLooper.idleMainLooper()
        val expected = mapOf("latitude" to 52.5, "longitude" to 13.4, "accuracy" to 5f,
            "altitude" to 30.0, "speed" to 1.5f, "time" to 1000L)
        assertEquals(listOf(expected), sink.events)

        val helper = d6.VideoFrameReleaseHelper()
        val display = app.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)
        // A refresh interval of 16,666,666 ns (one second over 60) gives a release time of
        // 13,333,332 ns, which is 0.8 of it with the fraction dropped.
        CallbackDispatcher(0, helper).updateFrameReleaseTime(display)
        assertEquals(16_666_666L, helper.displayRefreshIntervalNs)
        assertEquals(13_333_332L, helper.frameReleaseTimeNs)
        // A null display sets both fields to Long.MIN_VALUE + 1.
        CallbackDispatcher(0, helper).updateFrameReleaseTime(null)
        assertEquals(Long.MIN_VALUE + 1, helper.displayRefreshIntervalNs)
        assertEquals(Long.MIN_VALUE + 1, helper.frameReleaseTimeNs)
    }
}
