/*
 * Ties scopes to single object instances: an object's scope id combines its class's cached Java
 * name with its identity hash code, and its qualifier is a TypeQuery of its class. Lookups go by
 * id in the global or a given KoinScope, and a missing scope is created with the object as its
 * source.
 */
package koin.ext

import koin.global.GlobalKoinContext
import koin.scope.KoinScope
import koin.scope.Scope
import query.TypeQuery

fun <T : Any> T.createScope(): Scope {
    return GlobalKoinContext.instance.getKoin().createScope(scopeId(), scopeQualifier(), this)
}
fun <T : Any> T.createScopeWithKoin(koin: KoinScope): Scope {
    return koin.createScope(scopeId(), scopeQualifier(), this)
}

fun <T : Any> T.getOrCreateScope(): Scope {
    val koin = GlobalKoinContext.instance.getKoin()
    return findScope(koin) ?: createScopeWithKoin(koin)
}
fun <T : Any> T.getOrCreateScopeWithKoin(koin: KoinScope): Scope {
    val scopeId = scopeId()
    return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, scopeQualifier(), this)
}

fun <T : Any> T.resolveScopeDefault(): Scope {
    return getOrCreateScope()
}

fun <T : Any> T.scopeId(): String {
    // For an instance of a.Foo whose identity hash is 12345, this gives "a.Foo@12345", so equal
    // but distinct objects get separate scopes.
    return this::class.getCachedName() + "@" + System.identityHashCode(this)
}

fun <T : Any> T.scopeQualifier(): TypeQuery {
    return TypeQuery(this::class)
}

fun <T : Any> T.findScope(koin: KoinScope = GlobalKoinContext.instance.getKoin()): Scope? {
    return koin.getScopeOrNull(scopeId())
}
