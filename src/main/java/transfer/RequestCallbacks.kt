/*
 * Holds optional listeners for one transfer, keyed by its id. Each builder method stores one
 * lambda and returns the same object, so calls chain. A later call for the same event replaces the
 * earlier listener, and listeners left unset stay null.
 */
package transfer

import java.util.UUID

class RequestCallbacks(val id: UUID) {

    fun onStart(action: (String) -> Unit): RequestCallbacks {
        onStartCallback = action
        return this
    }

    fun onError(action: (ErrorResult) -> Unit): RequestCallbacks {
        onErrorCallback = action
        return this
    }

    fun onMessage(action: (String) -> Unit): RequestCallbacks {
        onMessageCallback = action
        return this
    }

    fun onProgress(action: (ProgressResult) -> Unit): RequestCallbacks {
        onProgressCallback = action
        return this
    }

    fun onSuccess(action: (SuccessResult) -> Unit): RequestCallbacks {
        onSuccessCallback = action
        return this
    }

    var onSuccessCallback: ((SuccessResult) -> Unit)? = null
    var onProgressCallback: ((ProgressResult) -> Unit)? = null
    var onErrorCallback: ((ErrorResult) -> Unit)? = null
    var onStartCallback: ((String) -> Unit)? = null
    var onMessageCallback: ((String) -> Unit)? = null
}
