/*
 * Exception carrying a message plus the exception passed as its cause.
 */
package app.error2

class WrappedException(message: String, parent: Exception) : Exception(message, parent)
