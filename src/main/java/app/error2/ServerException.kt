/*
 * Declares a plain exception whose constructor takes one message string.
 */
package app.error2

class ServerException(message: String) : Exception(message)
