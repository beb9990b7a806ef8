package app.alert

import android.content.Context
import android.content.Intent
import android.view.View
import com.zewan.petandroid.MainActivity
import com.zewan.petandroid.SunnyWeatherApplication
import com.zewan.petandroid.webActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * clickAction 0 requires target to be an AlertFragment. Any other value requires a webActivity. A
 * mismatch throws ClassCastException.
 */
class AgreeOrExitClickListener(
    val clickAction: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                val fragment = target as AlertFragment

                // instance must already be set, or !! throws.
                SunnyWeatherApplication.instance!!.markAgreed()

                // If the fragment is detached, context is null and the "AggrssPrivacy" flag is not
                // written.
                val sharedPreferences = fragment.context?.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                val editor = sharedPreferences?.edit()

                editor?.putString("AggrssPrivacy", "1")
                editor?.apply()

                // Waits 1000 ms on a GlobalScope coroutine, which is not tied to the fragment's
                // lifecycle, then starts MainActivity on the main thread only while the fragment is
                // still added and its activity not finishing, so a second tap starts nothing more.
                GlobalScope.launch {
                    delay(1000)

                    val activity = fragment.activity ?: return@launch
                    activity.runOnUiThread {
                        if (fragment.isAdded && !activity.isFinishing) {
                            val intent = Intent(activity , MainActivity::class.java)
                            fragment.startActivity(intent)
                            activity.finish()
                        }
                    }
                }

            }
            else -> {
                target as webActivity

                target.finish()
            }
        }
    }
}
