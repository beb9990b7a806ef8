/*
 * Opens a fixed agreement page in webActivity, passing its address as the "url" extra and
 * launching from the consent fragment.
 */
package app.alert

import android.content.Intent
import android.view.View
import com.zewan.petandroid.webActivity

class PrivacyPolicyClickListener(val fragment: AlertFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, webActivity::class.java)
        intent.putExtra("url", "https://docs.example/agreement/yinsi.html")
        fragment.startActivity(intent)
    }
}
