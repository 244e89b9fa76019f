/*
 * Declares an exception class that holds nothing beyond its message.
 */
package app.error2

class UnknownException(message: String) : Exception(message)
