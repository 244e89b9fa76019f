/*
 * Mutable image record: time, path, type, and first/selected flags defaulting to false.
 */
package image

data class ImageDto(var time: Long, var path: String, var type: String, var isFirst: Boolean = false, var isSelect: Boolean = false)
