package app.download

/**
 * One instance is reused across callbacks, so copy it before keeping it.
 */
data class ProgressData(
    var progress: Int = 0,//下载进度
    var currentSize: Long = 0L,//当前下载位置(已下载)
    var totalSize: Long = 0L//总大小
)
