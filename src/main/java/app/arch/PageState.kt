/*
 * Holds a page's display state: a fixed type plus mutable message, error and load kind, set in
 * place by chainable with* calls.
 */
package app.arch

import errors.ThrowableMessages

data class PageState(
    val pageStateType: PageStateType,
    //不一定有
    var msg: String? = null,
    var throwable: Throwable? = null,
    var loadType: LoadType = LoadType.FETCH
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun withThrowable(throwable: Throwable?): PageState {
        this.throwable = throwable
        return this
    }

    fun withLoadType(loadType: LoadType): PageState {
        this.loadType = loadType
        return this
    }

    fun withMsg(msg: String?): PageState {
        this.msg = msg
        return this
    }

    fun displayMessage(): String? {
        // Prefers msg, then the error's mapped message, then a fixed fallback text.
        return msg ?: throwable?.let { ThrowableMessages.message(it) } ?: "客户端未知错误"
    }
}
