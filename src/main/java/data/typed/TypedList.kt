/*
 * An ArrayList that also holds a KType, so its generic arguments stay readable at runtime.
 */
package data.typed

import kotlin.reflect.KType

/**
 * 带有类型的List
 * 用于传递泛类型
 */
class TypedList<T> : ArrayList<T> {

    val type: KType

    constructor(type: KType) : super() {
        this.type = type
    }

    constructor(type: KType, c: Collection<out T>) : super(c) {
        this.type = type
    }

}
