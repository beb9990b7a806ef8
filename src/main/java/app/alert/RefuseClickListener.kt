package app.alert

import android.app.Activity
import android.view.View

/** Closes the consent screen without storing consent. */
class RefuseClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        (v?.context as Activity).finish()
    }
}
