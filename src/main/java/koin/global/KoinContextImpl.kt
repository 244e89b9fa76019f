/*
 * Holds at most one KoinScope. start builds it with createKoinScope under a lock and throws
 * StorageException if one already exists. stop closes and clears it so start can run again. get
 * throws when it was not started, and getKoinOrNull returns null.
 */
package koin.global

import app.error2.StorageException
import koin.KoinApplication
import koin.KoinScope

class KoinContextImpl : KoinContext {
    private var koin: KoinScope? = null

    override fun getKoinOrNull(): KoinScope? = koin

    override fun start(koinApplication: KoinApplication) {
        synchronized(this) {
            if (koin != null) {
                throw StorageException("A Koin Application has already been started")
            }
            koin = koinApplication.createKoinScope()
        }
    }

    override fun get(): KoinScope = checkNotNull(koin) {
        "KoinApplication has not been started"
    }

    override fun stop() {
        synchronized(this) {
            koin?.close()
            koin = null
        }
    }
}
