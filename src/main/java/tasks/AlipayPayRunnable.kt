package tasks

import com.alipay.sdk.app.PayTask
import com.zewan.petandroid.MainActivity

/**
 * Hands the order string to the Alipay SDK (which blocks until the payment ends, so this runs off
 * the UI thread) and delivers its result to the activity on the UI thread, tagged with what.
 */
class AlipayPayRunnable(val activity: MainActivity, val what: Int, val orderInfo: String) : Runnable {

    override fun run() {
        val result = PayTask(activity).payV2(orderInfo, true)
        activity.runOnUiThread { activity.onPayResult(what, result) }
    }
}
