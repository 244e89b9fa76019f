/*
 * Pairs an ErrorKind with an optional response and an optional cause exception.
 */
package app.error

import com.welsalia.base.net.CommonResponse

class ApiException(
    val errorKind: ErrorKind,
    val commonResponse: CommonResponse? = null,
    val runtimeException: RuntimeException? = null
) : RuntimeException(runtimeException)
