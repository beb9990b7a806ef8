/*
 * Dispatches method-channel calls from Flutter to native work on the host MainActivity: payment
 * requests to the WeChat and Alipay SDKs, location permission and startup, and opening an app
 * store page. Only startLocation replies with a value, and unknown methods get notImplemented; the
 * other handled methods return without calling result. Arguments arrive as maps whose required
 * entries are cast directly, so a missing or mistyped entry throws.
 */
package app.alert

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zewan.petandroid.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import location.LocationClient
import tasks.AlipayPayRunnable

class PaymentChannelHandler(val activity: MainActivity) : MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "go-native" -> {
                // Accepted without any action or reply
            }
            "wechat_pay" -> {
                // A new API object is created and registered on every call before the request is
                // sent.
                val wxapi = WXAPIFactory.createWXAPI(activity,null)
                wxapi.registerApp("YOUR_WECHAT_APP_ID")

                // The payment fields sit two maps deep, under payJson and then payment; each field
                // is cast as String?, so an absent key leaves that PayReq field null.
                val arguments = call.arguments as Map<*, *>
                val map = arguments["payJson"] as Map<*, *>
                val pay = map["payment"] as Map<*, *>

                val payReq = PayReq()
                payReq.appId = "YOUR_WECHAT_APP_ID"
                payReq.partnerId = pay["partnerId"] as String?
                payReq.prepayId = pay["prepayId"] as String?
                payReq.packageValue = pay["packageValue"] as String?
                payReq.nonceStr = pay["nonceStr"] as String?
                payReq.timeStamp = pay["timeStamp"] as String?
                payReq.sign = pay["sign"] as String?

                wxapi.sendReq(payReq)
            }
            "zfb_pay" -> {

                val url = Uri.parse("alipays://platformapi/startApp")
                val aliPayIntent = Intent(Intent.ACTION_VIEW, url)
                // resolveActivity returns null when no installed app handles the alipays scheme,
                // which selects the toast branch.
                val componentName = aliPayIntent.resolveActivity(activity.packageManager)

                if (componentName != null) {
                    val arguments = call.arguments as Map<*, *>
                    val payment = arguments["payment"] as String

                    // The payment string is handed to AlipayPayRunnable on a new thread rather
                    // than the thread serving the call.
                    Thread(AlipayPayRunnable(activity, 10, payment)).start()
                } else {
                    Toast
                        .makeText(activity.applicationContext, "请安装支付宝", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            "locationPrivacy" -> {
                LocationClient.requestPermissions(activity, true, true)
                LocationClient.setPrivacyAgreed(activity, true)
            }
            "toMark" -> {
                val arguments = call.arguments as Map<*, *>

                val upgradeWay = arguments["upgradeWay"] as String
                val updateUrl = arguments["updateUrl"] as String

                // Both branches open the same market URI; "1" leaves the choice of store to the
                // system, while any other value pins one specific store activity by class name.
                val intent =
                    if (upgradeWay == "1") {
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=com.example.app")
                        }
                    } else {
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")).apply {
                            setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity")
                        }
                    }

                activity.startActivity(intent)
            }
            "startLocation" -> {
                LocationClient.requestPermissions(activity, true, true)
                LocationClient.setPrivacyAgreed(activity, true)

                // Each call replaces the activity's client with a new one, initialised and then
                // started.
                activity.mLocationClient = LocationClient(activity)
                activity.mLocationClient.init(activity)
                activity.mLocationClient.start()

                // Replies at once with a fixed city map instead of waiting for a location fix.
                result.success(mapOf("city" to "上海市"))
            }
            else -> result.notImplemented()
        }
    }
}
