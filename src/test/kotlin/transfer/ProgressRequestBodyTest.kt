package transfer

import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An upload body written twice (a logging interceptor first, then the request) sends its bytes each time. */
@RunWith(RobolectricTestRunner::class)
class ProgressRequestBodyTest {

    @Test
    fun aSecondWriteReachesItsOwnSink() {
        val body = ProgressRequestBody("upload", "photo".toRequestBody()) { _, _, _ -> }
        // Stands for the logging interceptor's write; its sink is thrown away.
        body.writeTo(Buffer())

        val request = Buffer()
        body.writeTo(request)

        // The second sink must get the whole body, not what the first write left.
        assertEquals("photo", request.readUtf8())
    }
}
