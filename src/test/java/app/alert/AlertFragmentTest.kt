package app.alert

import android.content.Context
import android.webkit.WebView
import android.widget.Button
import com.hcd.zwwj.R
import com.zewan.petandroid.LaunchActivity
import com.zewan.petandroid.MainActivity
import com.zewan.petandroid.webActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The consent screen's four buttons. */
@RunWith(RobolectricTestRunner::class)
class AlertFragmentTest {
    private val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private val consent get() = launch.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("AggrssPrivacy", null)

    private fun click(id: Int) {
        ShadowLooper.idleMainLooper()
        launch.findViewById<Button>(id).performClick()
    }

    @Test
    fun agreementAndPolicyOpenTheirPagesWhoseBackButtonFinishes() {
        for ((id, page) in listOf(R.id.useBtn to "yonghu.html", R.id.privacyBtn to "yinsi.html")) {
            click(id)
            val intent = shadowOf(launch).nextStartedActivity
            assertEquals(webActivity::class.java.name, intent.component!!.className)
            val web = Robolectric.buildActivity(webActivity::class.java, intent).setup().get()
            assertTrue(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("/agreement/$page"))
            web.findViewById<Button>(R.id.backBtn).performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun agreeStoresConsentThenStartsMainAboutASecondLater() {
        click(R.id.agreeBtn)
        assertEquals("1", consent)
        assertNull(shadowOf(launch).nextStartedActivity)
        val until = System.currentTimeMillis() + 5000
        while (!launch.isFinishing && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        assertTrue(launch.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }

    @Test
    fun refuseFinishesWithoutStoringConsent() {
        assertFalse(launch.isFinishing)
        click(R.id.refuseBtn)
        assertTrue(launch.isFinishing)
        assertNull(consent)
    }
}
