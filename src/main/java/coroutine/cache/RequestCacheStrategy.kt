/*
 * Implements six ways of combining a value cached in CacheManager with a network request, each a
 * singleton case of one sealed class with a shared execute signature. Each case reads or writes
 * the cache under key and type, passes a cached value to cacheCallback and a fresh one to
 * netCallback, and differs in call order, whether the network runs, and which failures are logged
 * versus rethrown. Most cache access is moved to Dispatchers.IO.
 */
package coroutine.cache

import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger

/**
 * 请求缓存策略, 原则上, 每一次成功的网络请求即时相应都应该保存到缓存之中去,
 * 策略如下:
 *
 * 1. [RequestCacheOnly] = 只请求缓存, 缓存也不写入 [CacheManager]
 * 2. [RequestCacheAndNet] = 缓存即时请求, 网络则更新并写入缓存
 * 3. [RequestCacheAndSaveCache] = 同 2. 但当缓存有效时, 网络只写缓存, 不回调
 * 4. [RequestCacheOrNet] = 缓存失效或不存在时, 执行网络并写入缓存
 * 5. [RequestNetAndIfFailCache] = 执行网络请求并更新缓存, 若失败则尝试获取缓存
 * 6. [RequestNetAndSaveCache] = 同 5. 但网络请求失败时不尝试获取缓存
 */
internal sealed class RequestCacheStrategy {
    /**
     * 只请求缓存, 缓存也不写入 [CacheManager]
     */
    object RequestCacheOnly : RequestCacheStrategy() {
        override suspend fun <T : Any> execute(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
        ) {
            withContext(Dispatchers.IO) {
                try {
                    (CacheManager.getInstance().get<T>(key, type) ?: return@withContext).also {
                        cacheCallback?.invoke(it)
                    }
                } catch (e: Exception) {
                    Logger.log("cache executeFail: ${e.message}, key: $key, type: $type")
                }
            }
        }
    }

    /**
     * 缓存即时请求, 网络则更新并写入缓存
     */
    object RequestCacheAndNet : RequestCacheStrategy() {
        override suspend fun <T : Any> execute(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
        ) {
            withContext(Dispatchers.IO) {
                try {
                    // Only this read and cacheCallback are guarded; the network step below still
                    // runs on a hit, a miss or a failed read, so a hit gives two callbacks, cached
                    // first, then fresh.
                    CacheManager.getInstance().get<T>(key, type).also {
                        it?.also { cacheCallback?.invoke(it) }
                    }
                } catch (e: Exception) {
                    Logger.log("cache executeFail: ${e.message}, key: $key, type: $type")
                }

                // Failures in request, put or netCallback are not caught here and propagate out of
                // execute.
                request.invoke().also {
                    CacheManager.getInstance().put(key, it, type)
                    netCallback?.invoke(it)
                }
            }
        }
    }

    /**
     * 同 [RequestCacheAndNet]. 但当缓存有效时, 网络只写缓存, 不回调
     */
    object RequestCacheAndSaveCache : RequestCacheStrategy() {
        override suspend fun <T : Any> execute(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
        ) {
            // Declared outside withContext so the network step can tell whether a cached value was
            // delivered; it is set as soon as get returns, so it stays non-null even if
            // cacheCallback then throws.
            var cache: T? = null
            withContext(Dispatchers.IO) {
                try {
                    CacheManager.getInstance().get<T>(key, type).also {
                        cache = it
                        it?.also { cacheCallback?.invoke(it) }
                    }
                } catch (e: Exception) {
                    Logger.log(
                        "cache executeFail, key: $key, type: $type, request: $request, " +
                            "cacheCallback: $cacheCallback, netCallback: $netCallback"
                    )
                }
            }

            // The request runs on the caller's dispatcher; only the cache write below moves to IO,
            // and a failed write is only logged.
            try {
                request.invoke().also {
                    withContext(Dispatchers.IO) {
                        try {
                            CacheManager.getInstance().put(key, it, type)
                        } catch (e: Exception) {
                            Logger.log("save cache executeFail: ${e.message}, key: $key, type: $type")
                        }
                    }

                    // On a cache hit the fresh value only refreshes the store: a cached 5 and a
                    // fetched 7 give cacheCallback(5), no netCallback, and 7 for the next read.
                    if (cache == null) {
                        netCallback?.invoke(it)
                    }
                }
            } catch (e: Exception) {
                Logger.log("net execute" + "Fail: ${e.message}, key: $key, type: $type")
                // A network or netCallback failure is swallowed when the caller already received a
                // cached value, and rethrown on a miss so the error still surfaces.
                if (cache == null) {
                    throw e
                }
            }
        }
    }

    /**
     * 缓存失效或不存在时, 执行网络并写入缓存
     */
    object RequestCacheOrNet : RequestCacheStrategy() {
        override suspend fun <T : Any> execute(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
        ) {
            withContext(Dispatchers.IO) {
                var cache: T? = null
                try {
                    CacheManager.getInstance().get<T>(key, type).also {
                        cache = it
                        it?.also { cacheCallback?.invoke(it) }
                    }
                } catch (e: Exception) {
                    Logger.log("cache executeFail: ${e.message}, key: $key, type: $type")
                }

                // A non-null cache short-circuits the elvis, so the network runs only on a miss or
                // a failed read; errors from request or put propagate.
                cache ?: request.invoke().also {
                    CacheManager.getInstance().put(key, it, type)
                    netCallback?.invoke(it)
                }
            }
        }
    }

    /**
     * 执行网络请求并更新缓存, 若失败则尝试获取缓存
     */
    object RequestNetAndIfFailCache : RequestCacheStrategy() {
        override suspend fun <T : Any> execute(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
        ) {
            try {
                request.invoke().also {
                    // netCallback fires before the cache write, so the caller gets the fresh value
                    // even if saving it fails.
                    netCallback?.invoke(it)
                    withContext(Dispatchers.IO) {
                        try {
                            CacheManager.getInstance().put(key, it, type)
                        } catch (e: Exception) {
                            Logger.log("cache executeFail: ${e.message}, key: $key, type: $type")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.log("net execute" + "Fail: ${e.message}, key: $key, type: $type")
                // Reached when request or netCallback throws; this fallback read runs on the
                // current dispatcher and is unguarded, so its own exception propagates, and a null
                // result ends with no callback.
                CacheManager.getInstance().get<T>(key, type)?.also {
                    cacheCallback?.invoke(it)
                }
            }
        }
    }

    /**
     * 同 [RequestNetAndIfFailCache]. 但网络请求失败时不尝试获取缓存
     */
    object RequestNetAndSaveCache : RequestCacheStrategy() {
        override suspend fun <T : Any> execute(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
        ) {
            // A failing request propagates uncaught; only the cache write after netCallback is
            // guarded.
            request.invoke().also {
                netCallback?.invoke(it)
                withContext(Dispatchers.IO) {
                    try {
                        CacheManager.getInstance().put(key, it, type)
                    } catch (e: Exception) {
                        Logger.log("cache executeFail: ${e.message}, key: $key, type: $type")
                    }
                }
            }
        }
    }

    /**
     * type is handed to CacheManager for both get and put, so the same key must always be used
     * with the same type.
     */
    abstract suspend fun <T : Any> execute(
        key: String,
        type: Type,
        request: suspend () -> T,
        cacheCallback: (suspend (T) -> Unit)?,
        netCallback: (suspend (T) -> Unit)?
    )
}
