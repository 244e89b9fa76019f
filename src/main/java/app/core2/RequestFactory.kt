/*
 * A single object with shorthand factories for request and file-operation objects, plus thin
 * wrappers over the WorkManager instance obtained from AppConfig.context. The WorkManager wrappers
 * therefore need AppConfig.context to be set first. Each file factory only pairs the given path
 * with its own fixed integer code.
 */
package app.core2

import androidx.lifecycle.LiveData
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import request.FileOperation
import request.UrlRequest
import java.util.UUID

object RequestFactory {

    fun newUrlRequest(url: String): UrlRequest {
        return UrlRequest(url)
    }

    /**
     * The returned LiveData pushes a new WorkInfo each time the work changes state, so observers
     * see every transition rather than a single snapshot.
     */
    fun observeWorkInfo(id: UUID): LiveData<WorkInfo> {
        return WorkManager
            .getInstance(AppConfig.context)
            .getWorkInfoByIdLiveData(id)
    }

    /**
     * Cancellation is asynchronous; the returned Operation reports when WorkManager has applied
     * it.
     */
    fun cancelByTag(tag: String): Operation {
        return WorkManager.getInstance(AppConfig.context).cancelAllWorkByTag(tag)
    }

    fun cancelAll(): Operation {
        return WorkManager.getInstance(AppConfig.context).cancelAllWork()
    }

    /**
     * The codes 1 to 5 and 7 each belong to one factory here, and none is shared between two
     * factories.
     */
    fun delete(path: String): FileOperation {
        return FileOperation(5, path)
    }

    fun newCopyFile(path: String): FileOperation {
        return FileOperation(2, path)
    }

    fun newReadFile(path: String): FileOperation {
        return FileOperation(1, path)
    }

    fun newWriteFile(path: String): FileOperation {
        return FileOperation(3, path)
    }

    fun newMoveFile(path: String): FileOperation {
        return FileOperation(4, path)
    }

    fun newDownloadTask(url: String): FileOperation {
        return FileOperation(7, url)
    }

}
