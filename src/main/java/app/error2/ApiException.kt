/*
 * Defines an exception type that carries only a message string.
 */
package app.error2

class ApiException(message: String) : Exception(message)
