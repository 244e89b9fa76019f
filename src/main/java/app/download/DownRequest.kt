package app.download

/**
 * @param range 下载范围(默认0)
 * @param destPath 下载路径
 * @param name 文件名(带格式后缀)
 * @param bufferSize 文件写入缓冲区大小(默认1024)
 * @param tag 下载标签
 */
data class DownRequest(
    var range: Long = 0,
    val destPath: String,
    val url: String,
    val name: String,
    val bufferSize: Long = 1024,
    val tag: String? = null,
)
