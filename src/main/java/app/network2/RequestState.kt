/*
 * Holds the success code string and shared collections exposed only through read-only types.
 */
package app.network2

object RequestState {

    const val SUCCESS_CODE = "200"

    val extras: Map<String, Any> = mutableMapOf()
    val codes: List<Int> = mutableListOf()
}
