/*
 * Plain exception type built only from a message string.
 */
package app.error2

class ValidationException(message: String) : Exception(message)
