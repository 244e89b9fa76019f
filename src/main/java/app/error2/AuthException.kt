/*
 * Declares an exception class whose sole constructor argument is its message.
 */
package app.error2

class AuthException(message: String) : Exception(message)
