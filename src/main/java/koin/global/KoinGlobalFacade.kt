/*
 * Top-level functions that drive GlobalKoinContext.instance. The start functions register a
 * context, start it with an application, and call createContext last. The module load and unload
 * functions go through getKoin, so they throw until a start function has run.
 */
@file:JvmName("KoinGlobalFacade")

package koin.global

import koin.KoinApplication
import koin.module.Module

fun startKoin(koinContext: KoinContext = KoinContextImpl(), koinApplication: KoinApplication): KoinApplication {
    return GlobalKoinContext.instance.run {
        // Throws if a context is already registered, so a second start needs stopKoin first.
        registerContext(koinContext)
        startContext(koinApplication)
        return koinApplication.apply {
            createContext()
        }
    }
}

fun koinApplication(
    koinContext: KoinContext = KoinContextImpl(),
    block: (KoinApplication).() -> Unit
): KoinApplication {

    return GlobalKoinContext.instance.run {
        registerContext(koinContext)
        KoinApplication.init().apply {
            // The scope is started before block runs, so block configures an application whose
            // scope already exists.
            startContext(this)
            block()
            createContext()
        }
    }
}

fun stopKoin() {
    GlobalKoinContext.instance.run {
        stopContext()
    }
}

fun loadModules(modules: List<Module>) {
    GlobalKoinContext.instance.getKoin().loadModules(modules)
}

fun loadModule(module: Module) {
    GlobalKoinContext.instance.getKoin().loadModules(listOf(module))
}

fun unloadModules(modules: List<Module>) {
    GlobalKoinContext.instance.getKoin().unloadModules(modules)
}

fun unloadModule(module: Module) {
    GlobalKoinContext.instance.getKoin().unloadModules(listOf(module))
}
