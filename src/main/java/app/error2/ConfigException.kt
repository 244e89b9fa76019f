/*
 * Exception type taking just a message, passed straight to Exception.
 */
package app.error2

class ConfigException(message: String) : Exception(message)
