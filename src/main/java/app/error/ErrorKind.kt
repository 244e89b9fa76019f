package app.error

enum class ErrorKind {
    NETWORK, // 网络错误
    HTTP,    // 服务器响应了，但不是成功的 HTTP 状态码
    SERVER, // 服务器返回了错误信息
    UNEXPECTED, // 未预期的错误
    /**
     * Used only by parseError: a response arrived but its data could not be parsed.
     */
    DATA_PARSE
}
