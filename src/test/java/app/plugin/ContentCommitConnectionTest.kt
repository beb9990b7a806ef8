package app.plugin

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ViewCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentCommitConnectionTest {
    @Test
    fun commitContentGoesToTheViewOrToTheWrappedConnection() {
        val wrappedFlags = ArrayList<Int>()
        val wrapped = object : InputConnectionWrapper(null, false) {
            override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                wrappedFlags.add(flags)
                return false
            }
        }
        val link = Uri.parse("https://a.test/1")
        val info = InputContentInfo(Uri.parse("content://a.test/img/1"), ClipDescription("img", arrayOf("image/png")), link)
        val view = View(RuntimeEnvironment.getApplication())
        val connection = ContentCommitConnection(wrapped, CallbackDispatcher(0, view))

        assertFalse(connection.commitContent(info, 0, null))
        assertEquals(listOf(0), wrappedFlags)

        val received = ArrayList<androidx.core.view.ContentInfoCompat>()
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> received.add(payload); null }
        assertTrue(connection.commitContent(info, 1, null))
        assertEquals(listOf(0), wrappedFlags)
        val content = received.single()
        // The view receives the content URI as the clip's first item, the link URI, and the
        // original InputContentInfo under the androidx extra key.
        assertEquals(info.contentUri, content.clip.getItemAt(0).uri)
        assertEquals(link, content.linkUri)
        @Suppress("DEPRECATION")
        assertEquals(info, content.extras!!.getParcelable<InputContentInfo>("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    }
}
