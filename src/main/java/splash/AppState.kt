package splash

/**
 * SplashActivity sets FOREGROUND in onResume and BACKGROUND in onPause.
 */
enum class AppState { FOREGROUND, BACKGROUND }

/** A screen that tells whether it is in the foreground (ads show only then). */
interface AppStateProvider {
    fun getState(): AppState
}
