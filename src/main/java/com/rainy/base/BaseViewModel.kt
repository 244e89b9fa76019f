/*
 * Abstract base that joins an AndroidX ViewModel with the AppLifecycleObserver interface for
 * subclasses.
 */
package com.rainy.base

import androidx.lifecycle.ViewModel
import app.core3.AppLifecycleObserver

abstract class BaseViewModel : ViewModel(), AppLifecycleObserver
