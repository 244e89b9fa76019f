package component

/**
 * Marker for the app's components (app.core3.AppLifecycleObserver, and through it every
 * com.rainy.base.BaseViewModel).
 */
interface AppComponent
