/*
 * Streams a response body into destPath/name, creating the directory first, and hands byte copying
 * to writeToFile with the body's source, length, buffer size and cancel check. Progress updates
 * are skipped when onProgress is null; otherwise each is copied into one reused ProgressData.
 */
package app.download

import androidx.annotation.WorkerThread
import java.io.File
import okhttp3.ResponseBody

private const val TAG = "ResponseBodyKTX"

/**
 * 写入文件
 * @param request 下载参数
 * @param cancel 取消下载
 * @param onProgress 写入进度
 */
@WorkerThread
fun ResponseBody.writeResponseBody(
    request: DownRequest,
    cancel: () -> Boolean = NeverCancel,
    onProgress: ((ProgressData) -> Unit)? = null,
) {
    //复用同一个ProgressData对象回调进度
    var progressData: ProgressData? = null
    val file = File(request.destPath)
    if (file.exists().not()) {
        logDebug(TAG,"create file path:"+ file.path)
        // mkdirs also creates any missing parent directories.
        file.mkdirs()
    }
    writeToFile(
        //文件存储地址: request.dest + "/" + request.name = 最终存储地址 ,例如 /test/download/headPortrait.jpg
        File(request.destPath + File.separator + request.name),
        source(),
        contentLength(),
        request.bufferSize,
        cancel,
    ) { info ->
        onProgress ?: return@writeToFile
        // The first update allocates the object; later ones overwrite it, so callers always
        // receive the same instance.
        progressData.let {
            if (it == null) {
                progressData = ProgressData(
                    progress = info.progress,
                    currentSize = info.currentSize,
                    totalSize = info.totalSize
                )
            } else {
                it.progress = info.progress
                it.currentSize = info.currentSize
                it.totalSize = info.totalSize
            }
        }
        progressData?.let { onProgress(it) }
    }
}
