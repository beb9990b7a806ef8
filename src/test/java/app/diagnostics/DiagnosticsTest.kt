package app.diagnostics

import app.diagnostics.server.UploadReceiver
import java.io.File
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The five upload jobs, each uploading to a receiver on 127.0.0.1 that the setting points at. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val receiver = UploadReceiver()
    private val sdk = SdkIdParams("com.sdk.demo", "3.1", "demo", "std")

    @Before fun pointUploadsAtReceiver() { System.setProperty(ConfigLoader.URL_PROPERTY, receiver.url()) }

    @After fun stop() { System.clearProperty(ConfigLoader.URL_PROPERTY); receiver.stop() }

    /** Waits for every task queued on TaskRunner so far. */
    private fun drain() { TaskRunner.instance.submit {}.get(10, TimeUnit.SECONDS) }

    private fun types() = receiver.uploads.map { it.query.substringAfter("type=").substringBefore("&") }

    private fun gunzip(b: ByteArray) = String(GZIPInputStream(b.inputStream()).readBytes())

    /** Undoes report's chain: Base64, the 4-byte length frame, gzip. */
    private fun decoded(i: Int) = Base64.getDecoder().decode(receiver.uploads[i].body).let { gunzip(it.copyOfRange(4, it.size)) }

    private fun stack(frame: String) = "----- pid 42 at 2024-01-01 10:00:00 -----\nCmd line: com.hcd.zwwj\n\n" +
        "\"main\" prio=5 tid=1 Blocked\n" + (1..4).joinToString("") { "  at app.A.f$it(A.java:$it)\n" } +
        "  at $frame.call(Api.java:9)\n" + (1..7).joinToString("") { "  at app.B.g$it(B.java:$it)\n" } +
        "\n\"Signal Catcher\" daemon prio=5 tid=2\n  at app.C.h(C.java:1)\n"

    @Test
    fun anrTracesNamingRegisteredSdkAreUploadedOnce() {
        // Robolectric reads the host's /data/anr; the test runs as root (as CI does) to create it.
        val traces = File("/data/anr/traces.txt")
        traces.parentFile!!.mkdirs()
        SdkRegistry.sdkList.clear()
        traces.writeText(stack("com.sdk.demo.Api"))
        AnrReporter.collectAnrTraces(ctx) // empty sdkList
        SdkRegistry.sdkList.add(sdk)
        traces.writeText(stack("app.Other"))
        AnrReporter.collectAnrTraces(ctx) // no line names the tag
        traces.delete()
        AnrReporter.collectAnrTraces(ctx) // no traces file
        assertEquals(0, receiver.uploads.size)

        traces.writeText(stack("com.sdk.demo.Api"))
        AnrReporter.collectAnrTraces(ctx)
        traces.delete()
        assertEquals(listOf("d"), types())
        val payload = decoded(0)
        println("ANR upload: " + payload)
        assertTrue(payload.contains("\"classname\":\"ANR\""))
        // three lines before the match, the match, six after
        val detail = payload.substringAfter("\"detail\":\"")
        assertTrue(detail.startsWith("at app.A.f2(A.java:2)") && detail.contains("at com.sdk.demo.Api.call"))
        assertTrue(detail.endsWith("at app.B.g6(B.java:6)\""))
    }

    @Test
    fun reportUploadsBySeverity() {
        for (severity in 0..3) AnrReporter.report(ctx, sdk, severity, "E$severity", "detail-$severity")
        assertEquals(listOf("c", "b", "d"), types())
        for (i in 0..2) assertTrue(decoded(i).contains("\"classname\":\"E$i\",\"detail\":\"detail-$i\""))
    }

    @Test
    fun hourlyUploadsRunOnceWhenDue() {
        AnrReporter.startMainUpload(ctx)
        AnrReporter.startBackgroundUpload(ctx)
        drain()
        assertEquals(listOf("d", "b"), types())
        assertTrue(String(receiver.uploads[0].body).startsWith("\"model\":"))
        AnrReporter.startMainUpload(ctx)
        AnrReporter.startBackgroundUpload(ctx)
        drain()
        assertEquals(2, receiver.uploads.size)
    }

    @Test
    fun uploaderSendsBytesRecordAndJoinedList() {
        ReportUploader.uploadBytes(ctx, "raw".toByteArray())
        ReportUploader.uploadRecord(UploadRecord("one".toByteArray()), ctx)
        ReportUploader.uploadList(ctx, arrayListOf(UploadRecord("a;".toByteArray()), UploadRecord("b".toByteArray())))
        ReportUploader.uploadList(ctx, arrayListOf())
        ReportUploader.uploadList(ctx, null)
        drain()
        assertEquals(listOf("e", "e", "e"), types())
        assertEquals(listOf("raw", "one", "a;b"), receiver.uploads.map { String(it.body) })
    }

    @Test
    fun staticUpdateSendsCacheThroughFiltersAndClearsIt() {
        val dir = File(ctx.filesDir, "staticUpdate").apply { mkdirs() }
        File(dir, "1").writeText("first;")
        File(dir, "2").writeText("second")
        ReportUploader.UploadTask(ctx, 3).run()
        assertEquals(listOf("e"), types())
        val body = gunzip(receiver.uploads[0].body)
        assertTrue(body.startsWith("\"model\":") && body.endsWith("\nfirst;second"))
        assertEquals(0, dir.list()!!.size)
    }
}
