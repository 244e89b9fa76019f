/*
 * Message-only exception declared here, separate from the JDK's TimeoutException.
 */
package app.error2

class TimeoutException(message: String) : Exception(message)
