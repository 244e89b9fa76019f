/*
 * A Throwable carrying only a message, extending Throwable rather than Exception.
 */
package exception

class PlainException(message: String) : Throwable( message )
