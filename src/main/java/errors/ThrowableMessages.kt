/*
 * Turns a failure into the text a page shows. ApiException kinds are checked first, then
 * Retrofit's HttpException, timeouts and other IO errors, and anything else gives its own message.
 */
package errors

import app.error.ApiException
import app.error.ErrorKind
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/** The text a page shows for a failed request (PageState.displayMessage). */
object ThrowableMessages {

    fun message(throwable: Throwable): String? = when (throwable) {
        is ApiException -> when (throwable.errorKind) {
            // Shows the backend's msg, which is null when the exception holds no response.
            ErrorKind.SERVER -> throwable.commonResponse?.msg
            ErrorKind.NETWORK -> "网络连接失败，请检查网络"
            ErrorKind.DATA_PARSE -> "数据解析失败"
            else -> throwable.message
        }
        is HttpException -> "服务器异常(${throwable.code()})"
        is SocketTimeoutException -> "网络连接超时"
        is IOException -> "网络连接失败，请检查网络"
        else -> throwable.message
    }
}
