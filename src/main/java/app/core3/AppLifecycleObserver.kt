/*
 * Combines lifecycle observation with AppComponent so that one object can serve as both.
 */
package app.core3

import androidx.lifecycle.DefaultLifecycleObserver
import component.AppComponent

interface AppLifecycleObserver : DefaultLifecycleObserver, AppComponent
