/*
 * Adds a rationale check that works from an Activity or a Fragment; any other caller gets false.
 */
package app.permission

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

fun ActivityResultCaller.shouldShowRationale(permission: String): Boolean {
    return when (this) {
        is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        is Fragment -> ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        else -> false
    }
}
