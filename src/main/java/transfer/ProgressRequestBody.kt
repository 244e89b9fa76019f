/*
 * Wraps an OkHttp request body so that writing it reports upload progress. Content type and length
 * come straight from the wrapped body. writeTo sends its bytes through a forwarding sink that
 * counts each chunk. When the whole-number percentage changes, the sink posts the byte counts and
 * percent to the main thread through runOnMainThread. The last reported percent is kept on the
 * outer body and shared by every sink it creates.
 */
package transfer

import app.download.runOnMainThread
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val tag: String,
    private val requestBody: RequestBody,
    private val progressAction: (currentSize: Long, totalSize: Long, progress: Int) -> Unit
) : RequestBody() {

    private var lastPercent: Int = 0

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Each writeTo wraps the sink it is given, so a second write (a logging interceptor, a
        // retry) reaches its own request.
        bufferedSink = sink.wrapSink().buffer()
        requestBody.writeTo(bufferedSink!!)
        bufferedSink?.flush()
    }

    private var bufferedSink: BufferedSink? = null

    private fun Sink.wrapSink(): Sink {
        return ProgressSink(this, this@ProgressRequestBody)
    }

    class ProgressSink(sink: Sink, private val progressBody: ProgressRequestBody) :
        ForwardingSink(sink) {

        var bytesWritten: Long = 0
        var totalBytes: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The length is fetched on the first chunk only, unless it came back as 0.
            if (0L == totalBytes) {
                totalBytes = progressBody.contentLength()
            }
            bytesWritten += byteCount
            // Example: 512 of 2048 bytes gives 25. An unknown length of -1 reports no percentage.
            val currentPercent = (bytesWritten.toFloat() / totalBytes * 100).toInt()
            // A percent is reported only when it changes, so a 2048-byte body written in 512-byte
            // chunks calls back four times, with 25, 50, 75 and 100.
            if (totalBytes > 0 && progressBody.lastPercent != currentPercent) {
                progressBody.lastPercent = currentPercent
                //在主线程回调上传进度
                runOnMainThread {
                    progressBody.progressAction.invoke(
                        bytesWritten,
                        totalBytes,
                        currentPercent
                    )
                }
            }
        }

    }
}
