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

    /** Runs the main looper's work every 20 ms for up to [millis], or until [done]. */
    private fun idleFor(millis: Long, done: () -> Boolean = { false }) {
        val until = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun agreeTappedTwiceStoresConsentThenStartsMainOnceAboutASecondLater() {
        click(R.id.agreeBtn)
        click(R.id.agreeBtn)
        assertEquals("1", consent)
        assertNull(shadowOf(launch).nextStartedActivity)
        idleFor(5000) { launch.isFinishing }
        idleFor(500)
        assertTrue(launch.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertNull(shadowOf(launch).nextStartedActivity)
    }

    @Test
    fun agreeThenLeavingWithinASecondStartsNothingAndDoesNotCrash() {
        val crashes = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        controller.get().findViewById<Button>(R.id.agreeBtn).performClick()
        controller.pause().stop().destroy()
        idleFor(2000)
        Thread.setDefaultUncaughtExceptionHandler(previous)
        assertEquals(listOf<Throwable>(), crashes)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun refuseFinishesWithoutStoringConsent() {
        assertFalse(launch.isFinishing)
        click(R.id.refuseBtn)
        assertTrue(launch.isFinishing)
        assertNull(consent)
    }
}
