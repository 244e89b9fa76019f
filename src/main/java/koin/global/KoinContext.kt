/*
 * Abstraction that GlobalKoinContext delegates to for starting, reading and stopping a KoinScope.
 */
package koin.global

import koin.KoinApplication
import koin.KoinScope

interface KoinContext {
    fun get(): KoinScope

    fun getKoinOrNull(): KoinScope?

    fun start(koinApplication: KoinApplication)

    fun stop()
}
