/*
 * Checks that session times are written to a file only after the user has agreed. A pause followed
 * by 500 ms with no resume appends "start,end;" in uptime milliseconds, and a separate thread does
 * the write. A resume within those 500 ms keeps the session open, so nothing new is written.
 * Consent comes either from markAgreed or from the stored AggrssPrivacy preference read again by
 * onCreate.
 */
package app.tracker

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.zewan.petandroid.SunnyWeatherApplication
import com.zewan.petandroid.webActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundTrackerTest {
    private val app = RuntimeEnvironment.getApplication() as SunnyWeatherApplication
    private val store = File(app.filesDir, "YOUR_OPENINSTALL_APP_KEY")
    private val activity = Robolectric.buildActivity(webActivity::class.java).setup()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the event thread to write what it has been sent. */
    private fun stored(expected: String): String {
        val until = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds because the file is written off the main thread.
        // On timeout it returns whatever is there, so the caller's assertEquals shows the
        // difference.
        while (System.currentTimeMillis() < until && (if (store.exists()) store.readText() else "") != expected) {
            Thread.sleep(20)
        }
        return if (store.exists()) store.readText() else ""
    }

    private fun session(): Pair<Long, Long> {
        activity.resume()
        val start = SystemClock.uptimeMillis()
        activity.pause()
        idle(600)
        // The pause happens at the same uptime as the resume, and the session closes 500 ms later,
        // so the end is start + 500.
        return Pair(start, start + 500)
    }

    @Test
    fun afterConsentEachSessionAppendsALineAndSignalsTheQueue() {
        app.markAgreed()
        val queue = TrackerLocator.InstanceHolder.instance.engine.eventQueue.queue
        queue.clear()
        activity.pause()
        idle(600)
        val (start, end) = Pair(SystemClock.uptimeMillis() - 600, SystemClock.uptimeMillis() - 100)
        assertEquals("$start,$end;", stored("$start,$end;"))
        // After the first recorded session the engine's queue holds exactly one event.
        assertEquals(1, queue.size)

        val second = session()
        val twoLines = "$start,$end;${second.first},${second.second};"
        assertEquals(twoLines, stored(twoLines))

        // A resume within 500 ms of a pause keeps the session going.
        activity.resume()
        activity.pause()
        idle(200)
        activity.resume()
        idle(600)
        Thread.sleep(200)
        assertEquals(twoLines, stored(twoLines))
    }

    @Test
    fun nothingIsRecordedBeforeConsentAndALaterStartWithConsentRecords() {
        activity.pause()
        idle(600)
        Thread.sleep(200)
        assertFalse(store.exists())

        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("AggrssPrivacy", "1").commit()
        app.onCreate()
        val (start, end) = session()
        assertEquals("$start,$end;", stored("$start,$end;"))
    }
}
