/*
 * Pairs a TypeInfo with a boolean flag in an immutable holder.
 */
package descriptors

import types.TypeInfo

internal class TypeWrapper(val type: TypeInfo, val marked: Boolean)
