/*
 * Common contract: each query exposes its lookup key as a string value.
 */
package query

interface QueryValue {
    val value: String
}
