/*
 * Exception subclass that forwards its single message to Exception.
 */
package app.error2

class StorageException(message: String) : Exception(message)
