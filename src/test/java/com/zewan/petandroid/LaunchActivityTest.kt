/*
 * Launches LaunchActivity as Android would and reads every TextView under its window to check the
 * consent screen. The first text is dropped, and the rest must be the user agreement, privacy
 * policy, refuse and agree texts, in that order. Once the AggrssPrivacy preference holds "1", a
 * second launch starts MainActivity and finishes itself.
 */
package com.zewan.petandroid

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app's start, as Android runs it; also the README's start command, which prints the screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * Walks the tree depth first in child order. Views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsConsentScreenThenGoesStraightToMainOnceAgreed() {
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val screen = texts(controller.get().window.decorView)
        println("Screen: " + screen.joinToString(" | "))
        assertEquals(listOf("用户协议", "隐私政策", "拒绝", "同意"), screen.drop(1))

        controller.get().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
            .edit().putString("AggrssPrivacy", "1").commit()
        val again = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }
}
