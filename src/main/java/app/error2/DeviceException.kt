/*
 * A plain exception subclass built from a single message string.
 */
package app.error2

class DeviceException(message: String) : Exception(message)
