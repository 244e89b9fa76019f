package ti

interface z_2<T> : c1_2<T> {

    /**
     * Returns whether the value was accepted.
     */
    fun w(value: T): Boolean

    /**
     * Returns whether the failure was accepted.
     */
    fun c(exception: Throwable): Boolean
}
