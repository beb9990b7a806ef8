/*
 * Checks that HideBottomViewOnScrollBehavior holds a running animator in c only while a slide is
 * under way. c is set when slideDown starts and cleared when that animation finishes, and a
 * slideUp caught halfway is cleared by cancelling it.
 */
package app.scroll

import android.app.Activity
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BehaviorHideListenerTest {

    /**
     * Moves the clock 10 ms at a time, so frames(1000) takes 100 steps and frames(100) takes 10,
     * letting paused choreographer frames fire as time passes.
     */
    private fun frames(millis: Int) = repeat(millis / 10) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }

    @Test
    fun slideDownThenUpClearsCWhenTheAnimationEndsOrIsCancelled() {
        // Frames come only as the clock moves, so an animation can be caught halfway.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        view.layout(0, 0, 100, 50)
        val behavior = HideBottomViewOnScrollBehavior()

        behavior.slideDown(view)
        assertNotNull(behavior.c)
        frames(1000)
        // Sliding down moves the view by its full 50 px height.
        assertEquals(50f, view.translationY)
        assertNull(behavior.c)

        behavior.slideUp(view)
        frames(100)
        println("Sliding up: translationY=" + view.translationY + " c=" + behavior.c)
        assertTrue(view.translationY > 0f && view.translationY < 50f)
        behavior.c!!.cancel()
        assertNull(behavior.c)
    }
}
