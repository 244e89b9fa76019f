package testsupport

import backend.BackendServer

/** The backend stand-in the tests share, started on first use. */
object TestBackend {
    /**
     * Lazy, so one server serves every test in the JVM; its threads are daemons and nothing stops
     * it.
     */
    val server: BackendServer by lazy { BackendServer.start() }
}
