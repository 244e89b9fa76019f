/*
 * Holds one process-wide KoinContext in a companion field, reached through a shared instance.
 * registerContext stores a context once under a lock and must come before startContext.
 * stopContext stops and clears it so another can be registered. getKoin throws
 * IllegalStateException when none is registered.
 */
package koin.global

import koin.KoinApplication
import koin.KoinScope

class GlobalKoinContext {
    fun getKoin(): KoinScope = getContext().get()

    fun getKoinOrNull(): KoinScope? = context?.getKoinOrNull()

    private fun getContext(): KoinContext {
        val currentContext = context
        checkNotNull(currentContext) {
            "No Koin Context configured. Please use startKoin or koinApplication DSL. "
        }
        return currentContext
    }

    fun registerContext(koinContext: KoinContext) {
        synchronized(this) {
            check(context == null) { "A KoinContext is already started" }
            context = koinContext
        }
    }

    fun startContext(koinApplication: KoinApplication) {
        getContext().start(koinApplication)
    }

    fun stopContext() {
        context?.stop()
        context = null
    }

    companion object {
        var context: KoinContext? = null

        val instance = GlobalKoinContext()
    }
}
