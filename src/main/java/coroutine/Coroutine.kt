/*
 * Wraps one suspend block in a job that is launched on the main dispatcher as soon as the object
 * is built. Callers then attach callbacks, a timeout and fallback result data through chained
 * setters that each return the same instance. The launched body runs onStart, moves the optional
 * page-state LiveData to loading, runs the block on the given context, then reports success. On
 * failure it tries, in order, fallback result data, the HTTP handler, the server handler and
 * finally onError, and it ends with onFinally. The job reads the callback fields lazily, so each
 * must be set before the job reaches its step. The status and cancellation calls delegate to that
 * job.
 */
package coroutine

import androidx.lifecycle.MutableLiveData
import app.arch.PageState
import app.arch.PageStateType
import app.error.ApiException
import app.error.ErrorKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.network2.RequestState
import logging.Logger
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * 协程包装类
 *
 */
class Coroutine<T>(
    private val scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    val pageState: MutableLiveData<PageState>?,
    private val block: suspend CoroutineScope.() -> T
) {

    /**
     * The job is launched while the constructor runs, before any builder call below has assigned a
     * callback, timeout or result; the launched body reads those fields only when it runs
     * on the main dispatcher, so configuration applied synchronously on the main thread right
     * after construction is normally seen, but a caller off the main thread can race with it.
     */
    private val job: Job = executeInternal(scope, context, block)

    /**
     * These start out null after job has been launched. onStart and timeoutMillis are read as soon
     * as the body begins, while onSuccess, the error handlers, result and onFinally are read only
     * once the block ends, so those can still be set while it runs.
     */
    private var onStart: BlockCallback? = null
    private var onSuccess: ValueCallback<T>? = null
    private var onError: ValueCallback<Throwable>? = null
    private var onServerError: BooleanCallback<Throwable>? = null
    private var onHttpError: BooleanCallback<Throwable>? = null
    private var onFinallyBlock: BlockCallback? = null
    private var timeoutMillis: Long? = null
    private var result: Result<T>? = null

    /**
     * 协程抛出异常时回调
     *
     * @param context CoroutineContext
     * @param block 异常数据回调
     */
    fun onError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Unit
    ): Coroutine<T> {
        // Called only when neither fallback data nor a handler claimed the failure, and it
        // receives the original throwable.
        this.onError = ValueCallback(context, block)
        return this
    }

    /**
     * 主动设置结果数据
     */
    fun setResult(value: T?): Coroutine<T> {
        // Only a non-null value counts: setResult(null) stores a Result whose value is null, and a
        // failure then still goes to the error handlers.
        this.result = Result(value)
        return this
    }

    /**
     * 主动设置结果数据
     */
    fun setResultFactory(value: () -> T): Coroutine<T> {
        // The factory runs now, at setup time, not when the block fails, so its value is fixed
        // from this call on.
        this.result = Result(value.invoke())
        return this
    }

    /**
     * 协程结束时回调
     *
     * @param context CoroutineContext
     * @param block 结束时执行的回调
     */
    fun onFinally(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Coroutine<T> {
        // Runs after every outcome, before a stored failure is rethrown.
        this.onFinallyBlock = BlockCallback(context, block)
        return this
    }

    /**
     * 服务端出异常
     */
    fun onServerError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Boolean
    ): Coroutine<T> {
        // The Boolean returned says whether the handler consumed the failure; true skips onError
        // and sets the normal page.
        this.onServerError = BooleanCallback(context, block)
        return this
    }

    /**
     * 网络出异常
     */
    fun onHttpError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Boolean
    ): Coroutine<T> {
        // Consulted only for a retrofit HttpException, with the same true or false meaning as
        // onServerError.
        this.onHttpError = BooleanCallback(context, block)
        return this
    }

    /**
     * 协程开始执行时回调
     *
     * @param context CoroutineContext
     * @param block 开始时执行的回调
     */
    fun onStart(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Coroutine<T> {
        this.onStart = BlockCallback(context, block)
        return this
    }

    /**
     * 协程成功后回调
     *
     * @param context CoroutineContext
     * @param block 数据回调
     */
    fun onSuccess(context: CoroutineContext? = null, block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        // Receives the block's value, or the fallback data when the block fails.
        this.onSuccess = ValueCallback(context, block)
        return this
    }

    /**
     * 设置超时时间
     *
     * @param timeMillis 时间
     */
    fun setTimeoutMillis(timeMillis: Long): Coroutine<T> {
        // A value of zero or below, like an unset one, means no timeout in executeInternal.
        this.timeoutMillis = timeMillis
        return this
    }

    /**
     * 设置超时时间
     *
     * @param timeMillis 时间
     */
    fun setTimeoutMillisFactory(timeMillis: () -> Long): Coroutine<T> {
        this.timeoutMillis = timeMillis.invoke()
        return this
    }

    /**
     * 取消协程
     */
    fun cancel(e: CancellationException? = null) {
        // Cancellation reaches the body at its next suspension point, for example while the block
        // or a callback with its own context is suspended.
        job.cancel(e)
    }

    /**
     * 协程是否取消
     */
    fun isCancelled() = job.isCancelled

    /**
     * Runs the block on the scope with Dispatchers.IO rather than the constructor context; any
     * failure, including a timeout, is only logged and never reaches the error callbacks or
     * pageState.
     */
    private suspend fun executeRetry() {
        try {
            val data = if (timeoutMillis != null && timeoutMillis!! > 0L) {
                withTimeout(timeoutMillis!!) { block(scope + Dispatchers.IO) }
            } else {
                block(scope + Dispatchers.IO)
            }
            // onSuccess gets a receiver scope that combines scope with Dispatchers.Main, and its
            // own context, when set, is added on top of that.
            onSuccess?.also {
                dispatchCallback(
                    scope + Dispatchers.Main,
                    data,
                    it
                )
            }
        } catch (e: Exception) {
            // Catching Exception here also absorbs CancellationException, including the
            // TimeoutCancellationException from withTimeout.
            Logger.d("executeRetry fail")
        }
    }

    /**
     * 协程是否完成
     */
    fun isCompleted() = job.isCompleted

    /**
     * 协程是否活跃
     */
    fun isActive() = job.isActive

    /**
     * 监听协程完成和异常，handler 的参数在协程出现异常时为该异常，否则为null。
     */
    fun invokeOnCompletion(handler: (Throwable?) -> Unit) = job.invokeOnCompletion(handler)

    /**
     * Builds the launched body, which runs on scope plus Dispatchers.Main so that pageState can be
     * set through value on the main thread.
     */
    private fun executeInternal(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Job {
        return (scope + Dispatchers.Main).launch {
            var exception: Throwable? = null
            try {
                // A throw from onStart skips the LOADING state and goes straight to the catch
                // below.
                onStart?.also { dispatchVoidCallback(this, it) }
                pageState?.value = PageState(PageStateType.LOADING)
                // Here scope is the constructor scope, not the launch scope. A null timeoutMillis
                // becomes 0L, which executeBlock, like any non-positive value, treats as no
                // timeout.
                val data = executeBlock(scope, context, timeoutMillis ?: 0L, block)
                // A throw from onSuccess is caught by the outer catch, so onError can run and the
                // page can end in ERROR after onSuccess already ran.
                onSuccess?.also { dispatchCallback(this, data, it) }
                pageState?.value = PageState(PageStateType.NORMAL)
            } catch (e: Throwable) {
                // This inner try keeps any throw from the handling below, including the rethrown
                // cancellation, in exception until onFinally has run.
                try {
                    // 协程被取消时不按失败处理：跳过错误回调和错误页，onFinally 之后抛出
                    if (!isActive) throw e
                    // A withTimeout expiry throws TimeoutCancellationException while this
                    // coroutine stays active, so it counts as a failure, not a cancellation.
                    var handled = false
                    // 已设置非空结果数据时按成功处理
                    result?.value?.also {
                        // Fallback data wins over every handler: with setResult(list) and a
                        // failing request, onSuccess gets list and the page goes NORMAL without
                        // onError.
                        handled = true
                        onSuccess?.also { callback ->
                            dispatchCallback(this, it, callback)
                        }
                    }

                    // network
                    if (!handled && e is HttpException) {
                        try {
                            // A missing onHttpError yields false. A callback that throws is logged
                            // and also leaves handled false, so onError still runs.
                            handled = onHttpError?.run {
                                dispatchBooleanCallback(
                                    this@launch,
                                    e,
                                    this
                                )
                            } ?: false
                        } catch (e1: Exception) {
                            Logger.e("executeInternal HttpException: ${e1.message}")
                        }
                    }

                    // server
                    if (!handled && e is ApiException && e.errorKind == ErrorKind.SERVER && RequestState.codes.contains(
                            e.commonResponse?.code?.toInt()
                        )
                    ) {
                        // Reached only for an ApiException of kind SERVER whose response code is
                        // listed in RequestState.codes.
                        try {
                            handled = onServerError?.run {
                                dispatchBooleanCallback(this@launch, e, this)
                            } ?: false
                        } catch (e1: Exception) {
                            Logger.e("executeInternal HttpException: ${e1.message}")
                        }
                    }

                    // set normal page or error page state
                    if (handled) {
                        pageState?.value = PageState(PageStateType.NORMAL)
                    } else {
                        // If onError throws, the ERROR state is not set; the throw is stored and
                        // rethrown after onFinally.
                        onError?.also { dispatchCallback(this, e, it) }
                        pageState?.value = PageState(PageStateType.ERROR, throwable = e)
                    }
                } catch (e: Throwable) {
                    exception = e
                }
            }

            // Runs after success, failure and cancellation; on a cancelled job a callback given
            // its own context does not run, because withContext throws CancellationException.
            onFinallyBlock?.also { dispatchVoidCallback(this, it) }

            // Rethrowing after onFinally makes the job complete exceptionally, so
            // invokeOnCompletion handlers and the scope see the failure. Failures absorbed above
            // leave the job completed normally, and the handler gets null.
            exception?.also {
                throw it
            }
        }
    }

    // 指定了 context 时挂起等待回调结果，不阻塞当前线程
    private suspend fun <VALUE> dispatchBooleanCallback(
        scope: CoroutineScope,
        value: VALUE,
        block: BooleanCallback<VALUE>
    ) = block.context?.run {
        // The callback context is added over the caller's context, so a dispatcher given there
        // replaces Main for that call only, and the Boolean result is returned to the caller.
        // Without a context the callback runs directly in the current coroutine.
        withContext(scope.coroutineContext + this) { block.block(this, value) }
    } ?: block.block(scope, value)

    private suspend fun <VALUE> dispatchCallback(
        scope: CoroutineScope,
        value: VALUE,
        block: ValueCallback<VALUE>
    ) = block.context?.run {
        // Same dispatch rule as dispatchBooleanCallback, for callbacks that take a value and
        // return nothing.
        withContext(scope.coroutineContext + this) { block.block(this, value) }
    } ?: block.block(scope, value)

    private suspend fun dispatchVoidCallback(scope: CoroutineScope, block: BlockCallback) =
        block.context?.run {
            withContext(scope.coroutineContext + this) { block.block(this) }
        } ?: block.block(scope)

    private suspend fun executeBlock(
        scope: CoroutineScope,
        context: CoroutineContext,
        timeMillis: Long,
        block: suspend CoroutineScope.() -> T
    ): T = withContext(scope.coroutineContext + context) {
        // The timeout starts inside the switched context, so it bounds the block only, not the
        // dispatch to it.
        if (timeMillis > 0L) {
            withTimeout(timeMillis) { block.invoke(this) }
        } else {
            block.invoke(this)
        }
    }

    companion object {

        /**
         * MainScope has a SupervisorJob and Dispatchers.Main, so instances created without a scope
         * share it, and one failing job does not cancel the others.
         */
        val defaultScope = MainScope()

        /**
         * 创建一个协程
         */
        fun <T> create(
            scope: CoroutineScope = defaultScope,
            context: CoroutineContext = Dispatchers.IO,
            pageState: MutableLiveData<PageState>? = null,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, pageState, block)
    }

    /**
     * a callback
     */
    private open inner class ValueCallback<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Unit
    )

    /**
     * a callback
     */
    private inner class BlockCallback(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.() -> Unit
    )

    /**
     * a callback
     */
    private inner class BooleanCallback<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Boolean
    )

    /**
     * Wraps a possibly null value, and executeInternal reads only a non-null value as fallback
     * data.
     */
    private data class Result<T>(val value: T?)
}
