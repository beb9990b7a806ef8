/*
 * Registers the held WeChat API object with the app ID whenever a broadcast it is registered for
 * arrives.
 */
package app.alert

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.openapi.IWXAPI

class WxRegisterReceiver(val wxApi: IWXAPI): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }
}
