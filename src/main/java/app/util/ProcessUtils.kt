/*
 * Both methods report whether the current process is the app's main one: its pid is found among
 * the running processes and its name equals the package name. isMainProcess takes the context from
 * AppHolder, while isMainProcessOf takes it from the caller.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

class ProcessUtils {

    companion object {

        fun isMainProcess(): Boolean {
            try {
                val application = AppHolder.getApp()
                val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // May be null; iterating it then throws NullPointerException, which the catch
                // turns into false.
                val taskList = activityManager.runningAppProcesses
                val mainProcessName = application.packageName
                val myPid = Process.myPid()
                for (info in taskList) {
                    // Both must match; a secondary process such as "pkg:remote" has the same
                    // package but a different process name, so it returns false.
                    if (info.pid == myPid && mainProcessName == info.processName) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Needs no AppHolder, so it works early in startup before that holder has an app.
         */
        fun isMainProcessOf(application: Context): Boolean {
            try {
                val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val taskList = activityManager.runningAppProcesses
                val mainProcessName = application.packageName
                val myPid = Process.myPid()
                for (info in taskList) {
                    if (info.pid == myPid && mainProcessName == info.processName) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    }

}
