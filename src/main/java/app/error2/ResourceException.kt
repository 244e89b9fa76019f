/*
 * An exception class whose only input is the message text.
 */
package app.error2

class ResourceException(message: String) : Exception(message)
