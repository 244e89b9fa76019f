/*
 * Builds ApiException values: network and parse failures wrap the thrown exception as cause, while
 * server errors carry the response with no cause.
 */
package app.error

import com.welsalia.base.net.CommonResponse

object ErrorFactory {
    fun networkError(runtimeException: RuntimeException): ApiException {
        return ApiException(
            errorKind = ErrorKind.NETWORK,
            runtimeException = runtimeException
        )
    }

    fun parseError(runtimeException: RuntimeException): ApiException {
        return ApiException(
            errorKind = ErrorKind.DATA_PARSE,
            runtimeException = runtimeException
        )
    }

    /**
     * Leaves runtimeException null, so the resulting exception's cause is null too.
     */
    fun serverError(commonResponse: CommonResponse): ApiException {
        return ApiException(
            errorKind = ErrorKind.SERVER,
            commonResponse = commonResponse
        )
    }
}
