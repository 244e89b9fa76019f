/*
 * Assigns a mutable property an instance resolved by its reified type from a scope: the global
 * context's root scope, a given KoinScope's root scope, or an explicit scope.
 */
package koin.ext

import koin.global.GlobalKoinContext
import koin.scope.KoinScope
import koin.scope.Scope
import kotlin.reflect.KMutableProperty0

inline fun <reified T : Any> KMutableProperty0<T>.injectDefault() {
    val scope = GlobalKoinContext.instance.getKoin().koin.rootScope
    set(scope.get())
}

inline fun <reified T : Any> KMutableProperty0<T>.injectWithKoin(koin: KoinScope) {
    val scope = koin.koin.rootScope
    set(scope.get())
}

inline fun <reified T : Any> KMutableProperty0<T>.injectWithScope(scope: Scope) {
    set(scope.get())
}
