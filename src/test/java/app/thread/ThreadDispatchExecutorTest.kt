/*
 * Checks that MainThreadHelper.mainExecutor posts work from another thread to the main looper,
 * where it runs only when the looper is idled. ThreadDispatchExecutor(1), by contrast, runs work
 * at once on the calling thread.
 */
package app.thread

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThreadDispatchExecutorTest {

    @Test
    fun kindZeroRunsOnTheMainThreadOtherKindsRunInline() {
        var ranOn: Thread? = null
        val caller = Thread { MainThreadHelper.mainExecutor.execute { ranOn = Thread.currentThread() } }
        caller.start()
        caller.join()
        assertNull(ranOn)
        ShadowLooper.idleMainLooper()
        assertEquals(Looper.getMainLooper().thread, ranOn)

        ThreadDispatchExecutor(1).execute { ranOn = Thread.currentThread() }
        assertEquals(Thread.currentThread(), ranOn)
    }
}
