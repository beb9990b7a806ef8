/*
 * Plays the Dart side of MainActivity's method channels by sending MethodCalls through the
 * engine's binary messenger and recording how the native side answered. It covers the native
 * channel's WeChat and Alipay payments, location, store upgrade and unknown methods. It also
 * covers the map_launcher channel's lookup and opening of installed maps. Outcomes are read from
 * Robolectric shadows: SDK log lines, toasts, started activities and location requests.
 */
package com.zewan.petandroid

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.net.Uri
import com.tencent.mm.opensdk.constants.ConstantsAPI
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** MainActivity's channels, played from the Dart side through the engine stand-in's messenger. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val messenger = activity.flutterEngine.binaryMessenger

    /** What the native side answered: "success:<value>", "error:<code>", "notImplemented" or null. */
    private fun call(channel: String, method: String, arguments: Any? = null): String? {
        // The answer is read as soon as send returns, so a handler that answers later gives null,
        // the same as one that never answers.
        var answer: String? = null
        messenger.send(channel, MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "success:$result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error:$errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    private fun native(method: String, arguments: Any? = null) = call("com.zewan.petandroid/native", method, arguments)

    /**
     * Counts the WeChat SDK's log lines that start with prefix, so a test can compare counts
     * before and after a call.
     */
    private fun sdkLogs(prefix: String) =
        ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { it.msg.startsWith(prefix) }

    @Test
    fun wechatPayReachesTheSdkAndTheRefreshBroadcastRegistersAgain() {
        val payment = mapOf("partnerId" to "p1", "prepayId" to "wx1", "packageValue" to "Sign=WXPay",
            "nonceStr" to "n1", "timeStamp" to "1700000000", "sign" to "s1")
        // The pay call sends no answer, so the result stays null.
        assertNull(native("wechat_pay", mapOf("payJson" to mapOf("payment" to payment))))
        // WeChat isn't installed here, so the SDK refuses the request after it reached it.
        assertEquals(1, sdkLogs("sendReq"))
        // Without payJson, the handler throws NullPointerException out through the messenger
        // rather than answering with an error.
        assertThrows(NullPointerException::class.java) { native("wechat_pay", emptyMap<String, Any>()) }

        val registered = sdkLogs("register app")
        // The refresh broadcast is delivered on the main looper. The count rising by one shows
        // that the app registered with the SDK again.
        activity.sendBroadcast(Intent(ConstantsAPI.ACTION_REFRESH_WXAPP))
        ShadowLooper.idleMainLooper()
        assertEquals(registered + 1, sdkLogs("register app"))
    }

    @Test
    fun alipayPaysWhereAnAppResolvesAlipaysElseAsksToInstallIt() {
        // While no app resolves the alipays URI, the pay call shows a toast asking the user to
        // install Alipay.
        assertNull(native("zfb_pay", mapOf("payment" to "order")))
        ShadowLooper.idleMainLooper()
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast())

        val alipay = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Pay" }
        }
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay)
        assertNull(native("zfb_pay", mapOf("payment" to "order")))
        // Sleeping between idles lets work from other threads post the payment-failed toast. The
        // loop gives up after 5 seconds, and the assert then reports what was shown.
        val until = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() != "支付失败" && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun locationMarketAndOtherMethods() {
        val shadow = shadowOf(activity)
        // locationPrivacy requests fine location and answers null.
        assertNull(native("locationPrivacy"))
        assertTrue(shadow.lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With both location permissions granted, startLocation answers with a city map and leaves
        // one GPS request registered.
        assertEquals("success:{city=上海市}", native("startLocation"))
        val locationManager = activity.getSystemService(LocationManager::class.java)
        assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size)

        // upgradeWay 1 starts the market details URI with no component, leaving the choice of app
        // to the system. upgradeWay 2 sends the intent to the com.tencent.android.qqdownloader
        // package instead.
        native("toMark", mapOf("upgradeWay" to "1", "updateUrl" to "u"))
        val market = shadow.nextStartedActivity
        assertEquals("market://details?id=com.example.app", market.dataString)
        assertNull(market.component)
        native("toMark", mapOf("upgradeWay" to "2", "updateUrl" to "u"))
        assertEquals("com.tencent.android.qqdownloader", shadow.nextStartedActivity.component!!.packageName)

        // go-native answers null. A method the channel does not know, such as pay_later, answers
        // notImplemented.
        assertNull(native("go-native"))
        assertEquals("notImplemented", native("pay_later"))
    }

    /**
     * Makes a package look installed by giving it a launcher activity, which is enough for the map
     * channel to list it.
     */
    private fun install(packageName: String) {
        val component = ComponentName(packageName, "$packageName.Main")
        val packageManager = shadowOf(activity.packageManager)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun maps(method: String, arguments: Any? = null) = call("map_launcher", method, arguments)

    @Test
    fun mapLauncherSeesInstalledMapsAndOpensThem() {
        install("com.waze")
        install("com.baidu.BaiduMap")
        // The list holds the two installed apps and nothing else, baidu before waze, each with its
        // type, name, package and URL prefix.
        assertEquals("success:[{mapType=baidu, mapName=Baidu Maps, packageName=com.baidu.BaiduMap, urlPrefix=baidumap://}, " +
            "{mapType=waze, mapName=Waze, packageName=com.waze, urlPrefix=waze://}]", maps("getInstalledMaps"))
        assertEquals("success:true", maps("isMapAvailable", mapOf("mapType" to "waze")))
        assertEquals("success:false", maps("isMapAvailable", mapOf("mapType" to "google")))

        // showDirections starts the given URL as an intent limited to the map's package and
        // answers null. For a map that isn't installed, showMarker answers MAP_NOT_AVAILABLE and
        // starts nothing.
        assertEquals("success:null", maps("showDirections", mapOf("mapType" to "waze", "url" to "waze://?ll=31.2,121.5")))
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.waze", opened.`package`)
        assertEquals("waze://?ll=31.2,121.5", opened.dataString)
        assertEquals("error:MAP_NOT_AVAILABLE", maps("showMarker", mapOf("mapType" to "google", "url" to "geo:0,0")))
        assertNull(shadowOf(activity.application).nextStartedActivity)
        assertEquals("notImplemented", maps("zoom"))
    }
}
