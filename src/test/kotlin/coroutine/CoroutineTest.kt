/*
 * Tests how Coroutine.create ends a request on Robolectric's main looper. When the owning scope is
 * cancelled, the request completes without calling onError. When an onHttpError handler is given
 * Dispatchers.IO, it runs off the main thread, so the main looper stays free while that handler
 * blocks.
 */
package coroutine

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.arch.PageState
import app.arch.PageStateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import testsupport.idleUntil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The view models' request wrapper: how a request ends when its scope goes and when it fails. */
@RunWith(RobolectricTestRunner::class)
class CoroutineTest {

    @Test
    fun aCancelledScopeEndsTheRequestWithoutAnError() {
        val scope = MainScope()
        val pageState = MutableLiveData<PageState>()
        var errors = 0
        // The 60 s delay keeps the block suspended, so only the cancel can end it.
        val coroutine = Coroutine.create(scope, pageState = pageState) { delay(60_000); 1 }.onError { errors++ }
        shadowOf(Looper.getMainLooper()).idle()

        scope.cancel()

        assertTrue(idleUntil { coroutine.isCompleted() })
        assertEquals(0, errors)
        // After cancellation, the page state is left at the LOADING value and no later state
        // replaces it.
        assertEquals(PageStateType.LOADING, pageState.value?.pageStateType)
    }

    @Test
    fun anHttpErrorCallbackOnItsOwnContextLeavesTheMainThreadFree() {
        var errors = 0
        var mainThreadFree: Boolean? = null
        Coroutine.create<Int> { throw HttpException(Response.error<Int>(500, "".toResponseBody())) }
            .onHttpError(Dispatchers.IO) {
                val mainRan = CountDownLatch(1)
                Handler(Looper.getMainLooper()).post { mainRan.countDown() }
                // await returns true only if the main looper ran the posted task within 2 s;
                // idleUntil idles that looper, which it could not do if this handler were blocking
                // the main thread.
                mainRan.await(2, TimeUnit.SECONDS).also { mainThreadFree = it }
            }
            .onError { errors++ }

        assertTrue(idleUntil { mainThreadFree != null })
        assertEquals(true, mainThreadFree)
        // The test expects onError not to run once onHttpError has taken the HttpException.
        assertEquals(0, errors)
    }
}
