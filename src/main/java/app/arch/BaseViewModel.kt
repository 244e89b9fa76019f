/*
 * Base view model that exposes one page-state LiveData for its fragment and runs work as
 * coroutines. The model is itself a coroutine scope on the main dispatcher. execute and
 * executeWithPageState use this scope by default and run their block on the IO dispatcher. Each
 * passes the new Coroutine to the trackCoroutine hook and returns it. The setState helpers write
 * pageState directly on the main thread and otherwise post the write through a new main scope.
 * onCleared cancels the scope and unregisters from the event bus.
 */
package app.arch

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

open class BaseViewModel(application: Application) :
    AndroidViewModel(application),
    CoroutineScope {
    /**
     * Context of a fresh MainScope, a SupervisorJob with the main dispatcher. cancel() in
     * onCleared cancels that job and every coroutine launched from this scope.
     */
    override val coroutineContext= MainScope().coroutineContext

    private val appContext: Lazy<Application> = lazy { getApplication<Application>() }
    val context: Context get() = appContext.value
    /**
     * Created on first access through PageStateLiveDataFactory, so a model that never reports a
     * state builds no LiveData.
     */
    private val pageStateLazy: Lazy<MutableLiveData<PageState>> = lazy(PageStateLiveDataFactory)
    val pageState: MutableLiveData<PageState> get() = pageStateLazy.value

    /**
     * BaseFragment registers the model on the event bus in onViewCreated only when this is true.
     */
    open val isAutoLoad: Boolean
        get() = false

    open fun onLoadArguments(args: Bundle?) {

    }

    open fun onRetry() {

    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun setStateEmpty() {
        // LiveData.value may only be set on the main thread. From any other thread the write is
        // launched on the main dispatcher and lands later, after this call has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pageState.value = PageState(PageStateType.EMPTY)
        } else {
            MainScope().launch {
                pageState.value = PageState(PageStateType.EMPTY)
            }
        }
    }

    open fun setStateError(e: Throwable? = null) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pageState.value = PageState(PageStateType.ERROR).withThrowable(e)
        } else {
            MainScope().launch {
                pageState.value = PageState(PageStateType.ERROR).withThrowable(e)
            }
        }
    }

    open fun setStateLoading(msg: String? = null) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pageState.value = PageState(PageStateType.LOADING).withMsg(msg)
        } else {
            MainScope().launch {
                pageState.value = PageState(PageStateType.LOADING).withMsg(msg)
            }
        }
    }

    open fun setStateNormal() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pageState.value = PageState(PageStateType.NORMAL)
        } else {
            MainScope().launch {
                pageState.value = PageState(PageStateType.NORMAL)
            }
        }
    }

    open fun updatePageState(pageState: PageState) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.pageState.value = pageState
        } else {
            MainScope().launch {
                // Qualified because the parameter shadows the property, and inside launch, this is
                // the coroutine scope.
                this@BaseViewModel.pageState.value = pageState
            }
        }
    }

    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        val coroutine = Coroutine.create(
            scope = scope,
            context = context,
        ) { block() }

        // The default trackCoroutine does nothing; subclasses can override it to keep each created
        // coroutine.
        trackCoroutine(coroutine)

        return coroutine
    }


    fun <T> executeWithPageState(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        pageState: MutableLiveData<PageState> = this.pageState,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        // Same as execute, but it also hands Coroutine.create the LiveData, which is this model's
        // pageState by default.
        val coroutine = Coroutine.create(
            scope = scope,
            context = context,
            pageState = pageState
        ) { block() }

        trackCoroutine(coroutine)

        return coroutine
    }

    open fun <T> trackCoroutine(coroutine: Coroutine<T>) {

    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()

        cancel()

        EventBus.getDefault().unregister(this)
    }
}
