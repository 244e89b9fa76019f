package com.welsalia.base.net

/** The backend's failure body (HTTP status >= 400): {"code":"<n>","msg":"<text>"}. */
data class CommonResponse(
    val code: String,
    val msg: String? = null,
    val data: Any? = null,
)
