/*
 * Declares an exception carrying only the message given at construction.
 */
package app.error2

class NetworkException(message: String) : Exception(message)
